package f8;

/** Stand-in for a library class (build name f8.p_2). */
public class p_2 {
}
