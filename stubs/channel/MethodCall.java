package channel;

/** Stand-in for a library class (build name channel.MethodCall). */
public class MethodCall {
}
