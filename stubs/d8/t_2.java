package d8;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name d8.t_2): the Job context key; plain. */
public class t_2 {
    public static final t_2 l = new t_2();
}
