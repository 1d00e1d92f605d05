package h8;

/** Stand-in for a library class (build name h8.a_2). */
public class a_2 {
}
