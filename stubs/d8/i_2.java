package d8;

/** Stand-in for a library class (build name d8.i_2). */
public class i_2 {
}
