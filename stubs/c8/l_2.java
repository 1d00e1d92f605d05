package c8;

import kotlin.text.StringsKt;

/** Stand-in for kotlin.text.StringsKt (build name c8.l_2). */
public class l_2 {
    /** replace(oldValue, newValue) */
    public static String u0(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
