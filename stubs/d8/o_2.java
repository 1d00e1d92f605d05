package d8;

/** Stand-in for a library class (build name d8.o_2). */
public class o_2 {
}
