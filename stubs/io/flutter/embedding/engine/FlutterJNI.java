package io.flutter.embedding.engine;

/** Stand-in for Flutter's FlutterJNI; plain. */
public class FlutterJNI {
    /** Logs message natively; nothing here. */
    public static void a(String message) {
    }
}
