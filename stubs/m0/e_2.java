package m0;

/** Stand-in for a library class (build name m0.e_2). */
public class e_2 {
}
