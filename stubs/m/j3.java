package m;

/** Stand-in for a library class (build name m.j3). */
public class j3 {
}
