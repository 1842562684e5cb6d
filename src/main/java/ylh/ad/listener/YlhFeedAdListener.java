/*
 * Turns native express feed callbacks into IFeedListener calls and places the first loaded ad view
 * into the container. On load the view is rendered and attached, recorded through AdRecordWriter,
 * and the manager's feedErrorCount is cleared. Render, click and close events are forwarded. A
 * no-ad event records the attempt, reports the error and drives a bounded retry: errorReStart is
 * requested while feedErrorCount is below FullDoseAction.MAX_RESTART, then the count resets to 0.
 * Exposure, left-application and overlay callbacks do nothing.
 */
package ylh.ad.listener;

import android.widget.FrameLayout;

import com.garbefen.fulldose.action.ErrorAction;
import com.garbefen.fulldose.action.FullDoseAction;
import com.garbefen.fulldose.base.BaseTools;
import com.garbefen.fulldose.listener.feed.IFeedListener;
import com.garbefen.fulldose.listener.other.IErrorReStartListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import app.ad.db.AdRecordWriter;

import java.util.List;

/**
 * @Description: YLH 信息流 IFeedListener 监听
 */
public class YlhFeedAdListener implements NativeExpressAD.NativeExpressADListener {

    private final IFeedListener listener;
    private final FrameLayout container;
    private final IErrorReStartListener restartListener;
    /**
     * feedErrorCount lives on the manager, so the retry count persists across listener instances.
     */
    private final YlhAdManager manager;

    public YlhFeedAdListener(YlhAdManager manager, IFeedListener listener, FrameLayout container, IErrorReStartListener restartListener) {
        this.manager = manager;
        this.listener = listener;
        this.container = container;
        this.restartListener = restartListener;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        BaseTools.logI("YLH Feed onADLoaded");
        // A null or empty list returns early, with no view, no listener call and no record, and
        // the error count is left unchanged.
        if (list == null || list.size() == 0) return;
        // Only the first view is used; any further views in the list are ignored.
        NativeExpressADView view = list.get(0);
        // The render outcome is reported through onRenderSuccess or onRenderFail, so onAdShow
        // below does not wait for it.
        view.render();
        // Clearing first leaves only this ad in the container. There is no try/catch here, so a
        // failure to attach propagates to the caller.
        container.removeAllViews();
        container.addView(view);
        if (listener != null) {
            listener.onAdShow();
        }
        AdRecordWriter.saveFeed(FullDoseAction.SDK.YLH);
        manager.feedErrorCount = 0;//重置Error
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        BaseTools.logI("YLH Feed onRenderSuccess");
        if (listener != null) {
            listener.onRenderSuccess();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        BaseTools.logI("YLH Feed onRenderFail");
        if (listener != null) {
            listener.onRenderFail();
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view) {

    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        BaseTools.logI("YLH Feed onADClicked");
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        BaseTools.logI("YLH Feed onADClosed");
        if (listener != null) {
            listener.onAdDismiss();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView view) {

    }

    @Override
    public void onNoAD(AdError error) {
        BaseTools.logI("YLH Feed onNoAD:" + error.getErrorCode() + ":" + error.getErrorMsg());
        AdRecordWriter.saveFeed(FullDoseAction.SDK.YLH);
        if (listener != null) {
            listener.onError(new ErrorAction(error.getErrorCode(), error.getErrorMsg()));
        }
        // Every no-ad counts toward the limit whatever its code. Example: failures with the count
        // at 0, 1, …, MAX_RESTART - 1 each restart; the next one resets to 0 and stops.
        if (manager.feedErrorCount < FullDoseAction.MAX_RESTART) {
            manager.feedErrorCount++;
            if (restartListener != null) {
                restartListener.errorReStart();
            }
        } else {
            manager.feedErrorCount = 0;//重置Error
        }
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView view) {

    }
}
