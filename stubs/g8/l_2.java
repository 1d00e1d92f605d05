package g8;

/** Stand-in for a kotlinx.coroutines flow (build name g8.l_2); plain. */
public class l_2 {
    public Object d(Object collector, m7.c_2 continuation) {
        return null;
    }
}
