package m0;

/** Stand-in for a library class (build name m0.t0_2). */
public class t0_2 {
}
