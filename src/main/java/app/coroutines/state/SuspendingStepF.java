/*
 * Continuation for the static g8.t_2.b. n saves the resumed result, sets the sign bit of label and
 * calls b again with null and false arguments plus this.
 */
package app.coroutines.state;

public final class SuspendingStepF extends o7.c_2 {
    public SuspendAction L$1;
    public f8.g_2 L$2;
    public f8.b_2 L$3;
    public boolean Z$0;
    public Object result;
    public int label;

    public SuspendingStepF(m7.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return g8.t_2.b(null, null, false, this);
    }
}
