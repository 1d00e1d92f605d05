package y4;

/** Stand-in for a library class (build name y4.u_2). */
public class u_2 {
}
