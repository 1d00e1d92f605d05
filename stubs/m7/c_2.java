package m7;

/** Stand-in for kotlin.coroutines.Continuation (build name m7.c_2); plain. */
public interface c_2 {
    void resumeWith(Object result);
}
