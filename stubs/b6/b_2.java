package b6;

/** Stand-in for a library class (build name b6.b_2). */
public class b_2 {
}
