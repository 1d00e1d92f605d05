package p3;

/** Plain stand-in for an emoji, text or embedding helper (build name p3.i_2): AES-CTR-HMAC parameters (`a` AES, `b` HMAC key size, `e` variant); plain. */
public class i_2 {
    public int a;
    public int b;
    public h_2 e;

    /** Whether keys need an ID; false here. */
    public boolean a() {
        return false;
    }
}
