package k7;

/** Stand-in for a library class (build name k7.f_2). */
public class f_2 {
}
