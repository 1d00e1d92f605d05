package g0;

import s5.c_2;

/** Stand-in for Flutter's FlutterActivityAndFragmentDelegate (build name g0.g): `b` the engine, `g` true when the host supplied it. */
public class g {
    public c_2 b;
    public boolean g;

    /** Plain: checks the delegate is attached; nothing here. */
    public void c() {
    }
}
