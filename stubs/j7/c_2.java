package j7;

/** Stand-in for kotlin.Pair (build name j7.c_2): k = first, l = second. */
public class c_2 {
    public final Object k;
    public final Object l;

    public c_2(Object first, Object second) {
        this.k = first;
        this.l = second;
    }
}
