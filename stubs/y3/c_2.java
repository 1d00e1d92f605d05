package y3;

/** Stand-in for a library class (build name y3.c_2). */
public class c_2 {
}
