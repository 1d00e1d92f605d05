package m0;

/** Stand-in for a library class (build name m0.f0_2): a DataStore; plain. */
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

    public static class State {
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
