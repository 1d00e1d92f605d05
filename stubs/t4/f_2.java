package t4;

/** Stand-in for a library class (build name t4.f_2): a logging helper; plain. */
public class f_2 {
    public static void m(String message) {
    }
}
