package v;

/** Stand-in for a library class (build name v.j). */
public class j {
}
