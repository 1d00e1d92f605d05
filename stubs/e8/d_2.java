package e8;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for kotlinx.coroutines.android.HandlerDispatcherKt (build name e8.d_2); plain. */
public class d_2 {
    /** asHandler. */
    public static Handler a(Looper looper) {
        return new Handler(looper);
    }
}
