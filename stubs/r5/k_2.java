package r5;

/** Stand-in for a library class (build name r5.k_2). */
public class k_2 {
}
