package m7;

/** Stand-in for a library class (build name m7.c_2). */
public class c_2 {
}
