package p2;

/** Plain stand-in for a Play-services SMS retriever client class (build name p2.a_2): API options (`j` none); plain. */
public class a_2 {
    public static final Object j = null;
}
