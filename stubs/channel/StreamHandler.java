package channel;

/** Stand-in for a library class (build name channel.StreamHandler). */
public interface StreamHandler {
}
