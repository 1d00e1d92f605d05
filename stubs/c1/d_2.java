package c1;

/** Stand-in for a library class (build name c1.d_2). */
public class d_2 {
}
