package k;

/** Stand-in for a library class (build name k.a_2). */
public class a_2 {
}
