/*
 * Registers a handler on each named channel in h and routes platform callbacks back to the
 * handlers it kept. Request code 7411 carries an SMS consent message, 8321 a picked contact and
 * 7311 a permission answer. Each is skipped when its handler field is null, as before h runs or
 * after onDestroy. onDestroy releases receivers and pending state before clearing those fields.
 */
package ir.torvolix.torvolix_app;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.media.session.a_2;

import b6.b_2;
import messaging.ReplyResult;

import c6.p_2;

import com.google.crypto.tink.internal.h0_2;

import m.j3;

import app.biometric.AppBroadcastReceiver;
import app.biometric.BiometricPlugin;
import app.biometric.SmsPlugin;

import r5.j;
import r5.k_2;

import s5.c_2;

import app.card.HomeWidgetHandler;

import app.support.MixedHelper;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;

/**
 * Binds each "ir.torvolix/..." channel to its handler. Handlers kept in fields are reached again
 * from onActivityResult, onRequestPermissionsResult and onDestroy.
 */
public final class MainActivity extends k_2 {
    /**
     * These three fields are set in h and cleared in onDestroy; every callback null-checks them
     * before use.
     */
    public h0_2 contactPickerHandler;
    public MixedHelper smsConsentHandler;
    public SmsPlugin smsReaderHandler;
    /**
     * Channel names are fixed strings; each is passed once to p_2 or b_2 in h.
     */
    public final String biometricCryptoChannel = "ir.torvolix/biometric_crypto";
    public final String smsReaderChannel = "ir.torvolix/sms_reader";
    public final String smsReaderEventsChannel = "ir.torvolix/sms_reader/events";
    public final String smsConsentChannel = "ir.torvolix/sms_consent";
    public final String smsConsentEventsChannel = "ir.torvolix/sms_consent/events";
    public final String contactPickerChannel = "ir.torvolix/contact_picker";
    public final String installSourceChannel = "ir.torvolix/install_source";
    public final String notificationChannelsChannel = "ir.torvolix/notification_channels";
    public final String storeReviewChannel = "ir.torvolix/store_review";
    public final String homeWidgetChannel = "ir.torvolix/home_widget";

    @Override
    public final void h(c_2 flutterEngine) {
        // Fails with NullPointerException right away if the engine is null.
        flutterEngine.getClass();
        j fragment = this.J;
        if (fragment == null) {
            // Falls back to the fragment registered under the "flutter_fragment" tag when field J
            // is null.
            fragment = (j) p().D("flutter_fragment");
        }
        if (fragment == null || !fragment.g0.g) {
            a_2.V(flutterEngine);
        }
        // Every channel below shares this messenger taken from the engine.
        j3 messenger = (j3) flutterEngine.c.p;
        messenger.getClass();
        // BiometricPlugin serves two channels; the second constructor argument, 0 here and 1 for
        // install source, tells the instances apart.
        new p_2(messenger, this.biometricCryptoChannel).b(new BiometricPlugin(this, 0));
        // One SmsPlugin answers both the method channel and the event channel, and the field keeps
        // it for permission results and onDestroy.
        SmsPlugin smsPlugin = new SmsPlugin(this);
        this.smsReaderHandler = smsPlugin;
        new p_2(messenger, this.smsReaderChannel).b(smsPlugin);
        new b_2(messenger, this.smsReaderEventsChannel).e0(smsPlugin);
        // One MixedHelper likewise serves both consent channels and is kept for onActivityResult
        // and onDestroy.
        MixedHelper smsConsent = new MixedHelper(this);
        this.smsConsentHandler = smsConsent;
        new p_2(messenger, this.smsConsentChannel).b(smsConsent);
        new b_2(messenger, this.smsConsentEventsChannel).e0(smsConsent);
        // Kept so that onActivityResult can answer the pending pick for code 8321.
        this.contactPickerHandler = new h0_2(this);
        new p_2(messenger, this.contactPickerChannel).b(this.contactPickerHandler);
        new p_2(messenger, this.installSourceChannel).b(new BiometricPlugin(this, 1));
        new p_2(messenger, this.storeReviewChannel).b(new b6.a_2(this, 14));
        new p_2(messenger, this.homeWidgetChannel).b(new HomeWidgetHandler(this));
        new p_2(messenger, this.notificationChannelsChannel).b(new c3.b_2(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        MixedHelper smsConsent = this.smsConsentHandler;
        // Only request code 7411 with RESULT_OK and a non-empty message is forwarded.
        // Forwarding is posted on the handler's Handler.
        if (smsConsent != null && requestCode == 7411 && resultCode == Activity.RESULT_OK && intent != null) {
            String message = intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            if (message != null && message.length() != 0) {
                ((Handler) smsConsent.secondary).post(new d.d_2(smsConsent, message, 1));
            }
        }
        h0_2 contactPicker = this.contactPickerHandler;
        // Code 8321 is handled only while a result is pending. Clearing pendingResult first means
        // that result is answered only once.
        if (contactPicker != null && requestCode == 8321) {
            ReplyResult result = contactPicker.pendingResult;
            if (result != null) {
                contactPicker.pendingResult = null;
                // A cancelled pick or a missing intent gives null data, which is answered with
                // success(null).
                Uri data = (resultCode != Activity.RESULT_OK || intent == null) ? null : intent.getData();
                if (data == null) {
                    result.success(null);
                } else {
                    try {
                        // The projection order fixes the indexes: 0 is the display name and 1 is
                        // the number. Null values become "".
                        Cursor cursor = contactPicker.activity.getContentResolver().query(data, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                        try {
                            // A null cursor or a cursor with no rows also answers null.
                            if (cursor == null || !cursor.moveToFirst()) {
                                result.success(null);
                            } else {
                                String name = cursor.getString(0);
                                if (name == null) {
                                    name = "";
                                }
                                String phone = cursor.getString(1);
                                if (phone == null) {
                                    phone = "";
                                }
                                // Example reply: {"name": "A", "phone": ""} when the contact has a
                                // name but no number.
                                result.success(MapsKt.mapOf(new Pair("name", name), new Pair("phone", phone)));
                            }
                        } catch (Throwable th) {
                            // Close the cursor with the failure attached, then pass the failure on
                            CloseableKt.closeFinally(cursor, th);
                            throw th;
                        }
                        // On the normal path the cursor is closed with no failure attached.
                        CloseableKt.closeFinally(cursor, null);
                    } catch (Exception e) {
                        // Exceptions from the query, from reading or from closing, including ones
                        // rethrown above, become a "read_failed" error carrying the exception's
                        // message.
                        result.error("read_failed", "Failed to read the picked contact", e.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The SMS plugin's receiver is unregistered first, then its event sink is detached;
        // updateListening runs after each change.
        SmsPlugin smsPlugin = this.smsReaderHandler;
        if (smsPlugin != null) {
            AppBroadcastReceiver smsReceiver = smsPlugin.smsReceiver;
            if (smsReceiver != null) {
                try {
                    smsPlugin.getContext().unregisterReceiver(smsReceiver);
                } catch (IllegalArgumentException e) {
                    // Receiver was not registered
                }
                smsPlugin.smsReceiver = null;
                smsPlugin.updateListening();
            }
            smsPlugin.eventSink = null;
            smsPlugin.updateListening();
            // A pending permission request is dropped without an answer.
            smsPlugin.pendingResult = null;
        }
        this.smsReaderHandler = null;
        MixedHelper smsConsent = this.smsConsentHandler;
        if (smsConsent != null) {
            // For the consent helper, quaternary holds its receiver and primary is the activity
            // used to unregister it.
            AppBroadcastReceiver consentReceiver = (AppBroadcastReceiver) smsConsent.quaternary;
            if (consentReceiver != null) {
                try {
                    ((MainActivity) smsConsent.primary).unregisterReceiver(consentReceiver);
                } catch (IllegalArgumentException e) {
                    // Receiver was not registered
                }
                smsConsent.quaternary = null;
            }
            // tertiary is cleared as well, whether or not a receiver was registered.
            smsConsent.tertiary = null;
        }
        this.smsConsentHandler = null;
        this.contactPickerHandler = null;
        // The base class teardown runs only after all handlers are released.
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both arrays must be non-null, or NullPointerException is thrown before anything else.
        permissions.getClass();
        grantResults.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SmsPlugin smsPlugin = this.smsReaderHandler;
        // Code 7311 is answered once: pendingResult is cleared before the statuses are sent.
        if (smsPlugin != null && requestCode == 7311) {
            ReplyResult result = smsPlugin.pendingResult;
            if (result != null) {
                smsPlugin.pendingResult = null;
                result.success(smsPlugin.permissionStatuses());
            }
        }
    }
}
