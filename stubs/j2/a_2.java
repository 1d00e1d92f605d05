package j2;

/** Stand-in for a library class (build name j2.a_2). */
public class a_2 {
}
