package collectutils;

/** Stand-in for a library class (build name collectutils.Collections2). */
public class Collections2 {
}
