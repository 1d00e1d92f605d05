package g8;

/** Stand-in for a library class (build name g8.t_2). */
public class t_2 {
}
