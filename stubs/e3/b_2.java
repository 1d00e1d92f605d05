package e3;

/** Plain stand-in for a Play-services SMS retriever client class (build name e3.b_2): the SMS retriever client (Play services); plain. */
public class b_2 {
    public b_2(Object context, Object activity, Object options, Object api, Object settings) {
    }

    /** Runs a task call; nothing here, no task. */
    public Object b(int kind, Object call) {
        return null;
    }
}
