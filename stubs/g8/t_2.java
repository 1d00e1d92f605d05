package g8;

/** Stand-in for kotlinx.coroutines.flow.FlowKt helpers (build name g8.t_2); plain. */
public class t_2 {
    public static Object a(Object collector, Object flow, Throwable cause, m7.c_2 continuation) {
        return null;
    }

    public static Object b(Object collector, Object channel, boolean consume, m7.c_2 continuation) {
        return null;
    }

    public static Object c(Object flow, m7.c_2 continuation) {
        return null;
    }
}
