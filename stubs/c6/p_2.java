package c6;

import channel.MethodCallHandler;

import m.j3;

/** Stand-in for Flutter's MethodChannel (build name c6.p_2). */
public class p_2 {
    public final j3 messenger;
    public final String name;

    public p_2(j3 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** setMethodCallHandler */
    public void b(MethodCallHandler handler) {
        messenger.setMethodHandler(name, handler);
    }
}
