package x3;

/** Stand-in for a library class (build name x3.j): HMAC parameters; plain. */
public class j {
    public j(int keySize, int tagSize, i_2 variant, h_2 hashType) {
    }
}
