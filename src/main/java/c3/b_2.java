package c3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.Result;

import messaging.ReplyResult;

/** The notification_channels handler: createChannel {id, name, description, importance}. */
public final class b_2 implements MethodCallHandler {
    public final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    @Override
    public final void onMethodCall(MethodCall call, Result result) {
        ReplyResult reply = (ReplyResult) result;
        if (!"createChannel".equals(call.method)) {
            reply.notImplemented();
            return;
        }
        // Channels exist only from API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            reply.success(false);
            return;
        }
        Integer importance = call.argument("importance");
        NotificationChannel channel = new NotificationChannel(call.argument("id"), call.<String>argument("name"), importance != null ? importance : NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(call.argument("description"));
        this.context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        reply.success(true);
    }
}
