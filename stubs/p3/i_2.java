package p3;

/** Stand-in for a library class (build name p3.i_2). */
public class i_2 {
}
