package a2;

/** Stand-in for a library class (build name a2.a_2). */
public class a_2 {
}
