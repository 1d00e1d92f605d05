package w0;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name w0.p0_2): a fragment state manager (`c` its fragment); plain. */
public class p0_2 {
    public v_2 c;
}
