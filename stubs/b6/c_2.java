package b6;

/** Stand-in for a library class (build name b6.c_2). */
public class c_2 {
}
