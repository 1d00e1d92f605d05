package channel;

/** Stand-in for Flutter's MethodChannel.Result (build name c6.o_2); the code answers through messaging.ReplyResult. */
public interface Result {
}
