package g8;

/** Stand-in for a kotlinx.coroutines flow (build name g8.i_2); plain. */
public class i_2 {
    public Object w(Object collector, m7.c_2 continuation) {
        return null;
    }
}
