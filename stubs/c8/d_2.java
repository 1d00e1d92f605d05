package c8;

/** Stand-in for a library class (build name c8.d_2). */
public class d_2 {
}
