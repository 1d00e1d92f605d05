package d8;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name d8.x0_2): a job (`k` updates its state); plain. */
public class x0_2 {
    private volatile Object state;

    public static final AtomicReferenceFieldUpdater<x0_2, Object> k =
            AtomicReferenceFieldUpdater.newUpdater(x0_2.class, Object.class, "state");

    public Object B(Object cause) {
        return null;
    }

    public Object C(boolean onCancelling, i_2 handler) {
        return null;
    }
}
