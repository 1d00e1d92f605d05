package listutils;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stand-in for kotlin.collections.CollectionsKt (given name listutils.SingletonLists). */
public class SingletonLists {
    /** listOf(element) */
    public static List wrapSingle(Object element) {
        return CollectionsKt.listOf(element);
    }
}
