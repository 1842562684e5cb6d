/*
 * Adapts reward-video callbacks to IVideoListener and shows the manager's rewardVideoAd in the
 * given Activity as soon as the video is cached. Caching triggers the show, a record write and a
 * reset of videoErrorCount. Show, reward, click, completion and close events are forwarded, and
 * onReward reports the rewardAmount and rewardName fixed at construction. An error records the
 * attempt, reports it and requests errorReStart under the same FullDoseAction.MAX_RESTART bound as
 * the other ad types. onADLoad and onADExpose only log.
 */
package ylh.ad.listener;

import android.app.Activity;

import com.garbefen.fulldose.action.ErrorAction;
import com.garbefen.fulldose.action.FullDoseAction;
import com.garbefen.fulldose.base.BaseTools;
import com.garbefen.fulldose.listener.other.IErrorReStartListener;
import com.garbefen.fulldose.listener.video.IVideoListener;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import app.ad.db.AdRecordWriter;

/**
 * @Description: YLH Video Ad IVideoListener 监听
 */
public class YlhVideoAdListener implements RewardVideoADListener {

    private final IVideoListener listener;
    /**
     * This is the Activity passed to showAD to present the video; it is held for as long as this
     * listener lives.
     */
    private final Activity activity;
    /**
     * onReward receives no data here, so these constructor values are the only reward amount and
     * name ever reported.
     */
    private final int rewardAmount;
    private final String rewardName;
    private final IErrorReStartListener restartListener;
    private final YlhAdManager manager;

    public YlhVideoAdListener(YlhAdManager manager, IVideoListener listener, Activity activity, int rewardAmount, String rewardName, IErrorReStartListener restartListener) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
        this.restartListener = restartListener;
    }

    @Override
    public void onADLoad() {
        BaseTools.logI("YLH Video onADLoad");
    }

    @Override
    public void onVideoCached() {
        BaseTools.logI("YLH Video onVideoCached");
        if (listener != null) {
            // The cache notice goes out before showAD is called, so the listener learns of it just
            // before playback is requested.
            listener.onRewardVideoCached();
        }
        // rewardVideoAd is not null-checked and must be assigned before the SDK reports the cache.
        manager.rewardVideoAd.showAD(activity);
        AdRecordWriter.saveVideo(FullDoseAction.SDK.YLH);
        manager.videoErrorCount = 0;//重置Error
    }

    @Override
    public void onADShow() {
        BaseTools.logI("YLH Video onADShow");
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onADExpose() {
        BaseTools.logI("YLH Video onADExpose");
    }

    @Override
    public void onReward() {
        BaseTools.logI("YLH Video onReward");
        if (listener != null) {
            // The verify flag is always true: reaching this callback is itself treated as a
            // verified reward.
            listener.onRewardVerify(true, rewardAmount, rewardName);
        }
    }

    @Override
    public void onADClick() {
        BaseTools.logI("YLH Video onADClick");
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
    }

    @Override
    public void onVideoComplete() {
        BaseTools.logI("YLH Video onVideoComplete");
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onADClose() {
        BaseTools.logI("YLH Video onADClose");
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void onError(AdError error) {
        // Only a prefix is logged; the code and message reach the listener through ErrorAction.
        BaseTools.logI("YLH Video onError:");
        AdRecordWriter.saveVideo(FullDoseAction.SDK.YLH);
        if (listener != null) {
            listener.onError(new ErrorAction(error.getErrorCode(), error.getErrorMsg()));
        }
        // With MAX_RESTART = 3, up to three consecutive errors each trigger errorReStart. The fourth
        // error resets the count to 0 and does not restart.
        if (manager.videoErrorCount < FullDoseAction.MAX_RESTART) {
            // No error code is exempt here, unlike the banner, so every error counts toward the
            // limit.
            manager.videoErrorCount++;
            if (restartListener != null) {
                restartListener.errorReStart();
            }
        } else {
            manager.videoErrorCount = 0;//重置Error
        }
    }
}
