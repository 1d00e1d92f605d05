package o7;

/** Stand-in for a library class (build name o7.c_2). */
public class c_2 {
}
