package k7;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/** Stand-in for kotlin.collections.ArraysKt (build name k7.d_2). */
public class d_2 {
    /** joinToString(separator = "", transform) over an array. */
    public static String c0(Object[] array, Function1 transform) {
        return ArraysKt.joinToString(array, "", "", "", -1, "...", transform);
    }
}
