package io.flutter.embedding.engine;

/** Stand-in for a library class (build name io.flutter.embedding.engine.FlutterJNI). */
public class FlutterJNI {
}
