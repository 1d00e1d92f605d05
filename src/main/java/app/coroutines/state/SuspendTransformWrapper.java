/*
 * Exposes flow.w as a SuspendTransform. invoke discards whatever w returns and always reports
 * COROUTINE_SUSPENDED.
 */
package app.coroutines.state;

public final class SuspendTransformWrapper implements SuspendTransform, h8.g_2 {
    public final g8.s_2 flow;

    public SuspendTransformWrapper(g8.s_2 flow) {
        this.flow = flow;
    }

    @Override
    public final Object invoke(SuspendAction suspendAction, m7.c_2 continuation) {
        this.flow.w(suspendAction, continuation);
        return n7.a_2.COROUTINE_SUSPENDED;
    }
}
