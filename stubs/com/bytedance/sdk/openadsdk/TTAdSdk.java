/*
 * Stand-in for the CSJ ad SDK: entry point; keeps the config and hands out the ad manager.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static volatile TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        // Only keeps the config; the real init starts the SDK.
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
