package l7;

import java.util.LinkedHashMap;

/** Stand-in for kotlin.collections.builders.MapBuilder (build name l7.f_2): w = isReadOnly, s = size, x = Empty. */
public class f_2 extends LinkedHashMap<Object, Object> {
    public static final f_2 x = new f_2(0);
    public boolean w;
    public int s;

    static {
        x.w = true;
    }

    public f_2(int initialCapacity) {
        super(initialCapacity);
    }

    /** checkIsMutable */
    public void b() {
        if (w) throw new UnsupportedOperationException();
    }

    @Override
    public Object put(Object key, Object value) {
        b();
        Object old = super.put(key, value);
        s = size();
        return old;
    }
}
