package b8;

import java.util.Iterator;

/** Stand-in for kotlin.sequences' constrained-once sequence (build name b8.a_2). */
public class a_2 implements Iterable<Object> {
    private final Iterable<Object> sequence;

    public a_2(Iterable<Object> sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<Object> iterator() {
        return sequence.iterator();
    }
}
