/*
 * Continuation for w on a g8.i_2 owner. n stores the resumed result, sets the sign bit of label
 * and re-enters w with a null argument and this.
 */
package app.coroutines.state;

public final class SuspendingStepH extends o7.c_2 {
    public Object result;
    public int label;
    public Object L$2;
    public SuspendAction L$1;
    public final g8.i_2 this$0;

    public SuspendingStepH(g8.i_2 owner, m7.c_2 completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.w(null, this);
    }
}
