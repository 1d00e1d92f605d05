/*
 * Continuation for w on an h0_2 owner, holding an h0_2, an h8.j and a SuspendAction alongside. n
 * saves the result, sets the sign bit of label and calls w with null and this.
 */
package app.coroutines.state;

import com.google.crypto.tink.internal.h0_2;

public final class SuspendingStepJ extends o7.c_2 {
    public Object result;
    public int label;
    public h0_2 L$1;
    public SuspendAction L$3;
    public h8.j L$2;
    public final h0_2 this$0;

    public SuspendingStepJ(h0_2 owner, m7.c_2 completion) {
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
