package app.biometric;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import address.AddressNormalizer;

import channel.EventSink;
import channel.MethodCall;
import channel.MethodCallHandler;
import channel.Result;
import channel.StreamHandler;

import ir.torvolix.torvolix_app.MainActivity;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import messaging.ReplyResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares both channel roles: method calls for one-shot queries and an event stream fed while an
 * SMS receiver is registered.
 */
public final class SmsPlugin implements MethodCallHandler, StreamHandler {
    /**
     * True only while a receiver is registered and an event sink is attached; updateListening
     * recomputes it after every change to either field.
     */
    public static volatile boolean listening;

    public final MainActivity activity;
    public final Handler mainHandler;
    public EventSink eventSink;
    public AppBroadcastReceiver smsReceiver;
    public ReplyResult pendingResult;

    public SmsPlugin(MainActivity activity) {
        this.activity = activity;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The application context is used for both register and unregister, so the receiver is always
     * removed from the same context it was added to.
     */
    public final Context getContext() {
        return this.activity.getApplicationContext();
    }

    public final Map<String, String> permissionStatuses() {
        return MapsKt.mapOf(new Pair("readSms", permissionStatus(Manifest.permission.READ_SMS)), new Pair("receiveSms", permissionStatus(Manifest.permission.RECEIVE_SMS)));
    }

    public final String permissionStatus(String permission) {
        // Every result other than PERMISSION_GRANTED is reported as "denied".
        if (ActivityCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            return "granted";
        }
        return "denied";
    }

    public final void updateListening() {
        listening = this.smsReceiver != null && this.eventSink != null;
    }

    @Override
    public final void onListen(EventSink events) {
        this.eventSink = events;
        updateListening();
    }

    @Override
    public final void onCancel() {
        this.eventSink = null;
        updateListening();
    }

    @Override
    public final void onMethodCall(MethodCall call, Result result) throws IOException, JSONException {
        switch (call.method) {
            case "checkPermissions":
                ((ReplyResult) result).success(permissionStatuses());
                return;
            case "requestPermissions":
                // When both permissions are already granted, the statuses come back at once and no
                // dialog or pending result is involved.
                if (permissionStatus(Manifest.permission.READ_SMS).equals("granted") && permissionStatus(Manifest.permission.RECEIVE_SMS).equals("granted")) {
                    ((ReplyResult) result).success(permissionStatuses());
                    return;
                }
                if (this.pendingResult != null) {
                    ((ReplyResult) result).error("pending", "A permission request is already in progress.", null);
                    return;
                }
                // The result is kept and not answered here. Until something answers and clears
                // pendingResult, every later request that lacks a permission gets the "pending"
                // error.
                this.pendingResult = (ReplyResult) result;
                String[] permissions = {Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
                // Request code of the SMS permission request.
                ActivityCompat.requestPermissions(this.activity, permissions, 7311);
                return;
            case "stopWatch":
                // Safe to call repeatedly: with no receiver this only reports success.
                AppBroadcastReceiver existing = this.smsReceiver;
                if (existing != null) {
                    try {
                        getContext().unregisterReceiver(existing);
                    } catch (IllegalArgumentException e) {
                        // Receiver was not registered anymore.
                    }
                    // Cleared even when unregister threw, so a later startWatch registers a fresh
                    // receiver.
                    this.smsReceiver = null;
                    updateListening();
                }
                ((ReplyResult) result).success(null);
                return;
            case "startWatch":
                if (permissionStatus(Manifest.permission.RECEIVE_SMS).equals("granted")) {
                    AppBroadcastReceiver receiver = this.smsReceiver;
                    // A second startWatch while a receiver exists registers nothing new and still
                    // succeeds.
                    if (receiver == null) {
                        AppBroadcastReceiver created = new AppBroadcastReceiver(this, 1);
                        // Only broadcasters holding BROADCAST_SMS are delivered to this receiver,
                        // so ordinary apps cannot fake an incoming SMS.
                        IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
                        // The overload that takes receiver flags exists only from API 33.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            getContext().registerReceiver(created, filter, Manifest.permission.BROADCAST_SMS, null, Context.RECEIVER_EXPORTED);
                        } else {
                            getContext().registerReceiver(created, filter, Manifest.permission.BROADCAST_SMS, null);
                        }
                        this.smsReceiver = created;
                        updateListening();
                    }
                    ((ReplyResult) result).success(null);
                    return;
                }
                ((ReplyResult) result).error("permission", "RECEIVE_SMS permission is not granted.", null);
                return;
            case "getDeviceInfo":
                // canRequest is true only when READ_SMS is denied and the system asks for a
                // rationale. Granted gives false, and denied without a rationale also gives false,
                // as on a first request or after "don't ask again".
                Map<String, Object> deviceInfo = MapsKt.mapOf(new Pair("manufacturer", Build.MANUFACTURER != null ? Build.MANUFACTURER : ""), new Pair("brand", Build.BRAND != null ? Build.BRAND : ""), new Pair("model", Build.MODEL != null ? Build.MODEL : ""), new Pair("sdkInt", Integer.valueOf(Build.VERSION.SDK_INT)), new Pair("readGranted", permissionStatus(Manifest.permission.READ_SMS).equals("granted")), new Pair("canRequest", (permissionStatus(Manifest.permission.READ_SMS).equals("granted") || !ActivityCompat.shouldShowRequestPermissionRationale(this.activity, Manifest.permission.READ_SMS)) ? false : true));
                ((ReplyResult) result).success(deviceInfo);
                return;
            case "openAppSettings":
                try {
                    Uri packageUri = Uri.fromParts("package", getContext().getPackageName(), null);
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    ((ReplyResult) result).success(true);
                    return;
                } catch (Exception e) {
                    ((ReplyResult) result).success(false);
                    return;
                }
            case "getInboxMessages":
                if (permissionStatus(Manifest.permission.READ_SMS).equals("granted")) {
                    List rawSenders = (List) call.argument("senderList");
                    List senderList = rawSenders == null ? EmptyList.INSTANCE : rawSenders;
                    Set wanted = new LinkedHashSet();
                    for (String sender : (List<String>) senderList) {
                        String trimmed = StringsKt.trim(sender).toString();
                        // Blank entries are skipped. Each remaining sender adds all its address
                        // variants, so a message matches if its address fits any of them.
                        if (trimmed.length() > 0) {
                            wanted.addAll(AddressNormalizer.variants(trimmed));
                        }
                    }
                    // With no usable senders the inbox is not queried at all.
                    if (wanted.isEmpty()) {
                        ((ReplyResult) result).success(Collections.singletonMap("messages", EmptyList.INSTANCE));
                        return;
                    }
                    Number sinceValue = (Number) call.argument("sinceTimestamp");
                    long since = sinceValue != null ? sinceValue.longValue() : 0L;
                    String selection = null;
                    String[] args = null;
                    // since of 0 or below means no date filter. Otherwise it is compared with the
                    // SMS date column, which is milliseconds since the epoch.
                    if (since > 0) {
                        args = new String[]{String.valueOf(since)};
                        selection = "date >= ?";
                    }
                    String[] projection = {"_id", "address", "body", "date", "type"};
                    ArrayList messages = new ArrayList();
                    // Filtering by sender happens in Java after the query, so every inbox row in
                    // the date range is read. Results stay newest first.
                    Cursor cursor = getContext().getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, projection, selection, args, "date DESC");
                    if (cursor != null) {
                        try {
                            int idIdx = cursor.getColumnIndex("_id");
                            int addrIdx = cursor.getColumnIndex("address");
                            int bodyIdx = cursor.getColumnIndex("body");
                            int dateIdx = cursor.getColumnIndex("date");
                            int typeIdx = cursor.getColumnIndex("type");
                            while (cursor.moveToNext()) {
                                String rawAddress = cursor.getString(addrIdx);
                                String address;
                                if (rawAddress != null) {
                                    address = StringsKt.trim(rawAddress).toString();
                                } else {
                                    address = null;
                                }
                                // A null address becomes "" and is still passed to matchesAny.
                                if (address == null) {
                                    address = "";
                                }
                                if (AddressNormalizer.matchesAny(address, wanted)) {
                                    String id = cursor.getString(idIdx);
                                    if (id == null) {
                                        id = "";
                                    }
                                    Pair[] fields = new Pair[5];
                                    fields[0] = new Pair("id", id);
                                    fields[1] = new Pair("address", address);
                                    String body = cursor.getString(bodyIdx);
                                    if (body == null) {
                                        body = "";
                                    }
                                    fields[2] = new Pair("body", body);
                                    fields[3] = new Pair("date", Long.valueOf(cursor.getLong(dateIdx)));
                                    fields[4] = new Pair("type", Integer.valueOf(cursor.getInt(typeIdx)));
                                    messages.add(MapsKt.mapOf(fields));
                                }
                            }
                        } catch (Throwable th) {
                            // On any exception the cursor is closed and the exception is rethrown.
                            // The normal path closes the cursor after the loop instead.
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(cursor, th);
                            }
                        }
                        cursor.close();
                    }
                    ((ReplyResult) result).success(Collections.singletonMap("messages", messages));
                    return;
                }
                ((ReplyResult) result).error("permission", "READ_SMS permission is not granted.", null);
                return;
            case "getRecentSenders":
                if (permissionStatus(Manifest.permission.READ_SMS).equals("granted")) {
                    Integer limit = (Integer) call.argument("limit");
                    // Defaults to 25 and is never below 1. For example, a limit of 0 or -5 becomes
                    // 1.
                    final int maxSenders = Math.max(1, limit != null ? limit.intValue() : 25);
                    final Map bySender = new LinkedHashMap();
                    String[] projection = {"address", "body", "date"};
                    Cursor cursor = getContext().getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, projection, null, null, "date DESC");
                    if (cursor != null) {
                        try {
                            int addrIdx = cursor.getColumnIndex("address");
                            int bodyIdx = cursor.getColumnIndex("body");
                            int dateIdx = cursor.getColumnIndex("date");
                            while (cursor.moveToNext()) {
                                String rawAddress = cursor.getString(addrIdx);
                                String name;
                                if (rawAddress != null) {
                                    name = StringsKt.trim(rawAddress).toString();
                                } else {
                                    name = null;
                                }
                                if (name == null) {
                                    name = "";
                                }
                                if (!StringsKt.isBlank(name)) {
                                    // Rows are grouped by the first address variant, so different
                                    // spellings of one sender share an entry. If there are no
                                    // variants, the trimmed address is the key.
                                    String key = (String) CollectionsKt.firstOrNull(AddressNormalizer.variants(name));
                                    if (key == null) {
                                        key = name;
                                    }
                                    Object known = bySender.get(key);
                                    if (known == null) {
                                        // Because rows arrive newest first, a new entry takes its
                                        // name, preview and date from that sender's latest
                                        // message. Once the limit is reached, unseen senders are
                                        // dropped.
                                        if (bySender.size() < maxSenders) {
                                            String body = cursor.getString(bodyIdx);
                                            String preview = body != null ? body : "";
                                            bySender.put(key, new Snapshot(name, preview, cursor.getLong(dateIdx)));
                                        }
                                    } else {
                                        Snapshot snapshot = (Snapshot) known;
                                        // Counting continues for senders already present even
                                        // after the limit is reached.
                                        snapshot.count++;
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(cursor, th);
                            }
                        }
                        cursor.close();
                    }
                    // LinkedHashMap keeps first-seen order, so senders are listed by most recent
                    // message.
                    Iterable values = bySender.values();
                    ArrayList senderList = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
                    Iterator snapshots = values.iterator();
                    while (snapshots.hasNext()) {
                        Snapshot snapshot = (Snapshot) snapshots.next();
                        senderList.add(MapsKt.mapOf(new Pair("address", snapshot.address), new Pair("bodyPreview", snapshot.preview), new Pair("date", Long.valueOf(snapshot.date)), new Pair("count", Integer.valueOf(snapshot.count))));
                    }
                    ((ReplyResult) result).success(Collections.singletonMap("senders", senderList));
                    return;
                }
                ((ReplyResult) result).error("permission", "READ_SMS permission is not granted.", null);
                return;
            case "setBackgroundConfig":
                Context context = getContext();
                JSONArray storedSenders = new JSONArray();
                List list = (List) call.argument("senders");
                Iterator iterator = (list != null ? list : EmptyList.INSTANCE).iterator();
                while (iterator.hasNext()) {
                    Map item = (Map) iterator.next();
                    Object addressValue = item.get("address");
                    String rawAddress = addressValue instanceof String ? (String) addressValue : null;
                    String address = rawAddress != null ? StringsKt.trim(rawAddress).toString() : null;
                    if (address == null) {
                        address = "";
                    }
                    // Entries whose address is missing, not a String, or blank are left out. A
                    // non-String name is stored as "".
                    if (address.length() > 0) {
                        JSONObject senderJson = new JSONObject().put("address", address);
                        Object nameValue = item.get("name");
                        String senderName = nameValue instanceof String ? (String) nameValue : null;
                        storedSenders.put(senderJson.put("name", senderName != null ? senderName : ""));
                    }
                }
                JSONObject config = new JSONObject();
                Boolean enabled = (Boolean) call.argument("enabled");
                config.put("enabled", enabled != null ? enabled.booleanValue() : false);
                config.put("senders", storedSenders);
                String title = (String) call.argument("title");
                config.put("title", title != null ? title : "");
                String hint = (String) call.argument("hint");
                config.put("hint", hint != null ? hint : "");
                String channelName = (String) call.argument("channelName");
                config.put("channelName", channelName != null ? channelName : "");
                // Each call replaces the whole stored config. apply() writes asynchronously while
                // success is returned at once.
                context.getSharedPreferences("jib_sms_background", Context.MODE_PRIVATE).edit().putString("config", config.toString()).apply();
                ((ReplyResult) result).success(null);
                return;
            // Method names not handled above fall through to notImplemented.
            default:
                break;
        }
        ((ReplyResult) result).notImplemented();
    }
}
