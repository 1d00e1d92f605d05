package collectutils;

import kotlin.collections.CollectionsKt;

/** Stand-in for kotlin.collections.CollectionsKt (given name collectutils.CollectionUtilsKt). */
public class CollectionUtilsKt {
    /** collectionSizeOrDefault(10): the capacity for a copy */
    public static int copyList(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
