package textutils;

/** Stand-in for a library class (build name textutils.StringUtils). */
public class StringUtils {
}
