package c1;

/** Stand-in for a library class (build name c1.g_2). */
public class g_2 {
}
