package listbuilder;

/** Stand-in for a library class (build name listbuilder.SparkSeries). */
public class SparkSeries {
}
