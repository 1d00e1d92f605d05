package i5;

/** Plain stand-in for an emoji, text or embedding helper (build name i5.g_2): a factory. */
public interface g_2 {
    Object get();
}
