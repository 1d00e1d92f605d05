package f8;

/** Stand-in for a library class (build name f8.b_2). */
public class b_2 {
}
