package u2;

/** Stand-in for a library class (build name u2.b_2): the SMS retriever API key; plain. */
public class b_2 {
    public static final Object a = null;
}
