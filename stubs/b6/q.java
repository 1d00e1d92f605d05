package b6;

/** Stand-in for a library class (build name b6.q). */
public class q {
}
