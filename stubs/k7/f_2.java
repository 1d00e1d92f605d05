package k7;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Stand-in for kotlin.collections.CollectionsKt (build name k7.f_2). */
public class f_2 {
    /** listOf(vararg elements) */
    public static <T> List<T> s0(T[] elements) {
        return ArraysKt.asList(elements);
    }
}
