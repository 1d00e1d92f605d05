package u2;

/** Plain stand-in for a Play-services SMS retriever client class (build name u2.b_2): the SMS retriever API key; plain. */
public class b_2 {
    public static final Object a = null;
}
