package c8;

/** Stand-in for a library class (build name c8.l_2). */
public class l_2 {
}
