package i5;

/** Stand-in for a library class (build name i5.g_2): a factory. */
public interface g_2 {
    Object get();
}
