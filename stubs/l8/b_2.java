package l8;

/** Stand-in for a library class (build name l8.b_2). */
public class b_2 {
}
