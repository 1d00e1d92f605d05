package k7;

/** Stand-in for a library class (build name k7.e_2). */
public class e_2 {
}
