package l8;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name l8.b_2): a mutex; plain. */
public class b_2 {
    /** lock; nothing here. */
    public Object c() {
        return null;
    }

    /** unlock(owner); nothing here. */
    public void e(Object owner) {
    }
}
