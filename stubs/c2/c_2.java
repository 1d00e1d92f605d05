package c2;

/** Plain stand-in for a Firebase / transport class (build name c2.c_2): a transport backend; plain. */
public class c_2 extends f2.e_2 {
    /** Decorates the event; as it is. */
    public e2.i_2 a(e2.i_2 event) {
        return event;
    }
}
