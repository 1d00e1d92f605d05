package r0;

/** Stand-in for EmojiCompat's font config (build name r0.q); plain. */
public class q {
    public p_2 a;
}
