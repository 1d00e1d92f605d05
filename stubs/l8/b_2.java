package l8;

/** Stand-in for a library class (build name l8.b_2): a mutex; plain. */
public class b_2 {
    /** lock; nothing here. */
    public Object c() {
        return null;
    }

    /** unlock(owner); nothing here. */
    public void e(Object owner) {
    }
}
