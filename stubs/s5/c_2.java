package s5;

/** Stand-in for a library class (build name s5.c_2). */
public class c_2 {
}
