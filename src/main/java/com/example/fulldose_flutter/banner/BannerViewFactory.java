/*
 * Creates a BannerView for each banner platform view that Flutter asks for. Each view gets the
 * Flutter context and the creation arguments, plus the Activity that was passed once to this
 * factory.
 */
package com.example.fulldose_flutter.banner;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class BannerViewFactory extends PlatformViewFactory {
    private final Activity activity;

    public BannerViewFactory(MessageCodec<Object> createArgsCodec, Activity activity) {
        super(createArgsCodec);
        this.activity = activity;
    }

    @Override
    public PlatformView create(Context context, int mobileId, Object args) {
        // This unchecked cast expects the codec to have decoded the arguments as a map; null args
        // give a null map.
        Map<String, Object> creationParams = (Map<String, Object>) args;
        return new BannerView(context, creationParams, activity);
    }
}
