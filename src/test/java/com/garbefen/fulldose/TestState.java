package com.garbefen.fulldose;

import app.ad.core.SdkState;
import app.ad.csj.CsjAdManager;
import com.garbefen.fulldose.action.FullDoseAction;
import fulldose.sdk.internal.algorithm.AlgorithmCounter;
import fulldose.sdk.internal.algorithm.RecommendAlgorithm;
import fulldose.sdk.internal.storage.LocalConfigStore;
import ylh.ad.listener.YlhAdManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK keeps process-wide state that outlives a Robolectric test; each test starts from a new
 * process's state, with a two-platform config to vary.
 */
public final class TestState {

    /**
     * Kept apart so csjOnly can cut "," + YLH out of the config by exact text.
     */
    private static final String YLH = "{\"tag\":1,\"app_id\":\"a1\",\"full_id\":\"f1\",\"banner_id\":[\"b1\"],"
            + "\"feed_id\":\"d1\",\"interstitial_id\":\"i1\",\"video_id\":\"v1\",\"weight\":1}";

    public static final String CONFIG = "{\"debug\":true,\"algorithm\":0,\"max_restart\":2,\"max_y_count\":2,"
            + "\"priority_platform\":[1,0],\"platform\":["
            + "{\"tag\":0,\"app_id\":\"a0\",\"app_name\":\"demo\",\"full_id\":\"f0\",\"banner_id\":[\"b0\"],"
            + "\"feed_id\":\"d0\",\"interstitial_id\":\"i0\",\"video_id\":\"v0\",\"weight\":3}," + YLH + "]}";

    /** What the recording listeners heard, as "method[args]". */
    public static final List<String> events = new ArrayList<>();

    /** A listener of the given interface that records each call in events. */
    public static <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            events.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            // Null suits void listener methods only; a method returning a primitive would throw
            // NullPointerException.
            return null;
        }));
    }

    /** CONFIG with each pair of (text, replacement) applied. */
    public static String config(String... replacements) {
        String config = CONFIG;
        for (int i = 0; i < replacements.length; i += 2) {
            // Applied in order to every occurrence; an odd number of arguments throws
            // ArrayIndexOutOfBoundsException.
            config = config.replace(replacements[i], replacements[i + 1]);
        }
        return config;
    }

    /** config(replacements) with the CSJ platform alone. */
    public static String csjOnly(String... replacements) {
        // Replacements that touch the YLH text stop it from being cut out.
        return config(replacements).replace("," + YLH, "");
    }

    public static void reset() {
        events.clear();
        SdkState.initialized = false;
        SdkState.loggingEnabled = false;
        // Makes the next init or restore read the stored config again.
        LocalConfigStore.getInstance().loaded = false;
        AlgorithmCounter.count = 0;
        CsjAdManager.instance = null;
        YlhAdManager.instance = null;
        RecommendAlgorithm algorithm = RecommendAlgorithm.getInstance();
        algorithm.xPlatform.clear();
        algorithm.weightPlatform.clear();
        algorithm.priorityPlatform = new ArrayList<>();
        FullDoseAction.ALGORITHM_XYZ = 0;
        FullDoseAction.MAX_RESTART = 3;
        FullDoseAction.MAX_Y_COUNT = 5;
    }
}
