/*
 * Bridges unified interstitial callbacks to IInterstitialListener and shows the ad through the
 * manager's interstitialAd as soon as it is received. Receipt triggers show, a record write and a
 * reset of interstitialErrorCount. onVideoCached is surfaced as onRenderSuccess, and clicks and
 * closes are forwarded. A failure records the attempt, reports the error and requests errorReStart
 * until interstitialErrorCount reaches FullDoseAction.MAX_RESTART, then resets the count to 0
 * without restarting.
 */
package ylh.ad.listener;

import com.garbefen.fulldose.action.ErrorAction;
import com.garbefen.fulldose.action.FullDoseAction;
import com.garbefen.fulldose.base.BaseTools;
import com.garbefen.fulldose.listener.interstitial.IInterstitialListener;
import com.garbefen.fulldose.listener.other.IErrorReStartListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import app.ad.db.AdRecordWriter;

/**
 * @Description: YLH 插屏 IInterstitialListener 监听
 */
public class YlhInterstitialAdListener implements UnifiedInterstitialADListener {

    private final IInterstitialListener listener;
    private final IErrorReStartListener restartListener;
    /**
     * The manager provides interstitialAd, which must be set before the SDK calls onADReceive, and
     * it holds the shared error count.
     */
    private final YlhAdManager manager;

    public YlhInterstitialAdListener(YlhAdManager manager, IInterstitialListener listener, IErrorReStartListener restartListener) {
        this.manager = manager;
        this.listener = listener;
        this.restartListener = restartListener;
    }

    @Override
    public void onADReceive() {
        BaseTools.logI("YLH Interstitial onADReceive");
        if (listener != null) {
            // The listener is told of the show before show() is called on the ad.
            listener.onAdShow();
        }
        // interstitialAd is not null-checked, so it must already be assigned when this callback
        // fires.
        manager.interstitialAd.show();
        AdRecordWriter.saveInterstitial(FullDoseAction.SDK.YLH);
        manager.interstitialErrorCount = 0;//重置Error
    }

    @Override
    public void onVideoCached() {
        BaseTools.logI("YLH Interstitial onVideoCached");
        if (listener != null) {
            // The video-cached event is reported as render success; no other callback here calls
            // onRenderSuccess.
            listener.onRenderSuccess();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        BaseTools.logI("YLH Interstitial onNoAD:" + error.getErrorCode() + " message:" + error.getErrorMsg());
        AdRecordWriter.saveInterstitial(FullDoseAction.SDK.YLH);
        if (listener != null) {
            listener.onError(new ErrorAction(error.getErrorCode(), error.getErrorMsg()));
        }
        // As with the other ad types, each failure below MAX_RESTART bumps the count and restarts.
        // The one after that resets the count to 0 and leaves the next attempt to the caller.
        if (manager.interstitialErrorCount < FullDoseAction.MAX_RESTART) {
            manager.interstitialErrorCount++;
            if (restartListener != null) {
                restartListener.errorReStart();
            }
        } else {
            manager.interstitialErrorCount = 0;//重置Error
        }
    }

    @Override
    public void onADOpened() {
        BaseTools.logI("YLH Interstitial onADOpened");
    }

    @Override
    public void onADExposure() {
        BaseTools.logI("YLH Interstitial onADExposure");
    }

    @Override
    public void onADClicked() {
        BaseTools.logI("YLH Interstitial onADClicked");
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onADLeftApplication() {
        BaseTools.logI("YLH Interstitial onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        BaseTools.logI("YLH Interstitial onADClosed");
        if (listener != null) {
            listener.onAdDismiss();
        }
    }
}
