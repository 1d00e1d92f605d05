package p3;

/** Plain stand-in for an emoji, text or embedding helper (build name p3.o_2): Tink parameters; plain. */
public class o_2 {
    public o_2(int keySize, int ivSize, int tagSize, h_2 variant) {
    }
}
