/*
 * Continuation for w on an h0_2 owner, also holding an m6.k_2. n stores the resumed result, sets
 * the sign bit of label and calls w again with null and this.
 */
package app.coroutines.state;

import com.google.crypto.tink.internal.h0_2;

public final class SuspendingStepM extends o7.c_2 {
    public Object result;
    public int label;
    public m6.k_2 L$2;
    public final h0_2 this$0;

    public SuspendingStepM(h0_2 owner, m7.c_2 completion) {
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
