// Stand-in for the Flutter engine type io.flutter.embedding.engine.dart.DartExecutor.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine's messenger. The host delivers the Dart side's calls with deliver, and sees the calls
 * sent toward Dart through its DartListener.
 */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    private volatile DartListener dartListener;

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call) {
        // The real executor sends encoded bytes; here the MethodCall goes out as is.
        DartListener listener = dartListener;
        if (listener != null) {
            listener.onCallToDart(channel, call);
        }
    }

    /** Host side: a call from Dart; with no handler on the channel the reply is notImplemented. */
    public void deliver(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }

    /** Host side: receives the calls sent toward Dart; null stops. */
    public void setDartListener(DartListener listener) {
        this.dartListener = listener;
    }

    /** The Dart side, as the host sees it. */
    public interface DartListener {
        void onCallToDart(String channel, MethodCall call);
    }
}
