package g8;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name g8.u_2). */
public class u_2 {
}
