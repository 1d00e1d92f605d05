package h8;

/** Stand-in for a library class (build name h8.g_2). */
public class g_2 {
}
