package p3;

/** Stand-in for a library class (build name p3.l_2). */
public class l_2 {
}
