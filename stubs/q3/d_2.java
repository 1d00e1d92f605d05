package q3;

/** Stand-in for a library class (build name q3.d_2). */
public class d_2 {
}
