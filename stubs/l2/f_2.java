package l2;

/** Stand-in for a library class (build name l2.f_2). */
public class f_2 {
}
