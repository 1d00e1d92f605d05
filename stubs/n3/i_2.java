package n3;

/** Stand-in for a library class (build name n3.i_2). */
public class i_2 {
}
