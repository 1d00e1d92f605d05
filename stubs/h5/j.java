package h5;

/** Stand-in for a library class (build name h5.j). */
public class j {
}
