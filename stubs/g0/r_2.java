package g0;

/** Stand-in for a library class (build name g0.r_2). */
public class r_2 {
}
