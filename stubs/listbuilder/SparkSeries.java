package listbuilder;

import java.util.ArrayList;

/** Stand-in for kotlin.collections.builders.ListBuilder (given name listbuilder.SparkSeries). */
public class SparkSeries extends ArrayList<Object> {
    public static final SparkSeries EMPTY = new SparkSeries(0);
    public int length;
    public boolean readOnly;

    static {
        EMPTY.readOnly = true;
    }

    public SparkSeries(int initialCapacity) {
        super(initialCapacity);
    }

    /** checkIsMutable */
    public void checkMutable() {
        if (readOnly) throw new UnsupportedOperationException();
    }

    @Override
    public boolean add(Object element) {
        checkMutable();
        super.add(element);
        length = size();
        return true;
    }
}
