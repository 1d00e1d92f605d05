package q8;

import java.io.Closeable;

import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;

/** Stand-in for kotlin.io.CloseableKt and kotlin.ranges.RangesKt (build name q8.d_2). */
public class d_2 {
    /** start until end */
    public static z7.b_2 A(int start, int end) {
        return end <= Integer.MIN_VALUE ? z7.b_2.EMPTY : new z7.b_2(start, end - 1);
    }

    /** closeFinally(cause) */
    public static void e(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** coerceIn(0f, 1f) */
    public static float f(float value) {
        return RangesKt.coerceIn(value, 0.0f, 1.0f);
    }
}
