package q6;

/** Stand-in for a library class (build name q6.g_2). */
public class g_2 {
}
