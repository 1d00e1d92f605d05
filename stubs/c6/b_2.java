package c6;

/** Stand-in for a library class (build name c6.b_2). */
public class b_2 {
}
