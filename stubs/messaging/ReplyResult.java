package messaging;

import channel.Result;

/** Stand-in for Flutter's method-call reply (build name b6.m_2: c success, e error, d notImplemented). */
public interface ReplyResult extends Result {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
