package c6;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name c6.l_2): a message codec; plain. */
public class l_2 {
    /** Encodes message; nothing here. */
    public Object a(Object message) {
        return null;
    }
}
