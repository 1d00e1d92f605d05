package g8;

/** Stand-in for a library class (build name g8.u_2). */
public class u_2 {
}
