/*
 * Continuation for the static g8.t_2.a. n saves the result, sets the sign bit of label and calls a
 * again with three nulls and this.
 */
package app.coroutines.state;

public final class SuspendingStepG extends o7.c_2 {
    public Throwable L$1;
    public Object result;
    public int label;

    public SuspendingStepG(m7.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return g8.t_2.a(null, null, null, this);
    }
}
