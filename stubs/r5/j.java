package r5;

/** Stand-in for a library class (build name r5.j). */
public class j {
}
