package m7;

/** Stand-in for a library class (build name m7.g_2). */
public class g_2 {
}
