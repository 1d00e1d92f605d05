package l7;

/** Stand-in for a library class (build name l7.f_2). */
public class f_2 {
}
