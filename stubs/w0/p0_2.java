package w0;

/** Stand-in for a library class (build name w0.p0_2): a fragment state manager (`c` its fragment); plain. */
public class p0_2 {
    public v_2 c;
}
