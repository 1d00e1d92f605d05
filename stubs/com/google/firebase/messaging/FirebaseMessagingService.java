package com.google.firebase.messaging;

import android.content.Intent;

/** Stand-in for Firebase's FirebaseMessagingService; plain. */
public class FirebaseMessagingService {
    /** Handles one message intent; nothing here. */
    public void b(Intent intent) {
    }
}
