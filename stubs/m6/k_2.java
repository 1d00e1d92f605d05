package m6;

/** Stand-in for a library class (build name m6.k_2). */
public class k_2 {
}
