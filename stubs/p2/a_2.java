package p2;

/** Stand-in for a library class (build name p2.a_2): API options (`j` none); plain. */
public class a_2 {
    public static final Object j = null;
}
