package d8;

/** Stand-in for a library class (build name d8.a_2). */
public class a_2 {
}
