/*
 * Continuation for the static g8.t_2.c, holding an ObjectRef and a SuspendActionWrapper. n saves
 * the result, sets the sign bit of label and calls c with null and this.
 */
package app.coroutines.state;

import kotlin.jvm.internal.Ref;

public final class SuspendingStepP extends o7.c_2 {
    public Ref.ObjectRef L$2;
    public SuspendActionWrapper L$1;
    public Object result;
    public int label;

    public SuspendingStepP(m7.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return g8.t_2.c(null, this);
    }
}
