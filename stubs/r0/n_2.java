package r0;

/** Stand-in for a library class (build name r0.n_2). */
public class n_2 {
}
