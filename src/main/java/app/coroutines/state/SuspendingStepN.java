/*
 * Continuation for d on an m6.k_2 owner. n stores the resumed result, sets the sign bit of label
 * and re-enters d with a null argument and this.
 */
package app.coroutines.state;

public final class SuspendingStepN extends o7.c_2 {
    public m6.k_2 L$1;
    public Object result;
    public int label;
    public Object L$2;
    public final m6.k_2 this$0;

    public SuspendingStepN(m6.k_2 owner, m7.c_2 completion) {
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
