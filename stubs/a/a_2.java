package a;

/** Stand-in for a library class (build name a.a_2). */
public class a_2 {
}
