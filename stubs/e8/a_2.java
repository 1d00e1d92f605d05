package e8;

/** Stand-in for a library class (build name e8.a_2). */
public class a_2 {
}
