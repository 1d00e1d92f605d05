package e2;

/** Plain stand-in for a Firebase / transport class (build name e2.i_2). */
public class i_2 {
}
