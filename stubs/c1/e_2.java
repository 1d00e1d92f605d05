package c1;

/** Stand-in for a library class (build name c1.e_2). */
public class e_2 {
}
