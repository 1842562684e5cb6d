/*
 * Drives the plugin the way a host engine would. Before each test, shared state is reset, a fresh
 * activity, engine and registry are built, and the plugin is attached to them. Calls enter through
 * call(), which delivers on the channel and idles the main looper before returning the reply.
 * Calls the plugin makes back to Dart are collected in toDart. The tests cover init, each ad type,
 * platform views, legacy registration and two helpers.
 */
package com.example.fulldose_flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbefen.fulldose.TestState;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The plugin as the engine joins it: attached to an engine and an activity, called on its channel.
 */
@RunWith(RobolectricTestRunner.class)
public class FulldoseFlutterPluginTest {

    private Activity activity;
    private FlutterEngine engine;
    private PlatformViewRegistry registry;
    private FulldoseFlutterPlugin plugin;
    /**
     * Calls the plugin sends to Dart, in order. JUnit builds a new instance per test, so the list
     * starts empty each time.
     */
    private final List<MethodCall> toDart = new ArrayList<>();

    @Before
    public void setUp() {
        // Runs first, so no test sees state left by an earlier one.
        TestState.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        engine = new FlutterEngine();
        engine.getDartExecutor().setDartListener((channel, call) -> toDart.add(call));
        registry = new PlatformViewRegistry();
        plugin = new FulldoseFlutterPlugin();
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(activity.getApplicationContext(), engine, registry));
        // The engine binding comes first, then the activity binding, which returns the activity
        // built above.
        plugin.onAttachedToActivity(() -> activity);
    }

    /** One call from the Dart side; returns its reply ("error" or "notImplemented" for those). */
    private Object call(String method, Object... keyValues) {
        // keyValues are key, value pairs; for example ("rewardName", "coin") gives
        // {rewardName=coin}. An odd count throws an index error, and a non-String key throws
        // ClassCastException. A map is always sent, empty when there are no pairs.
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            arguments.put((String) keyValues[i], keyValues[i + 1]);
        }
        // Stays null when nothing replies before the looper idles. Every error collapses to the
        // one string "error", whatever its code.
        Object[] reply = {null};
        engine.getDartExecutor().deliver("fulldose_flutter", new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply[0] = result;
            }

            @Override
            public void error(String code, String message, Object details) {
                reply[0] = "error";
            }

            @Override
            public void notImplemented() {
                reply[0] = "notImplemented";
            }
        });
        // Runs replies and work posted to the main looper, so a reply posted there is seen before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
        return reply[0];
    }

    private void init(String config) {
        // Any reply other than this exact string fails the test.
        assertEquals("initFullDose success", call("initFullDose", "json", config));
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /** The ad container the plugin laid over the content, holding the ad's view. */
    private View overlaidAd() {
        // Assumes the last child of content is the overlay, and checks its id before returning its
        // first child.
        ViewGroup container = (ViewGroup) content().getChildAt(content().getChildCount() - 1);
        assertEquals(R.id.express_container, container.getId());
        return container.getChildAt(0);
    }

    private static void waitSeconds(long seconds) throws InterruptedException {
        // seconds * 10 steps of 100 ms each, in real time and on the looper clock; 6 gives 60
        // steps.
        for (long i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void platformVersionAndUnknownCalls() {
        assertEquals("Android 15", call("getPlatformVersion"));
        // An unknown method name gets notImplemented, not an error.
        assertEquals("notImplemented", call("noSuchCall"));
    }

    @Test
    public void initFullDoseSetsUpTheSdkAndLogsFailures() {
        init(TestState.CONFIG);
        assertTrue(com.garbefen.fulldose.FullDoseManager.getInstance().isInit());
        assertTrue(ShadowLog.getLogsForTag("FullDose").toString().contains("===>初始化成功"));

        TestState.reset();
        // After a reset, the config variant built here makes init reply error and log code=1002.
        assertEquals("error", call("initFullDose", "json", TestState.config("\"a0\"", "\"\"")));
        assertTrue(ShadowLog.getLogsForTag("FullDose").toString().contains("code=1002"));
        // The raw config is still stored, under spConfigKey in fulldose_config, the same file
        // LocalConfigStore opens.
        assertEquals(TestState.config("\"a0\"", "\"\""), activity.getSharedPreferences("fulldose_config",
                Context.MODE_PRIVATE).getString("spConfigKey", null));
    }

    @Test
    public void splashAdStartsSplashActivityThatFinishesWhenTheAdEnds() {
        init(TestState.CONFIG);
        assertEquals("splashAd success", call("loadSplashAd"));
        // The splash call does not show anything in place; it starts SplashActivity by an intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
        assertFalse(splash.isFinishing());
        // The splash stays up until 5 s of looper time have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());

        // Only unknown platform tags with the queue algorithm: fullAd throws, the splash still ends.
        TestState.reset();
        call("initFullDose", "json", TestState.config("\"tag\":0", "\"tag\":2", "\"tag\":1", "\"tag\":3",
                "\"algorithm\":0", "\"algorithm\":3"));
        // Built from the same intent after the second init, the splash is already finishing when
        // setup returns.
        assertTrue(Robolectric.buildActivity(SplashActivity.class, started).setup().get().isFinishing());
    }

    @Test
    public void fullAdIsOverlaidAndRemovedWhenItEnds() {
        init(TestState.CONFIG);
        // The count is taken first, so removal is shown by a return to it.
        int before = content().getChildCount();
        assertEquals("fullAd success", call("fullAd"));
        assertEquals("Ad", ((TextView) overlaidAd()).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(before, content().getChildCount());
    }

    @Test
    public void bannerAndFeedAdsAreOverlaid() {
        // Feed and banner are checked under a config variant with a different algorithm.
        init(TestState.config("\"algorithm\":0", "\"algorithm\":3"));
        assertEquals("loadBannerAd success", call("loadBannerAd"));
        assertEquals("Ad", ((TextView) overlaidAd()).getText().toString());
        assertEquals("feedAd success", call("feedAd"));
        // The feed ad's view comes from the YLH SDK class, not the TextView the banner uses.
        assertTrue(overlaidAd() instanceof com.qq.e.ads.nativ.NativeExpressADView);
    }

    @Test
    public void interstitialAdRepliesAndShowsOnceInitialised() {
        // Before init the call still replies success, but no dialog appears.
        assertEquals("interstitialAd success", call("interstitialAd"));
        assertNull(ShadowDialog.getLatestDialog());
        init(TestState.CONFIG);
        assertEquals("interstitialAd success", call("interstitialAd"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void videoAdSendsRewardAndCloseToDartAndNoToastAfterAShow() throws Exception {
        init(TestState.CONFIG);
        assertEquals("videoAd success", call("videoAd", "rewardName", "coin", "userId", "u1", "rewardAmount", 10));
        // Exactly two calls reach Dart: the reward, then the close.
        assertEquals(2, toDart.size());
        assertEquals("onRewardResponse", toDart.get(0).method);
        Map<String, Object> reward = new HashMap<>();
        reward.put("rewardVerify", true);
        reward.put("rewardAmount", 10);
        reward.put("rewardName", "coin");
        // Map equality, so no extra keys are allowed, and 10 must arrive as an Integer.
        assertEquals(reward, toDart.get(0).arguments);
        assertEquals(false, toDart.get(1).<Boolean>argument("rewardVerify"));
        assertEquals("rewardVideo Close", toDart.get(1).argument("rewardName"));
        // The latest dialog is already hidden when the call returns.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        // Six seconds later there is still no toast, because the ad was shown.
        waitSeconds(6);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoAdWithoutAnAdClosesTheDialogAndSaysSo() throws Exception {
        // A config variant for which no video ad is available.
        init(TestState.config("\"v0\"", "\"\"", "\"v1\"", "\"\"", "\"max_restart\":2", "\"max_restart\":0"));
        call("videoAd", "rewardName", "coin", "userId", "u1", "rewardAmount", 10);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("暂无广告，请稍后重试", ShadowToast.getTextOfLatestToast());
        // With no ad, nothing is sent to Dart.
        assertTrue(toDart.isEmpty());
    }

    @Test
    public void videoAdWithNoShowSaysSoOnceAfterAboutFiveSeconds() throws Exception {
        // Before init the dialog closes at once and its timer stops with it.
        call("videoAd", "rewardName", "coin", "userId", "u1", "rewardAmount", 10);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitSeconds(6);
        assertNull(ShadowToast.getTextOfLatestToast());
        init(TestState.CONFIG);
        // On a destroyed activity the SDK answers nothing; a second request ends the first, and
        // another call leaves the dialog in place.
        Activity gone = Robolectric.buildActivity(Activity.class).setup().destroy().get();
        plugin.onReattachedToActivityForConfigChanges(() -> gone);
        call("videoAd", "rewardName", "coin", "userId", "u1", "rewardAmount", 10);
        call("videoAd", "rewardName", "coin", "userId", "u1", "rewardAmount", 10);
        // The channel still answers other calls while both video requests are pending.
        assertEquals("Android 15", call("getPlatformVersion"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        waitSeconds(8);
        // Both requests' dialogs are hidden by now, and exactly one toast was shown for two
        // requests.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        assertEquals("暂无广告，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void platformViewsShowTheirAdsAndLabel() {
        init(TestState.CONFIG);
        // Factories are looked up by the names the plugin registered; the view ids 1, 2 and 3 are
        // arbitrary.
        PlatformView banner = registry.getFactory("bannerAd").create(activity, 1, Collections.emptyMap());
        assertEquals("Ad", ((TextView) ((ViewGroup) banner.getView()).getChildAt(0)).getText().toString());
        PlatformView feed = registry.getFactory("feedAdView").create(activity, 2, Collections.emptyMap());
        assertNotNull(((ViewGroup) feed.getView()).getChildAt(0));
        PlatformView label = registry.getFactory("hybrid-view-type").create(activity, 3,
                Collections.singletonMap("text", "hello"));
        // The label's text is built from the "text" creation argument.
        assertEquals("Android view (id: hello)", ((TextView) label.getView()).getText().toString());
    }

    @Test
    public void legacyRegistrationAnswersTheChannel() {
        // A second engine that also adds to toDart, used only for the legacy path.
        FlutterEngine legacy = new FlutterEngine();
        legacy.getDartExecutor().setDartListener((channel, call) -> toDart.add(call));
        // The Registrar hands over this test's activity and the legacy engine's messenger, with no
        // PlatformViewRegistry.
        FulldoseFlutterPlugin.registerWith(new PluginRegistry.Registrar() {
            @Override
            public Activity activity() {
                return activity;
            }

            @Override
            public Context context() {
                return activity.getApplicationContext();
            }

            @Override
            public BinaryMessenger messenger() {
                return legacy.getDartExecutor();
            }
        });
        // From here on, call() delivers on the legacy engine's executor.
        engine = legacy;
        assertEquals("Android 15", call("getPlatformVersion"));
        init(TestState.CONFIG);
        assertEquals("feedAd success", call("feedAd"));
        // The feed overlay goes into the same activity content that the Registrar handed over.
        assertNotNull(overlaidAd());
        call("videoAd", "rewardName", "coin", "userId", "u1", "rewardAmount", 10);
        // A video call reaches Dart through the legacy messenger as two calls, as on the embedding
        // path.
        assertEquals(2, toDart.size());
    }

    @Test
    public void adManagerHolderAndToast() {
        // get() before init throws a RuntimeException with this exact message.
        try {
            TTAdManagerHolder.get();
            throw new AssertionError("get() before init");
        } catch (RuntimeException expected) {
            assertEquals("TTAdSdk is not init, please check.", expected.getMessage());
        }
        // After init with these arguments, get() returns an instance.
        TTAdManagerHolder.init(activity, "a0", true, "demo", true, true, false, false, Collections.singletonList(4));
        assertNotNull(TTAdManagerHolder.get());

        // TToast.show puts up a toast with the given text.
        TToast.show(activity, "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
