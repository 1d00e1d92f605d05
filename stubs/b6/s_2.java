package b6;

/** Stand-in for a library class (build name b6.s_2). */
public class s_2 {
}
