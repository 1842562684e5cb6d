/*
 * Stand-in for the CSJ ad SDK: the loader. Nothing is fetched: a slot without a code id fails, any
 * other slot fills at once with a placeholder.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers every load on the calling thread before the load method returns, unlike the CSJ SDK,
 * which calls back later. The splash timeout argument is ignored, so onTimeout is never called.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        if (StandInAd.hasNoId(adSlot)) {
            listener.onError(StandInAd.NO_ID_CODE, StandInAd.NO_ID_MSG);
            return;
        }
        listener.onSplashAdLoad(new TTSplashAd(StandInAd.placeholder(context)));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, false);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, false);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, true);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (StandInAd.hasNoId(adSlot)) {
            listener.onError(StandInAd.NO_ID_CODE, StandInAd.NO_ID_MSG);
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot.rewardAmount, adSlot.rewardName));
        listener.onRewardVideoCached();
    }

    private void loadExpress(AdSlot adSlot, NativeExpressAdListener listener, boolean interstitial) {
        if (StandInAd.hasNoId(adSlot)) {
            listener.onError(StandInAd.NO_ID_CODE, StandInAd.NO_ID_MSG);
            return;
        }
        // One ad per requested slot, at least one.
        int count = Math.max(1, adSlot.adCount);
        List<TTNativeExpressAd> ads = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            ads.add(new TTNativeExpressAd(StandInAd.placeholder(context),
                    adSlot.expressWidth, adSlot.expressHeight, interstitial));
        }
        listener.onNativeExpressAdLoad(ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
