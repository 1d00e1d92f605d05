package collectutils;

/** Stand-in for a library class (build name collectutils.FloatArrays). */
public class FloatArrays {
}
