package d4;

/** Stand-in for a library class (build name d4.a_2): Tink's byte array wrapper (`a` the bytes); plain. */
public class a_2 {
    public byte[] a = new byte[0];
}
