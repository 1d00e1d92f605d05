package e3;

/** Plain stand-in for a Play-services SMS retriever client class (build name e3.c_2): SMS retriever features; plain. */
public class c_2 {
    public static final t2.c_2 a = new t2.c_2();
}
