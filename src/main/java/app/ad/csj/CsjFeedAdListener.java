/*
 * Handles the SDK's response to an express feed ad request for a caller-supplied feed listener. An
 * error is forwarded and counted in the shared CsjAdManager's feedErrorCount, which limits restart
 * requests. A loaded ad gets an interaction listener and is rendered, and once rendered it
 * replaces the contents of the given container.
 */
package app.ad.csj;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.garbefen.fulldose.action.ErrorAction;
import com.garbefen.fulldose.action.FullDoseAction;
import com.garbefen.fulldose.base.BaseTools;
import com.garbefen.fulldose.listener.feed.IFeedListener;
import com.garbefen.fulldose.listener.other.IErrorReStartListener;

import java.util.List;

import app.ad.db.AdRecordWriter;

public class CsjFeedAdListener implements TTAdNative.NativeExpressAdListener {

    /**
     * Shared instance whose feedErrorCount this listener reads and writes, so the failure streak
     * survives across separate requests.
     */
    public final CsjAdManager adState;
    public final IFeedListener feedListener;
    public final IErrorReStartListener restartListener;
    public final FrameLayout container;

    public CsjFeedAdListener(CsjAdManager adState, IFeedListener feedListener, IErrorReStartListener restartListener, FrameLayout container) {
        this.adState = adState;
        this.feedListener = feedListener;
        this.restartListener = restartListener;
        this.container = container;
    }

    @Override
    public void onError(int code, String message) {
        BaseTools.logI("CSJ Feed onError:" + code + " message:" + message);
        // A feed record is written here on error and again in onAdShow, one record per outcome.
        AdRecordWriter.saveFeed(FullDoseAction.SDK.CSJ);
        if (feedListener != null) {
            feedListener.onError(new ErrorAction(code, message));
        }
        // Up to MAX_RESTART consecutive errors each raise the counter and request a restart, and
        // the next one resets it to 0 without restarting. With a limit of 2 the sequence is
        // restart, restart, reset, then restart again.
        if (adState.feedErrorCount < FullDoseAction.MAX_RESTART) {
            adState.feedErrorCount = adState.feedErrorCount + 1;
            if (restartListener != null) {
                restartListener.errorReStart();
            }
        } else {
            adState.feedErrorCount = 0;
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // Null or empty results return without notifying feedListener, and only the first ad is
        // used.
        if (list == null || list.size() <= 0) {
            return;
        }
        //获取到广告响应信息
        final TTNativeExpressAd ad = list.get(0);
        //设置交互回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                BaseTools.logI("CSJ Feed onAdClicked");
                if (feedListener != null) {
                    feedListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                BaseTools.logI("CSJ Feed onAdShow");
                if (feedListener != null) {
                    feedListener.onAdShow();
                }
                adState.feedErrorCount = 0;
                AdRecordWriter.saveFeed(FullDoseAction.SDK.CSJ);
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                BaseTools.logI("CSJ Feed onRenderFail");
                if (feedListener != null) {
                    feedListener.onRenderFail();
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                BaseTools.logI("CSJ Feed onRenderSuccess");
                if (feedListener != null) {
                    feedListener.onRenderSuccess();
                }
                // This add is not wrapped in a try block, so an exception here propagates out of
                // the callback.
                container.removeAllViews();
                container.addView(view);
            }

            @Override
            public void onAdDismiss() {
                BaseTools.logI("CSJ Feed onAdDismiss");
                if (feedListener != null) {
                    feedListener.onAdDismiss();
                }
            }
        });
        // render is called after the listener is set, so render outcomes reach it.
        ad.render();
    }
}
