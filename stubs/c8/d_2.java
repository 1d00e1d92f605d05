package c8;

import java.util.List;

import kotlin.text.StringsKt;

/** Stand-in for kotlin.text.StringsKt (build name c8.d_2). */
public class d_2 {
    /** split(vararg delimiters) */
    public static List<String> E0(CharSequence text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** trim() */
    public static CharSequence J0(String text) {
        return StringsKt.trim(text);
    }

    /** isBlank() */
    public static boolean z0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
