package n7;

/** Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons (build name n7.a_2); plain. */
public enum a_2 {
    COROUTINE_SUSPENDED
}
