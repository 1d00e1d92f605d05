package b6;

/** Stand-in for a library class (build name b6.d_2). */
public class d_2 {
}
