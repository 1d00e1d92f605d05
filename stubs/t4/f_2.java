package t4;

/** Stand-in for a library class (build name t4.f_2). */
public class f_2 {
}
