/*
 * Creates a FeedAdView for each feed platform view that Flutter requests. Each view gets the
 * Flutter context and the creation arguments, plus the Activity stored when this factory was
 * constructed.
 */
package com.example.fulldose_flutter.feed;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * 原生模板信息流
 */
public class FeedAdViewFactory extends PlatformViewFactory {
    private final Activity activity;

    public FeedAdViewFactory(MessageCodec<Object> createArgsCodec, Activity activity) {
        super(createArgsCodec);
        this.activity = activity;
    }

    @Override
    public PlatformView create(Context context, int mobileId, Object args) {
        // The arguments must decode to a map or this cast fails; a null argument passes through as
        // null.
        Map<String, Object> creationParams = (Map<String, Object>) args;
        return new FeedAdView(context, creationParams, activity);
    }
}
