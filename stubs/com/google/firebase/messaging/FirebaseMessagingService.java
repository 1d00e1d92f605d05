package com.google.firebase.messaging;

/** Stand-in for a library class (build name com.google.firebase.messaging.FirebaseMessagingService). */
public class FirebaseMessagingService {
}
