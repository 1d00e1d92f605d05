package x3;

/** Plain stand-in for an emoji, text or embedding helper (build name x3.j): HMAC parameters; plain. */
public class j {
    public j(int keySize, int tagSize, i_2 variant, h_2 hashType) {
    }
}
