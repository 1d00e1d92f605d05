package k;

/** Stand-in for a library class (build name k.e_2). */
public class e_2 {
}
