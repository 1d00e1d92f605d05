package g8;

/** Stand-in for a library class (build name g8.c_2). */
public class c_2 {
}
