package p0;

/** Plain stand-in for an emoji, text or embedding helper (build name p0.i_2); plain. */
public class i_2 {
    /** The ordinal of an attribute kind; -1 (none) here. */
    public static int b(Object kind) {
        return -1;
    }
}
