package androidx.lifecycle;

/**
 * The parsed glance payload: the items keyed by id, in field l. x() and I(...) serve library roles
 * and do nothing.
 */
public class i0_2 {
    public Object l;

    // generatedAt is accepted but not stored; nothing reads it.
    public i0_2(String generatedAt, Object items) {
        this.l = items;
    }

    public static i0_2 x() {
        return null;
    }

    public void I(Object message) {
    }
}
