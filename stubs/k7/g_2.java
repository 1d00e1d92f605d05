package k7;

/** Stand-in for a library class (build name k7.g_2). */
public class g_2 {
}
