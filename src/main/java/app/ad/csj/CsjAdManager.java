/*
 * Loads express banner ads through the openadsdk SDK. The configuration and retry counters
 * inherited from AdPlatformManager live in one lazily created shared instance. loadBanner requests
 * a single banner, then attaches an interaction listener and renders it, and the rendered view
 * replaces the contents of the caller's FrameLayout. Load errors are forwarded and counted in
 * bannerErrorCount, which allows a bounded number of restart requests and is reset whenever an ad
 * is shown.
 */
package app.ad.csj;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.garbefen.fulldose.action.ErrorAction;
import com.garbefen.fulldose.action.FullDoseAction;
import com.garbefen.fulldose.base.BaseTools;
import com.garbefen.fulldose.listener.banner.IBannerListener;
import com.garbefen.fulldose.listener.other.IErrorReStartListener;

import java.util.List;

import app.ad.core.AdPlatformManager;
import app.ad.db.AdRecordWriter;

public class CsjAdManager extends AdPlatformManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile CsjAdManager instance = null;

    public static CsjAdManager getInstance() {
        if (instance == null) {
            synchronized (CsjAdManager.class) {
                if (instance == null) {
                    instance = new CsjAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * width goes through BaseTools.px2dip before use as the express width, and height is passed
     * as 0.
     */
    public void loadBanner(final Activity activity, final FrameLayout banner, int width, final IBannerListener bannerListener, final IErrorReStartListener errorReStartListener) {
        BaseTools.logI("CSJ Banner Start");
        // Requests one ad per call. The code id is picked by BaseTools.getRandomList from the
        // inherited codeIds, so that list is read from this instance at load time.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(BaseTools.getRandomList(codeIds))
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(BaseTools.px2dip(activity, width), 0)
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        BaseTools.logI("CSJ Banner Start Kill");
        //Banner
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                BaseTools.logI("CSJ Banner onError：" + code + " message:" + message);
                // A banner record is written on a load error as well as on each show, so records
                // exist for both outcomes.
                AdRecordWriter.saveBanner(FullDoseAction.SDK.CSJ);
                if (bannerListener != null) {
                    bannerListener.onError(new ErrorAction(code, message));
                }
                // Bounded retry with a limit of N: the first N consecutive errors each raise the
                // counter and ask the caller to restart. Error N+1 finds the counter at N, resets
                // it to 0 and requests no restart, so the error after that starts a new cycle.
                if (bannerErrorCount < FullDoseAction.MAX_RESTART) {
                    bannerErrorCount = bannerErrorCount + 1;
                    if (errorReStartListener != null) {
                        errorReStartListener.errorReStart();
                    }
                } else {
                    bannerErrorCount = 0;
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                BaseTools.logI("CSJ Banner onNativeExpressAdLoad");
                // A null or empty list ends the callback silently, with no error reported and no
                // counter change.
                if (list == null || list.size() <= 0) {
                    return;
                }
                TTNativeExpressAd mTTAd = list.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        BaseTools.logI("CSJ Banner onAdClicked");
                        if (bannerListener != null) {
                            bannerListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        BaseTools.logI("CSJ Banner onAdDismiss");
                        if (bannerListener != null) {
                            bannerListener.onAdDismiss();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        BaseTools.logI("CSJ Banner onAdShow");
                        if (bannerListener != null) {
                            bannerListener.onAdShow();
                        }
                        // A successful show clears the failure streak, so later errors get the
                        // full number of restarts again.
                        bannerErrorCount = 0;
                        AdRecordWriter.saveBanner(FullDoseAction.SDK.CSJ);
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        BaseTools.logI("CSJ Banner onRenderFail");
                        if (bannerListener != null) {
                            bannerListener.onRenderFail();
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        BaseTools.logI("CSJ Banner onRenderSuccess");
                        if (bannerListener != null) {
                            bannerListener.onRenderSuccess();
                        }
                        try {
                            // The rendered view replaces whatever the container held. An exception
                            // here is printed and swallowed so it does not escape into the SDK
                            // callback.
                            banner.removeAllViews();
                            banner.addView(view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Rendering starts only after the interaction listener is attached, so
                // onRenderSuccess and onRenderFail reach it.
                mTTAd.render();
            }
        });
    }
}
