package v7;

/** Stand-in for a library class (build name v7.p_2). */
public class p_2 {
}
