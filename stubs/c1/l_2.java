package c1;

/** Stand-in for a library class (build name c1.l_2). */
public class l_2 {
}
