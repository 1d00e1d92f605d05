package messaging;

/** Stand-in for a library class (build name messaging.ReplyResult). */
public class ReplyResult {
}
