/*
 * Adapts three targets to SuspendAction, chosen by kind. Kind 0 fills an ObjectRef and throws,
 * kind 1 may call f0_2.e on a store, and any other kind passes the value to accept on an f0.a_2.
 */
package app.coroutines.state;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import m0.f0_2;
import m0.p0_2;

public final class SuspendActionWrapper implements SuspendAction {
    /** Selects which of the actions in {@link #invoke} is performed. */
    public final int kind;
    public final Object target;

    public SuspendActionWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value, m7.c_2 continuation) {
        switch (this.kind) {
            case 0:
                ((Ref.ObjectRef) this.target).element = value;
                // The value is stored before the throw, so it stays in the ref even though this
                // case never returns.
                throw new h8.a_2(this);
            case 1:
                f0_2 store = (f0_2) this.target;
                if (!(store.r.f() instanceof p0_2)) {
                    Object outcome = f0_2.e(store, true, continuation);
                    // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends. Every
                    // other outcome, and the skipped call when r.f() is a p0_2, returns Unit.
                    if (outcome == n7.a_2.COROUTINE_SUSPENDED) {
                        return outcome;
                    }
                }
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 lands here.
            default:
                ((f0.a_2) this.target).accept(value);
                return Unit.INSTANCE;
        }
    }
}
