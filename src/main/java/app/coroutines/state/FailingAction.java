/*
 * Action whose invoke ignores its value and continuation and always throws the stored error
 * unchanged.
 */
package app.coroutines.state;

public final class FailingAction implements SuspendAction {
    public final Throwable error;

    public FailingAction(Throwable error) {
        this.error = error;
    }

    @Override
    public final Object invoke(Object value, m7.c_2 continuation) {
        try {
            throw this.error;
        } catch (Throwable thrown) {
            // Going through sneakyThrow lets a checked error leave invoke even though invoke
            // declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
