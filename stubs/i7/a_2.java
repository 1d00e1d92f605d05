package i7;

/** Stand-in for a library class (build name i7.a_2). */
public class a_2 {
}
