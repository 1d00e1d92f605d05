package d8;

/** Stand-in for a library class (build name d8.x_2). */
public class x_2 {
}
