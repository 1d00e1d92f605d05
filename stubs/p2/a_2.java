package p2;

/** Stand-in for a library class (build name p2.a_2). */
public class a_2 {
}
