package k7;

/** Stand-in for a library class (build name k7.n_2). */
public class n_2 {
}
