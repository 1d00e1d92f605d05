package m0;

/** Stand-in for a library class (build name m0.p0_2). */
public class p0_2 {
}
