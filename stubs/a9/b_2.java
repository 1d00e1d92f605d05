package a9;

/** Stand-in for a library class (build name a9.b_2). */
public class b_2 {
}
