package app.biometric;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import app.support.MixedHelper;

import channel.EventSink;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * kind 1: SmsPlugin's SMS_RECEIVED watch, posting {address, body, date} to its event sink.
 * kind 0: the SMS consent receiver of MixedHelper (type 6), starting the consent dialog.
 */
public final class AppBroadcastReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public AppBroadcastReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (kind == 0) {
            if (!"com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                return;
            }
            Intent consent = intent.getParcelableExtra("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
            if (consent != null) {
                try {
                    ((Activity) ((MixedHelper) owner).primary).startActivityForResult(consent, 7411);
                } catch (ActivityNotFoundException e) {
                    // No consent screen to show.
                }
            }
            return;
        }
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (parts == null) {
            return;
        }
        // The parts of a long message are joined per sender; the date is the first part's.
        Map<String, Map<String, Object>> events = new LinkedHashMap<>();
        for (SmsMessage part : parts) {
            String address = part.getOriginatingAddress() == null ? "" : part.getOriginatingAddress();
            String body = part.getMessageBody() == null ? "" : part.getMessageBody();
            Map<String, Object> event = events.get(address);
            if (event == null) {
                event = new LinkedHashMap<>();
                event.put("address", address);
                event.put("body", body);
                event.put("date", part.getTimestampMillis());
                events.put(address, event);
            } else {
                event.put("body", event.get("body") + body);
            }
        }
        SmsPlugin plugin = (SmsPlugin) owner;
        for (Map<String, Object> event : events.values()) {
            plugin.mainHandler.post(() -> {
                EventSink sink = plugin.eventSink;
                if (sink != null) {
                    sink.success(event);
                }
            });
        }
    }
}
