package tuples;

/** Stand-in for a library class (build name tuples.Pair). */
public class Pair {
}
