package h5;

/** Stand-in for a library class (build name h5.k_2). */
public class k_2 {
}
