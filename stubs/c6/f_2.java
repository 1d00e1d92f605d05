package c6;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name c6.f_2): a binary messenger; plain. */
public class f_2 {
    /** send(channel, message, reply); nothing here. */
    public void a(String channel, Object message, Object reply) {
    }

    /** setMessageHandler(channel, handler, taskQueue); nothing here. */
    public void f(String channel, Object handler, Object taskQueue) {
    }

    /** setMessageHandler(channel, handler); nothing here. */
    public void g(String channel, Object handler) {
    }
}
