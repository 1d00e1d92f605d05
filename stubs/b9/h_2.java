package b9;

import android.content.Context;

/** Stand-in for merged library helpers (build name b9.h_2): coroutine intercepted; the Firebase foreground check is plain. */
public class h_2 {
    /** IntrinsicsKt.intercepted: the plain continuations have no interceptor, so the continuation itself. */
    public static m7.c_2 F(m7.c_2 continuation) {
        return continuation;
    }

    /** Firebase messaging's isApplicationForeground; plain. */
    public static boolean G(Context context) {
        return false;
    }
}
