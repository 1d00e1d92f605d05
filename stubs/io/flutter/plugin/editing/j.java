package io.flutter.plugin.editing;

import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;

/** Stand-in for Flutter's TextInputPlugin (build name io.flutter.plugin.editing.j); plain. */
public class j {
    public View a;
    public InputMethodManager b;
    public AutofillManager c;
    public g0.r_2 e;
    public b6.q f;
    public f_2 h;
    public boolean i;
    public Rect m;
    public b6.s_2 o;
    public boolean p;

    public void e() {
    }

    public void f(b6.q configuration) {
    }
}
