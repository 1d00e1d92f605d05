package f8;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name f8.p_2). */
public class p_2 {
}
