package d8;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name d8.n0). */
public class n0 {
}
