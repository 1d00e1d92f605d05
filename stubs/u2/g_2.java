package u2;

/** Plain stand-in for a Play-services SMS retriever client class (build name u2.g_2): the client's default settings; plain. */
public class g_2 {
    public static final Object b = null;
}
