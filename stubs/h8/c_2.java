package h8;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name h8.c_2). */
public class c_2 {
}
