package e8;

import android.os.Handler;

/** Stand-in for kotlinx.coroutines.android.HandlerContext (build name e8.c_2); plain. */
public class c_2 {
    public final Handler handler;

    public c_2(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
    }
}
