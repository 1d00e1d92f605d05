package m0;

/** Plain stand-in for a DataStore class (build name m0.e_2). */
public class e_2 {
}
