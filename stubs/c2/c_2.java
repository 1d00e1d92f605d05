package c2;

/** Stand-in for a library class (build name c2.c_2). */
public class c_2 {
}
