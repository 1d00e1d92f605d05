package x3;

/** Plain stand-in for an emoji, text or embedding helper (build name x3.h_2): an HMAC hash type; plain. */
public class h_2 {
    public static final h_2 b = new h_2();
    public static final h_2 c = new h_2();
    public static final h_2 d = new h_2();
    public static final h_2 e = new h_2();
    public static final h_2 f = new h_2();
}
