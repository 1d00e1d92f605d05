package y4;

/** Stand-in for a library class (build name y4.t_2). */
public class t_2 {
}
