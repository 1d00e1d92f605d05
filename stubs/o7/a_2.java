package o7;

/** Stand-in for a library class (build name o7.a_2). */
public class a_2 {
}
