package b8;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for kotlin.sequences.SequencesKt (build name b8.e_2). */
public class e_2 {
    /** toList. */
    public static List<Object> Y(Iterable<Object> sequence) {
        List<Object> list = new ArrayList<>();
        for (Object item : sequence) {
            list.add(item);
        }
        return list;
    }
}
