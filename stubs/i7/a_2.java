package i7;

/** Stand-in for a library class (build name i7.a_2): a provider. */
public interface a_2<T> {
    T get();
}
