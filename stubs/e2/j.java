package e2;

/** Stand-in for a library class (build name e2.j). */
public class j {
}
