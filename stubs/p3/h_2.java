package p3;

/** Stand-in for a library class (build name p3.h_2). */
public class h_2 {
}
