package r0;

/** Stand-in for a library class (build name r0.p_2). */
public class p_2 {
}
