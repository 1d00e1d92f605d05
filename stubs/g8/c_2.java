package g8;

/** Stand-in for a kotlinx.coroutines flow (build name g8.c_2); plain. */
public class c_2 {
    public Object a(Object collector, m7.c_2 continuation) {
        return null;
    }
}
