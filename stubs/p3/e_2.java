package p3;

/** Stand-in for a library class (build name p3.e_2). */
public class e_2 {
}
