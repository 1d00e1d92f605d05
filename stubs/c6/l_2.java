package c6;

/** Stand-in for a library class (build name c6.l_2): a message codec; plain. */
public class l_2 {
    /** Encodes message; nothing here. */
    public Object a(Object message) {
        return null;
    }
}
