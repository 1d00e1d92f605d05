package f2;

/** Stand-in for a library class (build name f2.e_2): a transport backend; plain. */
public class e_2 {
}
