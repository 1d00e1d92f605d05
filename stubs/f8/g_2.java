package f8;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name f8.g_2). */
public class g_2 {
}
