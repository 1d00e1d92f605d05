package c1;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name c1.g_2): a back-progress value; plain. */
public class g_2 {
    public g_2(b_2 backEvent) {
    }
}
