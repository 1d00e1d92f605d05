package r0;

import java.util.concurrent.Executor;

/** Stand-in for EmojiCompat's font metadata loader (build name r0.p_2); plain. */
public class p_2 {
    public final Object n = new Object();
    public Executor p;

    public void a(Object callback) {
    }
}
