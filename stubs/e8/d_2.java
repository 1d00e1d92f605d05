package e8;

/** Stand-in for a library class (build name e8.d_2). */
public class d_2 {
}
