package g8;

/** Stand-in for a kotlinx.coroutines flow (build name g8.s_2); plain. */
public class s_2 {
    public Object w(Object collector, m7.c_2 continuation) {
        return null;
    }
}
