package h1;

/** Stand-in for a library class (build name h1.e_2). */
public class e_2 {
}
