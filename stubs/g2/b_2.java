package g2;

/** Plain stand-in for a secure-storage class (build name g2.b_2): an operation result. */
public interface b_2 {
    void a(Object details, String message);

    void c(Object value);
}
