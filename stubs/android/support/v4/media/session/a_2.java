package android.support.v4.media.session;

import s5.c_2;

/** Stand-in for Flutter's GeneratedPluginRegistrant (build name android.support.v4.media.session.a_2): no plugins to register. */
public class a_2 {
    public static void V(c_2 flutterEngine) {
    }
}
