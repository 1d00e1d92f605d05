package r;

/** Stand-in for a library class (build name r.j). */
public class j {
}
