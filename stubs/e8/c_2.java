package e8;

/** Stand-in for a library class (build name e8.c_2). */
public class c_2 {
}
