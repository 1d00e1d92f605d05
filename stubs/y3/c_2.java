package y3;

/** Stand-in for a library class (build name y3.c_2): a logging helper; plain. */
public class c_2 {
    public static void d(String message) {
    }
}
