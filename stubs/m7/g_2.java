package m7;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name m7.g_2): a coroutine context; plain. */
public class g_2 {
    /** The element under key; none here. */
    public Object d(Object key) {
        return null;
    }
}
