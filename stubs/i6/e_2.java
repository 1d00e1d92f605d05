package i6;

/** Stand-in for a library class (build name i6.e_2). */
public class e_2 {
}
