package p3;

/** Plain stand-in for an emoji, text or embedding helper (build name p3.h_2): a Tink parameters variant; plain. */
public class h_2 {
    public static final h_2 h = new h_2();
    public static final h_2 i = new h_2();
    public static final h_2 j = new h_2();
}
