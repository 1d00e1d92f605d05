package d8;

/** Stand-in for kotlinx.coroutines.CompletionStateKt (build name d8.x_2); plain. */
public class x_2 {
    /** recoverResult; the state as it is. */
    public static Object h(Object state) {
        return state;
    }
}
