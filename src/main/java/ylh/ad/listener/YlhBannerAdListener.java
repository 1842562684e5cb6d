/*
 * Adapts banner callbacks from the ad SDK's UnifiedBannerADListener to the app's IBannerListener,
 * and places the manager's bannerView into the given container once an ad is received. Both
 * outcomes, no ad and a placed ad, are written through AdRecordWriter. Failures share a retry
 * counter, bannerErrorCount, that lives on YlhAdManager, so consecutive failures are counted
 * together across listener instances. errorReStart is requested until that count reaches
 * FullDoseAction.MAX_RESTART, and then the count resets. A received ad also clears the count.
 */
package ylh.ad.listener;

import android.widget.FrameLayout;

import com.garbefen.fulldose.action.ErrorAction;
import com.garbefen.fulldose.action.FullDoseAction;
import com.garbefen.fulldose.base.BaseTools;
import com.garbefen.fulldose.listener.banner.IBannerListener;
import com.garbefen.fulldose.listener.other.IErrorReStartListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;
import app.ad.db.AdRecordWriter;

/**
 * @Description: YLH Banner IBannerListener 监听
 */
public class YlhBannerAdListener implements UnifiedBannerADListener {

    /**
     * listener and restartListener may be null; every use of them is guarded.
     */
    private final IBannerListener listener;
    private final FrameLayout container;
    private final IErrorReStartListener restartListener;
    /**
     * Shared state: bannerView is read and bannerErrorCount is read and written here, so the count
     * outlives this listener.
     */
    private final YlhAdManager manager;

    public YlhBannerAdListener(YlhAdManager manager, IBannerListener listener, FrameLayout container, IErrorReStartListener restartListener) {
        this.manager = manager;
        this.listener = listener;
        this.container = container;
        this.restartListener = restartListener;
    }

    @Override
    public void onNoAD(AdError error) {
        // error is dereferenced without a check, so the SDK must pass a non-null AdError.
        BaseTools.logI("YLH Banner onNoAD:" + error.getErrorCode() + " message:" + error.getErrorMsg());
        AdRecordWriter.saveBanner(FullDoseAction.SDK.YLH);
        if (listener != null) {
            listener.onError(new ErrorAction(error.getErrorCode(), error.getErrorMsg()));
        }
        // these error codes are not retried
        if (error.getErrorCode() == 100133 || error.getErrorCode() == 102006) {
            // For these two codes the run ends at once, with no restart. Resetting means the next
            // failure starts counting from zero.
            manager.bannerErrorCount = 0;
        } else {
            // Trace: with the count at MAX_RESTART - 1, this failure raises it to MAX_RESTART and
            // restarts. The next failure falls to the else branch and resets to 0 without
            // restarting, so a run of failures stops after MAX_RESTART restarts.
            if (manager.bannerErrorCount < FullDoseAction.MAX_RESTART) {
                manager.bannerErrorCount++;
                if (restartListener != null) {
                    restartListener.errorReStart();
                }
            } else {
                manager.bannerErrorCount = 0;//重置Error
            }
        }
    }

    @Override
    public void onADReceive() {
        BaseTools.logI("YLH Banner onADReceive");
        // The listener hears onAdShow before the view is attached, and it hears it even if
        // attaching throws below.
        if (listener != null) {
            listener.onAdShow();
        }
        try {
            // Clearing first keeps only the newest banner in the container. If attaching throws,
            // the catch only prints the stack trace and skips the record write, while the count
            // below is still reset.
            container.removeAllViews();
            container.addView(manager.bannerView);
            AdRecordWriter.saveBanner(FullDoseAction.SDK.YLH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        manager.bannerErrorCount = 0;//重置Error
    }

    @Override
    public void onADExposure() {
        BaseTools.logI("YLH Banner onADExposure");
    }

    @Override
    public void onADClosed() {
        BaseTools.logI("YLH Banner onADClosed");
        if (listener != null) {
            listener.onAdDismiss();
        }
    }

    @Override
    public void onADClicked() {
        BaseTools.logI("YLH Banner onADClicked");
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onADLeftApplication() {
        BaseTools.logI("YLH Banner onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        BaseTools.logI("YLH Banner onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        BaseTools.logI("YLH Banner onADCloseOverlay");
    }
}
