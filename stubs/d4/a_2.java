package d4;

/** Plain stand-in for an emoji, text or embedding helper (build name d4.a_2): Tink's byte array wrapper (`a` the bytes); plain. */
public class a_2 {
    public byte[] a = new byte[0];
}
