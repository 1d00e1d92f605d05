package m0;

/** Stand-in for a library class (build name m0.a_2); plain. */
public class a_2 {
    public a_2(int kind) {
    }
}
