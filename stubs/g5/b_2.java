package g5;

/** Stand-in for a library class (build name g5.b_2). */
public class b_2 {
}
