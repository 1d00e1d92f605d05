package v;

/** Stand-in for a library class (build name v.f0_2). */
public class f0_2 {
}
