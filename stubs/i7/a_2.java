package i7;

/** Plain stand-in for a secure-storage class (build name i7.a_2): a provider. */
public interface a_2<T> {
    T get();
}
