package d8;

/** Stand-in for a library class (build name d8.x0_2). */
public class x0_2 {
}
