package com.google.crypto.tink.internal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.ContactsContract;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.Result;

import ir.torvolix.torvolix_app.MainActivity;

import messaging.ReplyResult;

/**
 * The contact_picker handler: pick opens the phone-number picker for result 8321, keeping the
 * result in pendingResult until MainActivity.onActivityResult answers it. The (Object, Object, int)
 * constructor (used by MixedHelper) and w (called from the suspending steps) do nothing here.
 */
public final class h0_2 implements MethodCallHandler {
    public MainActivity activity;
    public ReplyResult pendingResult;

    public h0_2(MainActivity activity) {
        this.activity = activity;
    }

    public h0_2(Object owner, Object value, int kind) {
    }

    public final Object w(Object value, Object continuation) {
        return null;
    }

    @Override
    public final void onMethodCall(MethodCall call, Result result) {
        ReplyResult reply = (ReplyResult) result;
        if (!"pick".equals(call.method)) {
            reply.notImplemented();
            return;
        }
        if (this.pendingResult != null) {
            reply.error("pending", "A contact pick is already in progress.", null);
            return;
        }
        this.pendingResult = reply;
        try {
            this.activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 8321);
        } catch (ActivityNotFoundException e) {
            this.pendingResult = null;
            reply.error("unavailable", "No contact picker is available.", null);
        }
    }
}
