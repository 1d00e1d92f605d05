package w0;

/** Stand-in for a library class (build name w0.y_2). */
public class y_2 {
}
