package channel;

/** Stand-in for a library class (build name channel.EventSink). */
public interface EventSink {
}
