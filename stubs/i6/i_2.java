package i6;

/** Stand-in for a library class (build name i6.i_2). */
public class i_2 {
}
