package d4;

/** Stand-in for a library class (build name d4.a_2). */
public class a_2 {
}
