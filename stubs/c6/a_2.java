package c6;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name c6.a_2): a reply wrapper; plain. */
public class a_2 {
    public a_2(Object owner, c_2 reply, int kind) {
    }
}
