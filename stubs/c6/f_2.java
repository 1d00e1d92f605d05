package c6;

/** Stand-in for a library class (build name c6.f_2). */
public class f_2 {
}
