package a9;

/** Stand-in for a library class (build name a9.b_2). */
public class b_2 {
    /** text + value */
    public static String j(String text, int value) {
        return text + value;
    }
}
