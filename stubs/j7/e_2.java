package j7;

/** Stand-in for kotlin.Result (build name j7.e_2). */
public class e_2 {
    /** Result.exceptionOrNull of a boxed result value. */
    public static Throwable a(Object result) {
        return result instanceof d_2 ? ((d_2) result).exception : null;
    }
}
