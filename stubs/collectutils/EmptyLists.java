package collectutils;

/** Stand-in for a library class (build name collectutils.EmptyLists). */
public class EmptyLists {
}
