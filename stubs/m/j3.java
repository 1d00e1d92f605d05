package m;

import android.util.Log;

import channel.EventSink;
import channel.MethodCall;
import channel.MethodCallHandler;
import channel.StreamHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import messaging.ReplyResult;

/** Stand-in for Flutter's BinaryMessenger (build name m.j3): routes calls and listens on a channel name to its handler, on the calling thread. */
public class j3 {
    private final Map<String, MethodCallHandler> methodHandlers = new HashMap<>();
    private final Map<String, StreamHandler> streamHandlers = new HashMap<>();
    private final Set<String> listening = new HashSet<>();

    /** Sets (or, with null, removes) the handler of a method channel. */
    public void setMethodHandler(String channel, MethodCallHandler handler) {
        methodHandlers.put(channel, handler);
    }

    /** Sets (or, with null, removes) the handler of an event channel. */
    public void setStreamHandler(String channel, StreamHandler handler) {
        streamHandlers.put(channel, handler);
    }

    /**
     * Calls method on channel; the handler answers through reply, now or later. With no handler the
     * reply is notImplemented; a handler that throws answers error("error", message, stack trace).
     */
    public void invoke(String channel, String method, Object arguments, ReplyResult reply) {
        MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        } catch (Exception e) {
            Log.e("MethodChannel#" + channel, "Failed to handle method call", e);
            reply.error("error", e.getMessage(), Log.getStackTraceString(e));
        }
    }

    /** Attaches sink to the event channel (cancelling a sink already attached); false when no handler is set. */
    public boolean listen(String channel, EventSink sink) {
        StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) {
            return false;
        }
        if (!listening.add(channel)) {
            handler.onCancel();
        }
        handler.onListen(sink);
        return true;
    }

    /** Detaches the event channel's sink; false when no handler is set or no sink is attached. */
    public boolean cancel(String channel) {
        StreamHandler handler = streamHandlers.get(channel);
        if (handler == null || !listening.remove(channel)) {
            return false;
        }
        handler.onCancel();
        return true;
    }
}
