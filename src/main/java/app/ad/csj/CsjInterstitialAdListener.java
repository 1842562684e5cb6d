/*
 * Receives the SDK's result for an express interstitial request and shows the ad over the stored
 * activity as soon as it has rendered. Errors go to the caller's listener and count toward
 * interstitialErrorCount on the shared CsjAdManager, which bounds how many restarts are requested.
 * A show clears that count and writes a record.
 */
package app.ad.csj;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.garbefen.fulldose.action.ErrorAction;
import com.garbefen.fulldose.action.FullDoseAction;
import com.garbefen.fulldose.base.BaseTools;
import com.garbefen.fulldose.listener.interstitial.IInterstitialListener;
import com.garbefen.fulldose.listener.other.IErrorReStartListener;

import java.util.List;

import app.ad.db.AdRecordWriter;

public class CsjInterstitialAdListener implements TTAdNative.NativeExpressAdListener {

    /**
     * Listeners given the same instance update the same interstitialErrorCount, so the count
     * persists between requests.
     */
    public final CsjAdManager adState;
    public final IInterstitialListener listener;
    public final IErrorReStartListener restartListener;
    public final Activity activity;

    public CsjInterstitialAdListener(CsjAdManager adState, IInterstitialListener listener, IErrorReStartListener restartListener, Activity activity) {
        this.adState = adState;
        this.listener = listener;
        this.restartListener = restartListener;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        BaseTools.logI("CSJ Interstitial onError:" + code + " message:" + message);
        // Records are written both here and in onAdShow.
        AdRecordWriter.saveInterstitial(FullDoseAction.SDK.CSJ);
        if (listener != null) {
            listener.onError(new ErrorAction(code, message));
        }
        // Below MAX_RESTART the count grows and errorReStart fires. At the limit it drops to 0 and
        // no restart is requested, so for a limit of 1 the pattern is restart, reset, restart,
        // reset.
        if (adState.interstitialErrorCount < FullDoseAction.MAX_RESTART) {
            adState.interstitialErrorCount = adState.interstitialErrorCount + 1;
            if (restartListener != null) {
                restartListener.errorReStart();
            }
        } else {
            adState.interstitialErrorCount = 0;
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        BaseTools.logI("CSJ Interstitial onNativeExpressAdLoad");
        // Empty or null results are dropped silently, and only the first ad is used.
        if (list == null || list.size() <= 0) {
            return;
        }
        //获取到广告响应信息
        final TTNativeExpressAd ad = list.get(0);
        //设置交互回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                BaseTools.logI("CSJ Interstitial onAdClicked");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                BaseTools.logI("CSJ Interstitial onAdShow");
                if (listener != null) {
                    listener.onAdShow();
                }
                adState.interstitialErrorCount = 0;
                AdRecordWriter.saveInterstitial(FullDoseAction.SDK.CSJ);
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                BaseTools.logI("CSJ Interstitial onRenderFail");
                if (listener != null) {
                    listener.onRenderFail();
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                BaseTools.logI("CSJ Interstitial onRenderSuccess");
                if (listener != null) {
                    listener.onRenderSuccess();
                }
                // The ad is shown only after rendering succeeds. If rendering fails, the caller
                // gets onRenderFail and nothing is shown.
                ad.showInteractionExpressAd(activity);
            }

            @Override
            public void onAdDismiss() {
                BaseTools.logI("CSJ Interstitial onAdDismiss");
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }
        });
        // Starts rendering; the result arrives in onRenderSuccess or onRenderFail above.
        ad.render();
    }
}
