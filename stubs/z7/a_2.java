package z7;

/** Stand-in for a library class (build name z7.a_2). */
public class a_2 {
}
