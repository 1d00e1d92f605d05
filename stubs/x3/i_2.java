package x3;

/** Stand-in for a library class (build name x3.i_2). */
public class i_2 {
}
