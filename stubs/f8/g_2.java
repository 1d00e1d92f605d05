package f8;

/** Stand-in for a library class (build name f8.g_2). */
public class g_2 {
}
