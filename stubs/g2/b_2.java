package g2;

/** Stand-in for a library class (build name g2.b_2). */
public interface b_2 {
}
