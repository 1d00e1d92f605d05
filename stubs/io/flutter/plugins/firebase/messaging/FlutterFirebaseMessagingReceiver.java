package io.flutter.plugins.firebase.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/** Stand-in for the Flutter Firebase-messaging receiver; plain. */
public class FlutterFirebaseMessagingReceiver extends BroadcastReceiver {
    public static final HashMap<String, Object> a = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
