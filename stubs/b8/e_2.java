package b8;

/** Stand-in for a library class (build name b8.e_2). */
public class e_2 {
}
