package t2;

/** Stand-in for a library class (build name t2.c_2). */
public class c_2 {
}
