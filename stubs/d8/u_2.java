package d8;

/** Stand-in for a library class (build name d8.u_2): a coroutine scope; plain. */
public class u_2 {
    /** The scope's context; none here. */
    public m7.g_2 a() {
        return null;
    }
}
