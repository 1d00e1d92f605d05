package m0;

/** Stand-in for a library class (build name m0.c0_2). */
public class c0_2 {
}
