package j7;

/** Stand-in for kotlin.Result.Failure (build name j7.d_2). */
public class d_2 {
    public final Throwable exception;

    public d_2(Throwable exception) {
        this.exception = exception;
    }
}
