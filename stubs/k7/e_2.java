package k7;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Stand-in for kotlin.collections.CollectionsKt (build name k7.e_2). */
public class e_2 {
    /** take(n) */
    public static <T> List<T> B0(int n, Iterable<? extends T> items) {
        return CollectionsKt.take(items, n);
    }

    /** toList() */
    public static <T> List<T> D0(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    /** toSet() */
    public static <T> Set<T> E0(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    /** firstOrNull() */
    public static Object w0(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** joinToString$default: mask bits 1..3 take the default prefix, postfix and transform. */
    public static String z0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }
}
