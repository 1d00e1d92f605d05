package q4;

/** Stand-in for a library class (build name q4.e_2). */
public class e_2 {
}
