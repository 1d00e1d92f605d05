package c6;

/** Stand-in for a library class (build name c6.l_2). */
public class l_2 {
}
