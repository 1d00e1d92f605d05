package j7;

/** Stand-in for a library class (build name j7.e_2). */
public class e_2 {
}
