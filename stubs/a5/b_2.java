package a5;

/** Plain stand-in for a logging helper (build name a5.b_2). */
public class b_2 {
    public static void d(Object message) {
    }

    public static void j(Object value, String message) {
    }
}
