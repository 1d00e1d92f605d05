package j7;

/** Stand-in for a library class (build name j7.h_2). */
public class h_2 {
}
