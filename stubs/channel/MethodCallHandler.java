package channel;

/** Stand-in for a library class (build name channel.MethodCallHandler). */
public interface MethodCallHandler {
}
