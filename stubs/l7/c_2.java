package l7;

/** Stand-in for a library class (build name l7.c_2). */
public class c_2 {
}
