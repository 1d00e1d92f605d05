package d8;

/** Stand-in for a library class (build name d8.n0). */
public class n0 {
}
