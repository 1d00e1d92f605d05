package m0;

/** Plain stand-in for a DataStore class (build name m0.c0_2). */
public class c0_2 {
}
