package channel;

/** Stand-in for Flutter's EventChannel.StreamHandler (build name c6.h_2; onListen was f). */
public interface StreamHandler {
    void onListen(EventSink events);

    void onCancel();
}
