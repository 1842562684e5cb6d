// Stand-in for the Flutter engine type io.flutter.plugin.common.BinaryMessenger.
package io.flutter.plugin.common;

/**
 * Carries method calls between the Java side and the Dart side. Calls from Dart go to the handler
 * registered under the channel's name; calls toward Dart go through send.
 */
public interface BinaryMessenger {
    /** Registers the handler for calls arriving from Dart on this channel; null unregisters. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Sends a call toward the Dart side. */
    void send(String channel, MethodCall call);
}
