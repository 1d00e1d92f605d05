package r0;

/** Stand-in for a library class (build name r0.r_2). */
public class r_2 {
}
