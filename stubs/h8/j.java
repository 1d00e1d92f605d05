package h8;

/** Stand-in for a library class (build name h8.j). */
public class j {
}
