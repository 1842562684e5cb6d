// Stand-in for the Flutter engine type io.flutter.plugin.platform.PlatformViewRegistry.
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

/** Keeps each platform view factory under its view type name. */
public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    /** Returns false, keeping the first, when the name is already taken. */
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }

    /** The factory registered under the name, or null (host side). */
    public PlatformViewFactory getFactory(String viewTypeId) {
        return factories.get(viewTypeId);
    }
}
