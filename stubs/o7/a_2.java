package o7;

/** Stand-in for kotlin.coroutines.jvm.internal.BaseContinuationImpl (build name o7.a_2); plain. */
public class a_2 {
}
