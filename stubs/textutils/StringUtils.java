package textutils;

import kotlin.text.StringsKt;

/** Stand-in for kotlin.text.StringsKt (given name textutils.StringUtils). */
public class StringUtils {
    public static CharSequence trim(String text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }

    /** padStart(2, '0') */
    public static String padTwo(String text) {
        return StringsKt.padStart(text, 2, '0');
    }

    /** take(n) */
    public static String takeFirst(String text, int n) {
        return StringsKt.take(text, n);
    }
}
