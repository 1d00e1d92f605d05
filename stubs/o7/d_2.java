package o7;

/** Stand-in for kotlin.coroutines.jvm.internal.CoroutineStackFrame (build name o7.d_2); plain. */
public interface d_2 {
    d_2 c();
}
