package m6;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name m6.k_2); plain. */
public class k_2 {
    public Object d(Object value, m7.c_2 continuation) {
        return null;
    }
}
