package k7;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

/** Stand-in for kotlin.collections.MapsKt (build name k7.p_2). */
public class p_2 {
    /** mapOf(vararg pairs) */
    public static Map m0(j7.c_2... pairs) {
        if (pairs.length == 0) return MapsKt.emptyMap();
        Map map = new LinkedHashMap(MapsKt.mapCapacity(pairs.length));
        for (j7.c_2 pair : pairs) map.put(pair.k, pair.l);
        return map;
    }
}
