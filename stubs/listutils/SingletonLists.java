package listutils;

/** Stand-in for a library class (build name listutils.SingletonLists). */
public class SingletonLists {
}
