package g8;

/** Stand-in for a library class (build name g8.s_2). */
public class s_2 {
}
