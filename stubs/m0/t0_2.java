package m0;

/** Plain stand-in for a DataStore class (build name m0.t0_2): a completion handler; plain. */
public class t0_2 {
    public t0_2(Object owner, Object value, int kind) {
    }
}
