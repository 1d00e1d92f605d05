package n7;

/** Stand-in for a library class (build name n7.a_2). */
public class a_2 {
}
