package r5;

/** Stand-in for a library class (build name r5.a0). */
public class a0 {
}
