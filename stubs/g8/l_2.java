package g8;

/** Stand-in for a library class (build name g8.l_2). */
public class l_2 {
}
