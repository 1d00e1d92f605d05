package q6;

/** Stand-in for R8's outlined string concatenation (build name q6.h_2). */
public class h_2 {
    public static String e(String first, String second) {
        return first + second;
    }

    public static String f(String first, String second, String third) {
        return first + second + third;
    }

    public static String g(StringBuilder builder, String text, String end) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }
}
