/*
 * Creates NativeView instances for the "hybrid-view-type" the plugin registers, with creation
 * arguments decoded by the codec passed to the constructor.
 */
package com.example.fulldose_flutter;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

class NativeViewFactory extends PlatformViewFactory {

  NativeViewFactory(MessageCodec<Object> createArgsCodec) {
    super(createArgsCodec);
  }

  @Override
  public PlatformView create(Context context, int id, Object args) {
    Map<String, Object> params = (Map<String, Object>) args;
    // Flutter's integer view id is not used; the "text" entry becomes the label instead.
    final String text = (String) params.get("text");
    return new NativeView(context, text, params);
  }
}
