package i8;

/** Stand-in for kotlinx.coroutines.internal.DispatchedContinuationKt (build name i8.a_2); plain. */
public class a_2 {
    /** resumeCancellableWith; nothing here. */
    public static void h(Object result, m7.c_2 continuation) {
    }
}
