/*
 * Continuation for w on a g8.s_2 owner, holding five saved values. n stores the result, sets the
 * sign bit of label and re-enters w with null and this, then returns COROUTINE_SUSPENDED whatever
 * w returned.
 */
package app.coroutines.state;

import d8.x0_2;

public final class SuspendingStepR extends o7.c_2 {
    public g8.s_2 L$1;
    public SuspendAction L$2;
    public g8.u_2 L$3;
    public x0_2 L$4;
    public Object L$5;
    public Object result;
    public int label;
    public final g8.s_2 this$0;

    public SuspendingStepR(g8.s_2 owner, m7.c_2 completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        this.this$0.w(null, this);
        return n7.a_2.COROUTINE_SUSPENDED;
    }
}
