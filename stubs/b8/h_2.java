package b8;

import java.util.Iterator;

/** Stand-in for kotlin.sequences' iterator sequence (build name b8.h_2). */
public class h_2 implements Iterable<Object> {
    private final Iterator<?> iterator;

    public h_2(Iterator<?> iterator) {
        this.iterator = iterator;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterator<Object> iterator() {
        return (Iterator<Object>) iterator;
    }
}
