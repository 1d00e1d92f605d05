package h5;

/** Plain stand-in for a secure-storage class (build name h5.j): the secure-storage plugin; plain. */
public class j {
    public k_2 a_3;

    public static void z(Object options) {
    }

    public void d(Object options, o_2 result) {
    }
}
