package d8;

/** Stand-in for a library class (build name d8.u_2). */
public class u_2 {
}
