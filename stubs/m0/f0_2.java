package m0;

/** Stand-in for a library class (build name m0.f0_2). */
public class f0_2 {
}
