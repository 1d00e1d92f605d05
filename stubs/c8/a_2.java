package c8;

import java.nio.charset.Charset;

/** Stand-in for kotlin.text.Charsets (build name c8.a_2). */
public class a_2 {
    public static final Charset a = kotlin.text.Charsets.UTF_8;
}
