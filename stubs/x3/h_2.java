package x3;

/** Stand-in for a library class (build name x3.h_2). */
public class h_2 {
}
