package textutils;

import kotlin.text.StringsKt;

/** Stand-in for kotlin.text.StringsKt's number screening (given name textutils.NumberUtils). */
public class NumberUtils {
    /** true when toDoubleOrNull() gives a number */
    public static boolean isNumeric(String text) {
        return StringsKt.toDoubleOrNull(text) != null;
    }
}
