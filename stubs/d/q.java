package d;

/** Stand-in for a library class (build name d.q). */
public class q {
}
