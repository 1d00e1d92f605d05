package r5;

import g0.g;

import w0.v_2;

/** Stand-in for Flutter's FlutterFragment (build name r5.j); `g0` is its delegate, holding the engine. */
public class j extends v_2 {
    public final g g0 = new g();

    /** Plain: whether the fragment handles the named back call; false here. */
    public boolean Y(String name) {
        return false;
    }
}
