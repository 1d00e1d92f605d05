package k7;

/** Stand-in for a library class (build name k7.p_2). */
public class p_2 {
}
