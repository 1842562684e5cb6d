/*
 * Runs the plugin from a script inside a Robolectric test. It builds a resumed plain activity, an
 * engine and a platform view registry, attaches the plugin to all of them, and sends each script
 * line through play. After every line, idle runs the main looper, and report prints new toasts,
 * dialog shows and closes, and runs any activity the plugin started. The content view tree is then
 * printed. A line that fails is counted without stopping the run, and the test fails at the end if
 * any line failed.
 */
package com.example.fulldose_flutter.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.fulldose_flutter.FulldoseFlutterPlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewRegistry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Plays the Flutter engine's part: attaches the plugin to a host activity and plays a calls file
 * (system property "calls", default example/calls.txt) as the Dart side would. Lines:
 * "METHOD {json}" goes through the channel, "view NAME {json}" creates a platform view,
 * "wait SECONDS" lets time pass; blank lines and "#" lines are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    /**
     * Channel name that every line other than view and wait is delivered on.
     */
    private static final String CHANNEL = "fulldose_flutter";

    private Activity activity;
    private DartExecutor dart;
    private PlatformViewRegistry registry;
    /**
     * Ids handed to factory.create, starting at 0. The post-increment uses up an id even when
     * create then throws.
     */
    private int nextViewId = 0;
    /**
     * Toasts already counted. Only the latest toast's text is printed, so two toasts between
     * checks print once.
     */
    private int toastCount = 0;
    /**
     * Text of each dialog taken when report first sees it, kept so the closed message can repeat
     * it after the dialog is hidden.
     */
    private final Map<Dialog, String> dialogTexts = new HashMap<>();
    /**
     * Dialogs already reported closed, so each close prints only once.
     */
    private final Set<Dialog> closedDialogs = new HashSet<>();

    @Test
    public void run() throws Exception {
        // The SDK's log (shown with "debug": true), without the framework's lifecycle chatter.
        ShadowLog.stream = new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                // Drops these two lines only; every other log line, the SDK's included, reaches
                // stdout.
                if (!line.startsWith("D/LifecycleMonitor") && !line.startsWith("W/WindowOnBackDispatcher")) {
                    super.println(line);
                }
            }
        };
        String calls = System.getProperty("calls");
        if (calls == null || calls.trim().isEmpty()) {
            calls = "example/calls.txt";
        }

        // setup() takes the activity through create, start and resume, so the plugin gets a live
        // activity with a content view.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine();
        dart = engine.getDartExecutor();
        // Prints each call the plugin sends to Dart, as it is sent.
        dart.setDartListener((channel, call) ->
                System.out.println("-> Dart " + channel + ": " + call.method + " " + call.arguments));
        registry = new PlatformViewRegistry();
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(
                activity.getApplicationContext(), engine, registry);
        FulldoseFlutterPlugin plugin = new FulldoseFlutterPlugin();
        plugin.onAttachedToEngine(binding);
        // The lambda is the activity binding; it hands the plugin this one activity every time it
        // asks.
        plugin.onAttachedToActivity(() -> activity);
        System.out.println("== plugin attached; playing " + calls);

        // Lines that threw; the total decides the final AssertionError.
        int failed = 0;
        for (String raw : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println();
            System.out.println(">> " + line);
            try {
                // An exception is caught per line, so later lines still play.
                play(line);
            } catch (Exception e) {
                failed++;
                System.out.println("!! " + e);
                e.printStackTrace(System.out);
            }
            // With 0 ms the stepping loop is skipped: only tasks already due run, then one report,
            // with no clock advance.
            idle(0);
            dump("content", activity.findViewById(android.R.id.content));
        }
        // Detaches in the reverse order of attaching.
        plugin.onDetachedFromActivity();
        plugin.onDetachedFromEngine(binding);
        if (failed > 0) {
            throw new AssertionError(failed + " line(s) of " + calls + " failed");
        }
    }

    private void play(String line) throws Exception {
        // Splits off the first word, e.g. "videoAd {\"rewardAmount\":10}" gives "videoAd" and the
        // json. A bare "loadSplashAd" leaves rest as "", which parse turns into null arguments.
        String[] parts = line.split("\\s+", 2);
        String rest = parts.length > 1 ? parts[1].trim() : "";
        if (parts[0].equals("wait")) {
            // Seconds become milliseconds: "wait 0.25" gives 250, and idle steps at t = 0, 100,
            // 200, so 300 ms pass. The time rounds up to whole 100 ms steps, and a value that is
            // not a number fails the line.
            idle((long) (Double.parseDouble(rest) * 1000));
        } else if (parts[0].equals("view")) {
            String[] view = rest.split("\\s+", 2);
            PlatformViewFactory factory = registry.getFactory(view[0]);
            if (factory == null) {
                throw new IllegalArgumentException("no platform view registered as " + view[0]);
            }
            // The second word, if any, is json for the view. Its parsed value goes through the
            // factory's create-args codec; with no json, parse gives null.
            Object args = factory.getCreateArgsCodec().decodeMessage(parse(view.length > 1 ? view[1] : ""));
            PlatformView platformView = factory.create(activity, nextViewId++, args);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(platformView.getView());
            System.out.println("<< view " + view[0] + " created: " + name(platformView.getView()));
        } else {
            String method = parts[0];
            // A one-element array, because the anonymous Result can only change a captured array,
            // not a local.
            boolean[] replied = {false};
            dart.deliver(CHANNEL, new MethodCall(method, parse(rest)), new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    replied[0] = true;
                    System.out.println("<< " + method + " success: " + result);
                }

                @Override
                public void error(String code, String message, Object details) {
                    replied[0] = true;
                    System.out.println("<< " + method + " error " + code + ": " + message);
                }

                @Override
                public void notImplemented() {
                    replied[0] = true;
                    System.out.println("<< " + method + " not implemented");
                }
            });
            // Only a reply given before deliver returns sets the flag. A later reply still prints
            // its own line, after "no reply" has already been printed.
            if (!replied[0]) {
                System.out.println("<< " + method + ": no reply");
            }
        }
    }

    /** Runs the main looper and real time on for ms milliseconds, in small steps. */
    private void idle(long ms) throws Exception {
        // Runs tasks already due before any time is stepped.
        shadowOf(Looper.getMainLooper()).idle();
        report();
        // Each step moves the looper clock 100 ms and also sleeps 100 ms of real time, so work on
        // other threads gets wall time too.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            report();
        }
    }

    /** Prints new toasts, dialogs and started activities; runs each started activity. */
    private void report() throws Exception {
        if (ShadowToast.shownToastCount() != toastCount) {
            toastCount = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // getShownDialogs also returns dialogs hidden since they were shown, which is how closes
        // are found.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialogTexts.containsKey(dialog)) {
                // The text is read on first sight; a dialog first seen already closed prints shown
                // and closed in the same pass.
                dialogTexts.put(dialog, texts(dialog.getWindow().getDecorView()));
                System.out.println("dialog shown: " + dialogTexts.get(dialog));
            }
            if (!dialog.isShowing() && !closedDialogs.contains(dialog)) {
                closedDialogs.add(dialog);
                System.out.println("dialog closed: " + dialogTexts.get(dialog));
            }
        }
        // getNextStartedActivity takes one intent per report; any further started activity waits
        // for the next report.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent != null) {
            runActivity(intent);
        }
    }

    @SuppressWarnings("unchecked")
    private void runActivity(Intent intent) throws Exception {
        // The intent must name an explicit component whose class is an Activity that can be loaded
        // here.
        String className = intent.getComponent().getClassName();
        System.out.println("activity started: " + className);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
        // The started activity is built with its own intent and set up to resumed, beside the host
        // activity.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity started = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        dump(cls.getSimpleName() + " content", started.findViewById(android.R.id.content));
        // Up to 300 steps of 100 ms each, or 30000 ms, ending early once the activity is
        // finishing.
        for (int t = 0; t < 30000 && !started.isFinishing(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        System.out.println("activity " + cls.getSimpleName()
                + (started.isFinishing() ? " finished" : " still running after 30 s"));
        // The activity is torn down whether it finished or timed out.
        controller.pause().stop().destroy();
    }

    /** A call's json arguments as Map/List/String/Integer/Boolean values; "" is null. */
    private static Object parse(String json) throws JSONException {
        // The top level must be a json object. "[1]" throws JSONException, which fails the line.
        return json.isEmpty() ? null : plain(new JSONObject(json));
    }

    /**
     * Converts recursively: objects become HashMap, arrays become ArrayList, JSONObject.NULL
     * becomes null. Numbers keep whatever type org.json parsed them as.
     */
    private static Object plain(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            // A HashMap, so the key order of the json is not kept.
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    private static void dump(String title, View root) {
        System.out.println(title + ":");
        dump(root, "  ");
    }

    /**
     * Depth-first tree print, indenting two more spaces per level.
     */
    private static void dump(View view, String indent) {
        System.out.println(indent + name(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Builds "ClassName #id \"text\" (gone)". Each part after the class name appears only when it
     * applies.
     */
    private static String name(View view) {
        StringBuilder s = new StringBuilder(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                s.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                s.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            s.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            s.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        return s.toString();
    }

    /**
     * Quoted texts of every non-empty TextView under view, depth-first and joined by single
     * spaces. For example, a title "A" and a button "OK" give "\"A\" \"OK\"".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty text returns "", so the parent skips it and adds no stray space.
            return text.length() == 0 ? "" : "\"" + text + "\"";
        }
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String t = texts(group.getChildAt(i));
                if (!t.isEmpty()) {
                    s.append(s.length() > 0 ? " " : "").append(t);
                }
            }
        }
        return s.toString();
    }
}
