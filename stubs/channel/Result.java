package channel;

/** Stand-in for a library class (build name channel.Result). */
public interface Result {
}
