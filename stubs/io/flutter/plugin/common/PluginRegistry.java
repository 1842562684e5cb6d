// Stand-in for the Flutter engine type io.flutter.plugin.common.PluginRegistry.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

/** Holds the legacy (pre-1.12) registration interface. */
public interface PluginRegistry {
    /** What a legacy plugin gets in registerWith; the host supplies it. */
    interface Registrar {
        Activity activity();

        Context context();

        BinaryMessenger messenger();
    }
}
