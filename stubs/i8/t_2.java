package i8;

/** Stand-in for kotlinx.coroutines.internal.FastServiceLoader (build name i8.t_2); plain. */
public class t_2 {
    public static final int a = 0;
}
