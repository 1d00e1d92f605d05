package o7;

/** Stand-in for a library class (build name o7.d_2). */
public class d_2 {
}
