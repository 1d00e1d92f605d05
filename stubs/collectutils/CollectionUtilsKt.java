package collectutils;

/** Stand-in for a library class (build name collectutils.CollectionUtilsKt). */
public class CollectionUtilsKt {
}
