package collectutils;

import kotlin.collections.ArraysKt;

/** Stand-in for kotlin.collections.ArraysKt (given name collectutils.FloatArrays). */
public class FloatArrays {
    public static float last(float[] array) {
        return ArraysKt.last(array);
    }
}
