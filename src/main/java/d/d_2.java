package d;

import app.support.MixedHelper;

import channel.EventSink;

/** kind 1: hands the consented SMS text to the consent handler's event sink, when attached. */
public final class d_2 implements Runnable {
    public final Object owner;
    public final Object value;
    public final int kind;

    public d_2(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            EventSink sink = (EventSink) ((MixedHelper) owner).tertiary;
            if (sink != null) {
                sink.success(value);
            }
        }
    }
}
