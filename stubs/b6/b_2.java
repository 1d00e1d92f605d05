package b6;

import channel.StreamHandler;

import m.j3;

/** Stand-in for Flutter's EventChannel (build name b6.b_2). */
public class b_2 {
    public final j3 messenger;
    public final String name;

    public b_2(j3 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** setStreamHandler */
    public void e0(StreamHandler handler) {
        messenger.setStreamHandler(name, handler);
    }

    /** Plain: a library role of this merged class (a provider's get); nothing here. */
    public Object get() {
        return null;
    }
}
