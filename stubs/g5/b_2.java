package g5;

/** Stand-in for a library class (build name g5.b_2): error helpers; plain. */
public class b_2 {
    public static void h(Object value, String message) {
    }
}
