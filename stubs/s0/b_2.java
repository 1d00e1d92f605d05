package s0;

/** Stand-in for a library class (build name s0.b_2). */
public class b_2 {
}
