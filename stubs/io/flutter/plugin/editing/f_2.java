package io.flutter.plugin.editing;

import android.view.View;

/** Stand-in for Flutter's ListenableEditingState (build name io.flutter.plugin.editing.f_2); plain. */
public class f_2 {
    public f_2(b6.s_2 state, View view) {
    }

    public void a(j listener) {
    }

    public void e(j listener) {
    }

    public void f(b6.s_2 state) {
    }
}
