package u7;

/** Stand-in for a library class (build name u7.r_2). */
public class r_2 {
}
