package u2;

/** Stand-in for a library class (build name u2.g_2). */
public class g_2 {
}
