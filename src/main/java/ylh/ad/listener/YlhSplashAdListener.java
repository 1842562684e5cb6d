/*
 * Forwards splash-screen ad callbacks to IFullListener: presentation becomes onShow, dismissal
 * onADDismissed, a click onAdClicked and no-ad onError. Both presentation and no-ad write a record
 * through AdRecordWriter. There is no restart listener and no error counter, so a failure is
 * reported once and not retried here. Tick, exposure and loaded events are only logged.
 */
package ylh.ad.listener;

import com.garbefen.fulldose.action.ErrorAction;
import com.garbefen.fulldose.action.FullDoseAction;
import com.garbefen.fulldose.base.BaseTools;
import com.garbefen.fulldose.listener.full.IFullListener;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import app.ad.db.AdRecordWriter;

/**
 * @Description: YLH 全屏开屏广告 IFullListener 监听
 */
public class YlhSplashAdListener implements SplashADListener {

    /**
     * This may be null; each forwarding call checks it first.
     */
    private final IFullListener listener;

    public YlhSplashAdListener(YlhAdManager manager, IFullListener listener) {
        this.listener = listener;
    }

    @Override
    public void onADDismissed() {
        BaseTools.logI("YLH Full onADDismissed");
        if (listener != null) {
            listener.onADDismissed();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        BaseTools.logI("YLH Full onNoAD:" + error.getErrorCode() + " message:" + error.getErrorMsg());
        // This makes the same record call as onADPresent, so a record is written whichever way the
        // load ends.
        AdRecordWriter.saveFull(FullDoseAction.SDK.YLH);
        if (listener != null) {
            listener.onError(new ErrorAction(error.getErrorCode(), error.getErrorMsg()));
        }
    }

    @Override
    public void onADPresent() {
        BaseTools.logI("YLH Full onADPresent");
        if (listener != null) {
            // onShow goes to the listener before the record is written.
            listener.onShow();
        }
        AdRecordWriter.saveFull(FullDoseAction.SDK.YLH);
    }

    @Override
    public void onADClicked() {
        BaseTools.logI("YLH Full onADClicked");
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onADTick(long millisLeft) {
        // millisLeft is logged on each tick and nothing else uses it.
        BaseTools.logI("YLH Full onADTick:" + millisLeft);
    }

    @Override
    public void onADExposure() {
        BaseTools.logI("YLH Full onADExposure");
    }

    @Override
    public void onADLoaded(long millis) {
        BaseTools.logI("YLH Full onADLoaded");
    }
}
