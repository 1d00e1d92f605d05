/*
 * Adapts a continuation for d8.a_2: m resumes it directly with the state passed through x_2.h,
 * while i first passes it through b9.h_2.F and hands both to a_2.h.
 */
package i8;

import d8.x_2;

public class q extends d8.a_2 implements o7.d_2 {
    public final m7.c_2 continuation;

    @Override
    public final o7.d_2 c() {
        // Null is returned when the wrapped continuation is not an o7.d_2.
        if (this.continuation instanceof o7.d_2) {
            return (o7.d_2) this.continuation;
        }
        return null;
    }

    @Override
    public final boolean E() {
        return true;
    }

    @Override
    public void m(Object state) {
        this.continuation.resumeWith(x_2.h(state));
    }

    @Override
    public void i(Object state) {
        m7.c_2 intercepted = b9.h_2.F(this.continuation);
        a_2.h(x_2.h(state), intercepted);
    }

    public q(m7.c_2 continuation, m7.g_2 context) {
        super(context, true);
        this.continuation = continuation;
    }
}
