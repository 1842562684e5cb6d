// Stand-in for the Flutter engine type io.flutter.plugin.common.MessageCodec.
package io.flutter.plugin.common;

/** Turns messages into their wire form and back. */
public interface MessageCodec<T> {
    Object encodeMessage(T message);

    T decodeMessage(Object encoded);
}
