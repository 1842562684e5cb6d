// Stand-in for the Flutter engine type io.flutter.plugin.common.StandardMessageCodec.
package io.flutter.plugin.common;

/**
 * The codec for plain values (null, Boolean, Integer, Long, Double, String, List, Map). Nothing
 * crosses a real wire here, so values pass through unchanged.
 */
public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    @Override
    public Object encodeMessage(Object message) {
        return message;
    }

    @Override
    public Object decodeMessage(Object encoded) {
        return encoded;
    }
}
