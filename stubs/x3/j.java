package x3;

/** Stand-in for a library class (build name x3.j). */
public class j {
}
