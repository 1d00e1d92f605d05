package r0;

/** Plain stand-in for an emoji, text or embedding helper (build name r0.n_2): one emoji metadata entry; plain. */
public class n_2 {
    public n_2(Object repository, int index) {
    }

    /** The entry's metadata item; none here. */
    public s0.b_2 b() {
        return null;
    }
}
