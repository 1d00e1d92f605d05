package h8;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name h8.j). */
public class j {
}
