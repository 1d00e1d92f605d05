package c1;

/** Stand-in for a library class (build name c1.b_2). */
public class b_2 {
}
