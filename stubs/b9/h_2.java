package b9;

/** Stand-in for a library class (build name b9.h_2). */
public class h_2 {
}
