package c6;

/** Stand-in for a library class (build name c6.a_2). */
public class a_2 {
}
