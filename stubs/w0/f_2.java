package w0;

/** Stand-in for a library class (build name w0.f_2). */
public class f_2 {
}
