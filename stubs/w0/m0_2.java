package w0;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name w0.m0_2): the fragment-manager view model; plain. */
public class m0_2 {
    public void f(v_2 fragment) {
    }
}
