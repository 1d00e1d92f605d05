package b6;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.biometric.BiometricPlugin;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.Result;

import messaging.ReplyResult;

/**
 * kind 14: the store_review handler; requestReview opens this app's store page, in the installing
 * store when known. w, called from SuspendingStepA, does nothing here.
 */
public final class a_2 implements MethodCallHandler {
    public final Object owner;
    public final int kind;

    public a_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final Object w(Object value, Object continuation) {
        return null;
    }

    @Override
    public final void onMethodCall(MethodCall call, Result result) {
        ReplyResult reply = (ReplyResult) result;
        if (!"requestReview".equals(call.method)) {
            reply.notImplemented();
            return;
        }
        Activity activity = (Activity) this.owner;
        // The installing store first, then any app that opens market: links.
        for (String store : new String[]{BiometricPlugin.installSource(activity), null}) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            try {
                activity.startActivity(store == null ? intent : intent.setPackage(store));
                reply.success(true);
                return;
            } catch (ActivityNotFoundException e) {
                // Try the next store.
            }
        }
        reply.success(false);
    }
}
