package j2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** Plain stand-in for a Firebase / transport class (build name j2.a_2): a transport scheduler; plain. */
public class a_2 {
    public static final Logger f = Logger.getLogger("TransportRuntime");
    public final Backends c = new Backends();
    public final Worker e = new Worker();

    public static class Backends {
        /** The backend registered under name; none here. */
        public f2.e_2 a(String name) {
            return null;
        }
    }

    public static class Worker {
        public void f(Runnable job) {
        }
    }
}
