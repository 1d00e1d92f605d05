package i5;

/** Stand-in for a library class (build name i5.b_2): error helpers; plain. */
public class b_2 {
    public static void p(Object value, String message) {
    }

    public static void q(String message) {
    }
}
