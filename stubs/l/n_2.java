package l;

/** Stand-in for a library class (build name l.n_2). */
public class n_2 {
}
