package e8;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name e8.a_2). */
public class a_2 {
}
