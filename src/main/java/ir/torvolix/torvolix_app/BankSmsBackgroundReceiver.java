package ir.torvolix.torvolix_app;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import d8.q;

import ir.torvolix.app.R;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import address.AddressNormalizer;

import app.biometric.Config;
import app.biometric.SmsPlugin;

import q3.m_2;

import v.f0_2;
import v.j;
import v.k_2;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class BankSmsBackgroundReceiver extends BroadcastReceiver {
    public static final int FLAG;

    static {
        FLAG = 0;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Throws NullPointerException at once if context is null.
        context.getClass();
        if (Intrinsics.areEqual(intent.getAction(), Telephony.Sms.Intents.SMS_RECEIVED_ACTION) && !SmsPlugin.listening) {
            // Without a stored config, bankSmsConfig stays null and nothing is posted.
            String storedConfig = context.getSharedPreferences("jib_sms_background", Context.MODE_PRIVATE).getString("config", null);
            Config bankSmsConfig = null;
            if (storedConfig != null) {
                try {
                    JSONObject json = new JSONObject(storedConfig);
                    JSONArray senders = json.optJSONArray("senders");
                    // A missing senders array is treated as empty, which later forces enabled to
                    // false.
                    if (senders == null) {
                        senders = new JSONArray();
                    }
                    IntRange range = RangesKt.until(0, senders.length());
                    ArrayList validSenders = new ArrayList();
                    IntIterator it = range.iterator();
                    while (it.hasNext()) {
                        // optJSONObject returns null for entries that are not objects, so those
                        // entries are skipped.
                        JSONObject senderJson = senders.optJSONObject(it.nextInt());
                        Pair bankSender = null;
                        if (senderJson != null) {
                            String address = senderJson.optString("address");
                            // optString gives an empty string for a missing address, so entries
                            // without a usable address are dropped; each kept entry pairs the
                            // address variants with the configured name.
                            if (!StringsKt.isBlank(address)) {
                                Set addresses = AddressNormalizer.variants(address);
                                String name = senderJson.optString("name");
                                bankSender = new Pair(addresses, name);
                            }
                        }
                        if (bankSender != null) {
                            validSenders.add(bankSender);
                        }
                    }
                    // Example: enabled true with senders [{"name":"X"}] has no valid sender, so
                    // enabled becomes false and no message is handled.
                    boolean enabled = json.optBoolean("enabled") && !validSenders.isEmpty();
                    String title = json.optString("title");
                    if (StringsKt.isBlank(title)) {
                        // With the default title, the notification title is just the sender name.
                        title = "{name}";
                    }
                    String hint = json.optString("hint");
                    String channelName = json.optString("channelName");
                    // Any exception while parsing skips this assignment, so malformed JSON leaves
                    // bankSmsConfig null and nothing is posted.
                    bankSmsConfig = new Config(enabled, validSenders, title, hint, channelName);
                } catch (Exception e) {
                }
            }
            if (bankSmsConfig != null && bankSmsConfig.enabled) {
                SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                // A long SMS arrives as several parts. Sender and timestamp come from the first
                // part, and the body is joined from the bodies of all parts.
                if (parts != null && parts.length != 0) {
                    if (parts.length == 0) {
                        throw new NoSuchElementException("Array is empty.");
                    }
                    String originatingAddress = parts[0].getOriginatingAddress();
                    // A null originating address becomes an empty string, which ends processing at
                    // the length check below.
                    String sender = originatingAddress == null ? null : StringsKt.trim(originatingAddress).toString();
                    if (sender == null) {
                        sender = "";
                    }
                    if (sender.length() != 0) {
                        ArrayList configuredSenders = bankSmsConfig.senders;
                        int size = configuredSenders.size();
                        Pair matched = null;
                        // Senders are checked in config order and the first match wins; with no
                        // match the message is ignored.
                        for (int i = 0; i < size; i++) {
                            Pair candidate = (Pair) configuredSenders.get(i);
                            if (AddressNormalizer.matchesAny(sender, (Set) candidate.getFirst())) {
                                matched = candidate;
                                break;
                            }
                        }
                        if (matched == null) {
                            return;
                        }
                        // Part bodies are joined with no separator, prefix or postfix; a limit of
                        // -1 means the "..." truncation marker is never used.
                        String body = ArraysKt.joinToString(parts, "", "", "", -1, "...", new q(1));
                        if (parts.length == 0) {
                            throw new NoSuchElementException("Array is empty.");
                        }
                        long timestampMillis = parts[0].getTimestampMillis();
                        CharSequence configuredName = (CharSequence) matched.getSecond();
                        // A blank configured name falls back to the trimmed sender address.
                        if (StringsKt.isBlank(configuredName)) {
                            configuredName = sender;
                        }
                        String senderName = (String) configuredName;
                        // From Android 13 the post needs POST_NOTIFICATIONS to be granted;
                        // otherwise the method returns without posting.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || m_2.d(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            // Notification channels exist only from API 26, so older versions skip
                            // channel creation.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                                // The channel is created only once. An existing "jib_bank_sms"
                                // channel keeps its name and importance.
                                if (notificationManager != null && notificationManager.getNotificationChannel("jib_bank_sms") == null) {
                                    String channelName = bankSmsConfig.channelName;
                                    if (StringsKt.isBlank(channelName)) {
                                        // A blank configured channel name falls back to the
                                        // channel id.
                                        channelName = "jib_bank_sms";
                                    }
                                    notificationManager.createNotificationChannel(new NotificationChannel("jib_bank_sms", channelName, NotificationManager.IMPORTANCE_HIGH));
                                }
                            }
                            Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("torvolix://sms-inbox"), context, MainActivity.class);
                            openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // The id comes from the sender and the timestamp, e.g. "BANK" and
                            // 12345 hash "BANK12345". The same message delivered again reuses the
                            // id and replaces its notification, and distinct messages get distinct
                            // PendingIntent request codes unless their hashes collide.
                            int notificationId = (sender + timestampMillis).hashCode();
                            // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent with the
                            // same request code and intent instead of keeping its old extras.
                            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, openIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            k_2 builder = new k_2(context, "jib_bank_sms");
                            builder.G.icon = R.drawable.ic_notification;
                            // Every literal "{name}" in the title is replaced case-sensitively,
                            // e.g. "SMS from {name}" with name "Bank" gives "SMS from Bank".
                            builder.e = k_2.b(StringsKt.replace(bankSmsConfig.title, "{name}", senderName, false));
                            builder.f = k_2.b(body);
                            builder.o = k_2.b(bankSmsConfig.hint);
                            j style = new j(0);
                            style.f = k_2.b(body);
                            builder.f(style);
                            builder.k = Notification.PRIORITY_HIGH;
                            builder.x = Notification.CATEGORY_MESSAGE;
                            builder.s = "jib_bank_sms";
                            builder.c(Notification.FLAG_AUTO_CANCEL, true);
                            builder.g = contentIntent;
                            Notification notification = builder.a();
                            // A SecurityException from posting is swallowed, so a revoked
                            // permission means no notification rather than a crash.
                            try {
                                new f0_2(context).b(null, notificationId, notification);
                                return;
                            } catch (SecurityException e) {
                                return;
                            }
                        }
                        return;
                    }
                }
            }
        }
    }
}
