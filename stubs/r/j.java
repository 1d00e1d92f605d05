package r;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name r.j): a simple array map; plain, it keeps nothing. */
public class j<K, V> {
    public j(int capacity) {
    }

    public V get(Object key) {
        return null;
    }

    public V put(K key, V value) {
        return null;
    }
}
