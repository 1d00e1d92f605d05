package collectutils;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Stand-in for kotlin.collections.CollectionsKt (given name collectutils.Collections2). */
public class Collections2 {
    public static <T> List<T> distinct(Iterable<? extends T> items) {
        return CollectionsKt.distinct(items);
    }

    /** joinToString$default: mask bits 1..3 take the default prefix, postfix and transform. */
    public static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return k7.e_2.z0(items, separator, prefix, postfix, transform, mask);
    }

    /** firstOrNull() */
    public static Object first(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static Object last(List list) {
        return CollectionsKt.last(list);
    }
}
