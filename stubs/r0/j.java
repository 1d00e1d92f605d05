package r0;

/** Stand-in for a library class (build name r0.j). */
public class j {
}
