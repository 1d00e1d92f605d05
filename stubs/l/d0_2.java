package l;

/** Stand-in for a library class (build name l.d0_2). */
public class d0_2 {
}
