package s0;

import java.nio.ByteBuffer;

/** Plain stand-in for an emoji, text or embedding helper (build name s0.b_2): a flat-buffer table (emoji metadata); plain. */
public class b_2 {
    public int k;
    public ByteBuffer n;

    /** The offset of a field; 0 (absent) here. */
    public int a(int field) {
        return 0;
    }
}
