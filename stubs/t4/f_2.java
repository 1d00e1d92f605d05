package t4;

/** Plain stand-in for a logging helper (build name t4.f_2): a logging helper; plain. */
public class f_2 {
    public static void m(String message) {
    }
}
