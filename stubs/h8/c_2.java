package h8;

/** Stand-in for a library class (build name h8.c_2). */
public class c_2 {
}
