package h8;

/** Stand-in for kotlinx.coroutines.flow.internal.AbortFlowException (build name h8.a_2); plain. */
public class a_2 extends RuntimeException {
    public final Object owner;

    public a_2(Object owner) {
        this.owner = owner;
    }
}
