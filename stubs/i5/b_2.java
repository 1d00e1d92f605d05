package i5;

/** Plain stand-in for an emoji, text or embedding helper (build name i5.b_2): error helpers; plain. */
public class b_2 {
    public static void p(Object value, String message) {
    }

    public static void q(String message) {
    }
}
