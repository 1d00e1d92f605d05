package w0;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name w0.j0_2): a fragment-manager back operation; plain. */
public class j0_2 {
    public j0_2(k0_2 manager) {
    }
}
