package io.flutter.plugins.firebase.messaging;

/** Stand-in for a library class (build name io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingReceiver). */
public class FlutterFirebaseMessagingReceiver {
}
