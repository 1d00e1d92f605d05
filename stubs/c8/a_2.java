package c8;

/** Stand-in for a library class (build name c8.a_2). */
public class a_2 {
}
