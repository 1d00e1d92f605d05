package o7;

/** Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (build name o7.c_2); plain: nothing resumes it. */
public abstract class c_2 implements m7.c_2, d_2 {
    public final m7.c_2 completion;

    public c_2(m7.c_2 completion) {
        this.completion = completion;
    }

    /** invokeSuspend. */
    public abstract Object n(Object result);

    @Override
    public void resumeWith(Object result) {
    }

    @Override
    public d_2 c() {
        return null;
    }
}
