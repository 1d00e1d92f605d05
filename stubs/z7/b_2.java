package z7;

import java.util.Iterator;

/** Stand-in for kotlin.ranges.IntRange (build name z7.b_2). */
public class b_2 implements Iterable<Integer> {
    public static final b_2 EMPTY = new b_2(1, 0);
    public final int first;
    public final int last;

    public b_2(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new a_2(first, last);
    }
}
