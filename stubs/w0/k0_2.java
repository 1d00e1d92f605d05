package w0;

/** Stand-in for a library class (build name w0.k0_2). */
public class k0_2 {
}
