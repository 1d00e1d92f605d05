package a9;

/** Stand-in for a string-building helper (build name a9.b_2). */
public class b_2 {
    /** text + value */
    public static String j(String text, int value) {
        return text + value;
    }

    /** prefix + value + suffix */
    public static String k(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
