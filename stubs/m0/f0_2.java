package m0;

/** Plain stand-in for a DataStore class (build name m0.f0_2): a DataStore; plain. */
public class f0_2 {
    /** Its data state; plain. */
    public final State r = new State();

    /** Its inter-process coordinator; plain. */
    public Coordinator g() {
        return new Coordinator();
    }

    /** Reads the data; nothing here. */
    public static Object f(f0_2 store, boolean requireLock) {
        return null;
    }

    /** Reads the data in a coroutine; nothing here. */
    public static Object e(f0_2 store, boolean requireLock, m7.c_2 continuation) {
        return null;
    }

    public static class State {
        /** The current state; none here. */
        public Object f() {
            return null;
        }

        public void j(Object data) {
        }
    }

    public static class Coordinator {
        /** Runs block under the lock; nothing here. */
        public Object b(Object block) {
            return null;
        }
    }
}
