package d8;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name d8.i_2): a completion handler wrapper; plain. */
public class i_2 {
    public i_2(Object handler, int kind) {
    }
}
