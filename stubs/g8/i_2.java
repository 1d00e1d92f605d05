package g8;

/** Stand-in for a library class (build name g8.i_2). */
public class i_2 {
}
