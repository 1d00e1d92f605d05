package s5;

import m.j3;

/** Stand-in for Flutter's FlutterEngine (build name s5.c_2): its Dart executor `c` carries the messenger. */
public class c_2 {
    public final DartExecutor c = new DartExecutor();

    /** Stand-in for Flutter's DartExecutor; `p` is its binary messenger, an m.j3. */
    public static final class DartExecutor {
        public final Object p = new j3();
    }

    /** Plain: the back-gesture channel (`a` its method channel); nothing is sent, there is no Dart side here. */
    public final BackGestureChannel j = new BackGestureChannel();

    public static final class BackGestureChannel {
        public final Invoker a = new Invoker();
    }

    public static final class Invoker {
        /** invokeMethod; nothing here. */
        public void a(String method, Object arguments, Object callback) {
        }
    }
}
