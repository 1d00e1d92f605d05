package p0;

/** Stand-in for a library class (build name p0.i_2). */
public class i_2 {
}
