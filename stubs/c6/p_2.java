package c6;

/** Stand-in for a library class (build name c6.p_2). */
public class p_2 {
}
