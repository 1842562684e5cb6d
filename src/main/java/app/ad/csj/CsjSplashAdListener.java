/*
 * Receives the SDK's result for a splash ad request and puts the splash view into the given
 * container. It relays errors, timeouts, clicks, shows, skips and the end of the countdown to the
 * caller's IFullListener. Unlike the other listeners, it keeps no error count and never requests a
 * restart. A record is written on error and on show, but not on timeout.
 */
package app.ad.csj;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.garbefen.fulldose.action.ErrorAction;
import com.garbefen.fulldose.action.FullDoseAction;
import com.garbefen.fulldose.base.BaseTools;
import com.garbefen.fulldose.listener.full.IFullListener;

import app.ad.db.AdRecordWriter;

public class CsjSplashAdListener implements TTAdNative.SplashAdListener {

    public final IFullListener fullListener;
    public final FrameLayout container;

    public CsjSplashAdListener(CsjAdManager csjAdManager, IFullListener fullListener, FrameLayout container) {
        this.fullListener = fullListener;
        this.container = container;

    }

    @Override
    public void onError(int code, String message) {
        BaseTools.logI("CSJ Full onError:" + code + " message:" + message);
        AdRecordWriter.saveFull(FullDoseAction.SDK.CSJ);
        if (fullListener != null) {
            fullListener.onError(new ErrorAction(code, message));
        }
    }

    /**
     * A timeout is forwarded but writes no record, unlike onError.
     */
    @Override
    public void onTimeout() {
        BaseTools.logI("CSJ Full onTimeout");
        if (fullListener != null) {
            fullListener.onTimeout();
        }
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        BaseTools.logI("CSJ Full onSplashAdLoad");
        // A null ad ends the callback without telling fullListener.
        if (ttSplashAd == null) {
            return;
        }
        //获取SplashView
        View view = ttSplashAd.getSplashView();
        // The splash view replaces anything in the container and is added before the interaction
        // listener is attached; no render call is made.
        container.removeAllViews();
        //把SplashView 添加到ViewGroup中
        container.addView(view);

        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                BaseTools.logI("CSJ Full onAdClicked");
                if (fullListener != null) {
                    fullListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                BaseTools.logI("CSJ Full onAdShow");
                if (fullListener != null) {
                    fullListener.onShow();
                }
                // The show record is written after notifying fullListener, as in the other
                // listeners.
                AdRecordWriter.saveFull(FullDoseAction.SDK.CSJ);
            }

            @Override
            public void onAdSkip() {
                BaseTools.logI("CSJ Full onAdSkip");
                if (fullListener != null) {
                    fullListener.skip();
                }
            }

            @Override
            public void onAdTimeOver() {
                BaseTools.logI("CSJ Full onAdTimeOver");
                if (fullListener != null) {
                    fullListener.onAdTimeOver();
                }
            }
        });
    }
}
