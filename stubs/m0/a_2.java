package m0;

/** Plain stand-in for a DataStore class (build name m0.a_2); plain. */
public class a_2 {
    public a_2(int kind) {
    }
}
