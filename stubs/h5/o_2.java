package h5;

/** Plain stand-in for a secure-storage class (build name h5.o_2): a secure-storage result callback. */
public interface o_2 {
    void b(Object value);

    void q(Exception e);
}
