package f2;

/** Plain stand-in for a Firebase / transport class (build name f2.e_2): a transport backend; plain. */
public class e_2 {
}
