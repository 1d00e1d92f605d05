package w0;

/** Stand-in for a library class (build name w0.j0_2). */
public class j0_2 {
}
