package e2;

/** Stand-in for a library class (build name e2.i_2). */
public class i_2 {
}
