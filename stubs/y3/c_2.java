package y3;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name y3.c_2): a logging helper; plain. */
public class c_2 {
    public static void d(String message) {
    }
}
