package z7;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Stand-in for kotlin.ranges.IntProgressionIterator with step 1 (build name z7.a_2); m = hasNext. */
public class a_2 implements Iterator<Integer> {
    private final int last;
    public boolean m;
    private int next;

    public a_2(int first, int last) {
        this.last = last;
        this.m = first <= last;
        this.next = m ? first : last;
    }

    @Override
    public boolean hasNext() {
        return m;
    }

    public int nextInt() {
        int value = next;
        if (value == last) {
            if (!m) throw new NoSuchElementException();
            m = false;
        } else {
            next++;
        }
        return value;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
