package c1;

/** Stand-in for a library class (build name c1.g_2): a back-progress value; plain. */
public class g_2 {
    public g_2(b_2 backEvent) {
    }
}
