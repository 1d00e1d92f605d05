package k7;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Stand-in for kotlin.collections.EmptyMap (build name k7.n_2). */
public class n_2 {
    public static final Map k = MapsKt.emptyMap();
}
