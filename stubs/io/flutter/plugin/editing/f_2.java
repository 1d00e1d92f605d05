package io.flutter.plugin.editing;

/** Stand-in for a library class (build name io.flutter.plugin.editing.f_2). */
public class f_2 {
}
