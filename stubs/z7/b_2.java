package z7;

/** Stand-in for a library class (build name z7.b_2). */
public class b_2 {
}
