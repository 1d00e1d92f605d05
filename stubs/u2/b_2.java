package u2;

/** Stand-in for a library class (build name u2.b_2). */
public class b_2 {
}
