package p3;

/** Stand-in for a library class (build name p3.o_2). */
public class o_2 {
}
