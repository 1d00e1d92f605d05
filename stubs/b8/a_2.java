package b8;

/** Stand-in for a library class (build name b8.a_2). */
public class a_2 {
}
