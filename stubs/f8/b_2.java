package f8;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name f8.b_2). */
public class b_2 {
}
