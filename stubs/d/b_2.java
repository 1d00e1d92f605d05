package d;

/** Stand-in for a library class (build name d.b_2). */
public class b_2 {
}
