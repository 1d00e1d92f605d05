package i6;

/** Plain stand-in for a Firebase / transport class (build name i6.i_2): a message stream / completion source; plain. */
public class i_2 {
    public static i_2 l;

    public void f(Object message) {
    }

    public void b(Object result) {
    }
}
