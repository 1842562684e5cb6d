/*
 * A Flutter platform view that shows one white TextView at text size 72, labelled with the id
 * string it is given; NativeViewFactory passes Dart's "text" creation argument as that id.
 */
package com.example.fulldose_flutter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

class NativeView implements PlatformView {
    @NonNull
    private final TextView textView;

    NativeView(@NonNull Context context, String id, @Nullable Map<String, Object> params) {
        // 初始化 textView
        textView = new TextView(context);
        // 设置初始字体大小为 72
        textView.setTextSize(72);
        textView.setBackgroundColor(Color.WHITE);
        // A null id prints as the text "null".
        textView.setText("Android view (id: " + id + ")");
    }

    // 重写 getView 方法，返回 textView
    @Override
    public View getView() {
        return textView;
    }

    // 重写 dispose 方法，此处为空
    @Override
    public void dispose() {}
}
