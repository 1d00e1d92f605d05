package q6;

/** Stand-in for a library class (build name q6.h_2). */
public class h_2 {
}
