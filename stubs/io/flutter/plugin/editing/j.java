package io.flutter.plugin.editing;

/** Stand-in for a library class (build name io.flutter.plugin.editing.j). */
public class j {
}
