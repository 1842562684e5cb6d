/*
 * Receives the SDK's reward video result; once the ad loads, it attaches an interaction listener
 * and immediately shows the video over the stored activity. Playback, click, close, skip and
 * reward events are forwarded to the caller's IVideoListener. Errors count toward the shared
 * CsjAdManager's videoErrorCount and trigger restart requests. Unlike the banner, feed and
 * interstitial paths, the caller hears of an error only once the retries are used up.
 */
package app.ad.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.garbefen.fulldose.action.ErrorAction;
import com.garbefen.fulldose.action.FullDoseAction;
import com.garbefen.fulldose.base.BaseTools;
import com.garbefen.fulldose.listener.other.IErrorReStartListener;
import com.garbefen.fulldose.listener.video.IVideoListener;

import app.ad.db.AdRecordWriter;

public class CsjVideoAdListener implements TTAdNative.RewardVideoAdListener {

    public final CsjAdManager adState;
    public final IErrorReStartListener restartListener;
    public final IVideoListener videoListener;
    /**
     * Reward values supplied by the caller; onRewardVerify reports these, not the values in the
     * SDK callback.
     */
    public final int rewardAmount;
    public final String rewardName;
    public final Activity activity;

    public CsjVideoAdListener(CsjAdManager adState, IErrorReStartListener restartListener, IVideoListener videoListener, int rewardAmount, String rewardName, Activity activity) {
        this.adState = adState;
        this.restartListener = restartListener;
        this.videoListener = videoListener;
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        BaseTools.logI("CSJ Video onError:" + code + " message:" + message);
        // A video record is written on every error, including retried ones, and again on each
        // show.
        AdRecordWriter.saveVideo(FullDoseAction.SDK.CSJ);
        // While the count is below MAX_RESTART the error is absorbed: the count rises and a
        // restart is requested without calling videoListener.onError.
        if (adState.videoErrorCount < FullDoseAction.MAX_RESTART) {
            adState.videoErrorCount = adState.videoErrorCount + 1;
            if (restartListener != null) {
                restartListener.errorReStart();
            }
        } else {
            // At the limit the count resets to 0 and the error finally reaches videoListener. With
            // a limit of 2, errors one and two each trigger a restart and error three is reported.
            adState.videoErrorCount = 0;
            if (videoListener != null) {
                videoListener.onError(new ErrorAction(code, message));
            }
        }
    }

    /**
     * 视频资源缓存到本地的回调
     */
    @Override
    public void onRewardVideoCached() {
        BaseTools.logI("CSJ Video onRewardVideoCached");
        if (videoListener != null) {
            videoListener.onRewardVideoCached();
        }
    }

    /**
     * 加载广告视频素材成功，设置回调并展示
     */
    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // 广告交互信息回调接口
        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                //激励视频广告页面展示
                BaseTools.logI("CSJ Video onAdShow");
                if (videoListener != null) {
                    videoListener.onAdShow();
                }
                // A show clears the streak, so the next failure starts a fresh set of restarts.
                adState.videoErrorCount = 0;
                AdRecordWriter.saveVideo(FullDoseAction.SDK.CSJ);
            }

            @Override
            public void onAdVideoBarClick() {
                //广告的下载bar点击回调
                BaseTools.logI("CSJ Video onAdVideoBarClick");
                if (videoListener != null) {
                    videoListener.onAdVideoBarClick();
                }
            }

            @Override
            public void onAdClose() {
                //激励视频全屏页关闭回调
                BaseTools.logI("CSJ Video onAdClose");
                if (videoListener != null) {
                    videoListener.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                //视频播放完成回调
                BaseTools.logI("CSJ Video onVideoComplete");
                if (videoListener != null) {
                    videoListener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {
                //视频播放失败回调
                BaseTools.logI("CSJ Video onVideoError");
                if (videoListener != null) {
                    videoListener.onVideoError();
                }
            }

            @Override
            public void onRewardVerify(boolean verified, int amount, String name, int code, String message) {
                BaseTools.logI("CSJ Video onRewardVerify");
                if (videoListener != null) {
                    // Only the verified flag comes from the SDK; the callback's amount, name, code
                    // and message are not forwarded.
                    videoListener.onRewardVerify(verified, rewardAmount, rewardName);
                }
            }

            @Override
            public void onSkippedVideo() {
                BaseTools.logI("CSJ Video onSkippedVideo");
                if (videoListener != null) {
                    videoListener.onSkippedVideo();
                }
            }
        });
        // Shows the ad as soon as it loads, without waiting for onRewardVideoCached.
        ttRewardVideoAd.showRewardVideoAd(activity);
    }
}
