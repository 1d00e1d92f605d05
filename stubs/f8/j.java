package f8;

/** Stand-in for a library class (build name f8.j). */
public class j {
}
