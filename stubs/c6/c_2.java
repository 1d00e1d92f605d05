package c6;

/** Stand-in for a library class (build name c6.c_2). */
public class c_2 {
}
