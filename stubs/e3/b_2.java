package e3;

/** Stand-in for a library class (build name e3.b_2). */
public class b_2 {
}
