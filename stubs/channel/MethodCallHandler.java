package channel;

/** Stand-in for Flutter's MethodChannel.MethodCallHandler (build name c6.n_2). */
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result) throws Exception;
}
