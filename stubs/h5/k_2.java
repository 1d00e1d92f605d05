package h5;

/** Plain stand-in for a secure-storage class (build name h5.k_2): secure-storage options; plain. */
public class k_2 {
    public boolean d;

    /** The preferences file name; none here. */
    public String b() {
        return null;
    }
}
