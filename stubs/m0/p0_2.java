package m0;

/** Plain stand-in for a DataStore class (build name m0.p0_2). */
public class p0_2 {
}
