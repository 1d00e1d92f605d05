package d8;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name d8.o_2). */
public class o_2 {
}
