package i5;

/** Stand-in for a library class (build name i5.b_2). */
public class b_2 {
}
