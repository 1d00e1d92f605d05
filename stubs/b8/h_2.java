package b8;

/** Stand-in for a library class (build name b8.h_2). */
public class h_2 {
}
