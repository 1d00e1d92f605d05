package f8;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name f8.j): channel factory; plain. */
public class j {
    public static Object a(int capacity, Object onBufferOverflow, int mask) {
        return null;
    }
}
