package r5;

/** Plain stand-in for a Play-services SMS retriever client class (build name r5.a0): a Play-services task-call builder; plain. */
public class a0 {
    public boolean a;
    public int b;
    public Object c;
    public t2.c_2[] d;

    /** The built call; none here. */
    public Object a() {
        return null;
    }
}
