package w0;

/** Stand-in for a library class (build name w0.v_2). */
public class v_2 {
}
