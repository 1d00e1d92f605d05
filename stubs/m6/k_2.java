package m6;

/** Stand-in for a library class (build name m6.k_2); plain. */
public class k_2 {
    public Object d(Object value, m7.c_2 continuation) {
        return null;
    }
}
