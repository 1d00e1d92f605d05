package h5;

/** Stand-in for a library class (build name h5.o_2). */
public interface o_2 {
}
