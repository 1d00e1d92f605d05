package g2;

/** Stand-in for a library class (build name g2.b_2): an operation result. */
public interface b_2 {
    void a(Object details, String message);

    void c(Object value);
}
