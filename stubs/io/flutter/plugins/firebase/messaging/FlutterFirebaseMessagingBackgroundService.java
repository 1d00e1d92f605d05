package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for the Flutter Firebase-messaging background service; plain. */
public class FlutterFirebaseMessagingBackgroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Enqueues the message work; nothing here. */
    public static void d(Context context, Intent intent, boolean highPriority) {
    }
}
