package d8;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name d8.u_2): a coroutine scope; plain. */
public class u_2 {
    /** The scope's context; none here. */
    public m7.g_2 a() {
        return null;
    }
}
