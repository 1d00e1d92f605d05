/*
 * Continuation for d on a g8.l_2 owner. n stores the resumed result, sets the sign bit of label
 * and calls d again with a null argument and this.
 */
package app.coroutines.state;

public final class SuspendingStepK extends o7.c_2 {
    public g8.l_2 L$2;
    public Object L$1;
    public Object result;
    public int label;
    public final g8.l_2 this$0;

    public SuspendingStepK(g8.l_2 owner, m7.c_2 completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.d(null, this);
    }
}
