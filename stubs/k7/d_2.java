package k7;

/** Stand-in for a library class (build name k7.d_2). */
public class d_2 {
}
