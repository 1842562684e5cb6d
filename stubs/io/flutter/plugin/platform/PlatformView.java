// Stand-in for the Flutter engine type io.flutter.plugin.platform.PlatformView.
package io.flutter.plugin.platform;

import android.view.View;

/** An Android view shown inside the Flutter UI. */
public interface PlatformView {
    View getView();

    void dispose();
}
