// Stand-in for the Flutter engine type io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/** Gives a plugin the host activity; the host supplies it. */
public interface ActivityPluginBinding {
    Activity getActivity();
}
