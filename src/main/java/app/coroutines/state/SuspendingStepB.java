package app.coroutines.state;

public final class SuspendingStepB extends o7.c_2 {
    public f8.p_2 L$1;
    public Object result;
    public int label;
    public final g8.c_2 this$0;

    public SuspendingStepB(g8.c_2 owner, o7.c_2 completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters a with a null argument; values it needs on resume sit in result and L$1.
        return this.this$0.a(null, this);
    }
}
