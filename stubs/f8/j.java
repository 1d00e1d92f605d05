package f8;

/** Stand-in for a library class (build name f8.j): channel factory; plain. */
public class j {
    public static Object a(int capacity, Object onBufferOverflow, int mask) {
        return null;
    }
}
