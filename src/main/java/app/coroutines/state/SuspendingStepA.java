/*
 * Continuation for w on a b6.a_2 owner. n saves the resumed result, sets the sign bit of label and
 * calls w again with a null argument and this.
 */
package app.coroutines.state;

public final class SuspendingStepA extends o7.c_2 {
    public h8.j L$1;
    public Object result;
    public int label;
    public final b6.a_2 this$0;

    public SuspendingStepA(b6.a_2 owner, m7.c_2 completion) {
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
