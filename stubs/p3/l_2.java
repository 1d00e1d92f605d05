package p3;

/** Plain stand-in for an emoji, text or embedding helper (build name p3.l_2): Tink parameters; plain. */
public class l_2 {
    public l_2(int keySize, int ivSize, int tagSize, h_2 variant) {
    }
}
