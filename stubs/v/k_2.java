package v;

/** Stand-in for a library class (build name v.k_2). */
public class k_2 {
}
