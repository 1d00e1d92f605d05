package c6;

/** Stand-in for a library class (build name c6.a_2): a reply wrapper; plain. */
public class a_2 {
    public a_2(Object owner, c_2 reply, int kind) {
    }
}
