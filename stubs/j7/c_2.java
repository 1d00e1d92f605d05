package j7;

/** Stand-in for a library class (build name j7.c_2). */
public class c_2 {
}
