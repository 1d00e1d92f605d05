package g5;

/** Plain stand-in for an emoji, text or embedding helper (build name g5.b_2): error helpers; plain. */
public class b_2 {
    public static void h(Object value, String message) {
    }
}
