package q8;

/** Stand-in for a library class (build name q8.d_2). */
public class d_2 {
}
