package l;

/** Stand-in for a library class (build name l.u_2). */
public class u_2 {
}
