package io.flutter.plugins.firebase.messaging;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the Flutter Firebase-messaging background service; plain. */
public class FlutterFirebaseMessagingBackgroundService {
    /** Enqueues the message work; nothing here. */
    public static void d(Context context, Intent intent, boolean highPriority) {
    }
}
