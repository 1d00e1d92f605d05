package e3;

/** Stand-in for a library class (build name e3.c_2): SMS retriever features; plain. */
public class c_2 {
    public static final t2.c_2 a = new t2.c_2();
}
