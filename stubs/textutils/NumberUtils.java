package textutils;

/** Stand-in for a library class (build name textutils.NumberUtils). */
public class NumberUtils {
}
