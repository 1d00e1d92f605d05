package io.flutter.plugins.firebase.messaging;

import java.util.HashMap;

/** Stand-in for the Flutter Firebase-messaging receiver; plain. */
public class FlutterFirebaseMessagingReceiver {
    public static final HashMap<String, Object> a = new HashMap<>();
}
