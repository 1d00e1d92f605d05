package k7;

import kotlin.collections.CollectionsKt;

/** Stand-in for kotlin.collections.CollectionsKt (build name k7.g_2). */
public class g_2 {
    /** collectionSizeOrDefault(10) */
    public static int t0(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
