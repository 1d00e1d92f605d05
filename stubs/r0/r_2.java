package r0;

/** Plain stand-in for an emoji, text or embedding helper (build name r0.r_2): an emoji metadata index node; plain. */
public class r_2 {
    public r_2(int size) {
    }

    public void a(n_2 metadata, int start, int end) {
    }
}
