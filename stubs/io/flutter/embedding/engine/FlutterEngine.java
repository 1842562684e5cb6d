// Stand-in for the Flutter engine type io.flutter.embedding.engine.FlutterEngine.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

/** The engine; here only its messenger toward Dart. */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
