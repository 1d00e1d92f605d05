package f0;

/** Stand-in for a library class (build name f0.a_2). */
public class a_2 {
}
