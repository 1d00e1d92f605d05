package j7;

/** Stand-in for a library class (build name j7.d_2). */
public class d_2 {
}
