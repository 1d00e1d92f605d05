package channel;

/** Stand-in for Flutter's EventChannel.EventSink (build name c6.g_2). */
public interface EventSink {
    void success(Object event);
}
