package r5;

import android.os.Bundle;

import s5.c_2;

import w0.y_2;

/** Stand-in for Flutter's FlutterFragmentActivity (build name r5.k_2): onCreate adds fragment `J` with a new engine and calls h(engine). */
public class k_2 extends y_2 {
    public j J;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        J = new j();
        p().add(J, "flutter_fragment");
        J.g0.b = new c_2();
        h(J.g0.b);
    }

    /** configureFlutterEngine; the app's activity binds its channels here. */
    public void h(c_2 flutterEngine) {
    }

    /** The engine of the Flutter fragment; null before onCreate. */
    public c_2 getFlutterEngine() {
        return J == null ? null : J.g0.b;
    }
}
