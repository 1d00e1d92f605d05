package e3;

/** Stand-in for a library class (build name e3.c_2). */
public class c_2 {
}
