/*
 * Exercises the SMS reading channel end to end: permission requests and device info, inbox queries
 * against a fake inbox provider, and the watch stream fed by synthetic incoming SMS broadcasts.
 * Each test builds its own activity and talks to the channel through the call helper. The sms and
 * receive helpers are public static so other tests can inject incoming messages the same way.
 */
package app.biometric;

import static ir.torvolix.torvolix_app.MainActivityTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import ir.torvolix.torvolix_app.MainActivity;
import ir.torvolix.torvolix_app.MainActivityTest.Reply;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import m.j3;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import platform.SmsInboxProvider;

/** The sms_reader channel and its events stream, as the Flutter side calls them. */
@RunWith(RobolectricTestRunner.class)
public class SmsReaderTest {
    static final String READ = "android.permission.READ_SMS", RECEIVE = "android.permission.RECEIVE_SMS";

    /** An SMS_RECEIVED broadcast carrying one real 3GPP SMS-DELIVER PDU (UCS-2 body). */
    public static Intent sms(String from, String body) {
        // Each pair of address digits is written with its two characters swapped, and an odd count
        // is padded with F. For example, digits 12345 become pairs 12, 34 and 5F, written as 0x21,
        // 0x43 and 0xF5. The length byte counts digits, not bytes.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String digits = from.replace("+", "");
        pdu.write(0);
        pdu.write(0x04);
        pdu.write(digits.length());
        // The type byte depends only on whether the address began with '+'; the plus itself is not
        // among the encoded digits.
        pdu.write(from.startsWith("+") ? 0x91 : 0x81);
        String padded = digits.length() % 2 == 0 ? digits : digits + "F";
        for (int i = 0; i < padded.length(); i += 2) {
            pdu.write(Integer.parseInt("" + padded.charAt(i + 1) + padded.charAt(i), 16));
        }
        pdu.write(0);
        pdu.write(0x08);
        for (int b : new int[]{0x42, 0x10, 0x20, 0x30, 0x40, 0x50, 0x00}) pdu.write(b);
        // The body goes out as UTF-16 big-endian, so non-Latin text survives; its length byte
        // counts bytes, so "late" gives 8.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }

    /** Sends it as the system would (holding BROADCAST_SMS) and lets the main looper deliver. */
    public static void receive(Application app, String from, String body) {
        shadowOf(app).grantPermissions("android.permission.BROADCAST_SMS");
        app.sendBroadcast(sms(from, body));
        // Idling delivers the broadcast, so any event is recorded before the caller's next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static j3 messenger(MainActivity activity) {
        return (j3) activity.getFlutterEngine().c.p;
    }

    @Test
    public void permissionsDeviceInfoAndSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        j3 m = messenger(activity);
        Application app = activity.getApplication();

        // Without READ_SMS or RECEIVE_SMS, reading the inbox, listing senders and watching all
        // refuse with the permission error.
        for (String method : new String[]{"getInboxMessages", "getRecentSenders", "startWatch"}) {
            assertEquals(method, "error:permission", call(m, "sms_reader", method, null).kind);
        }
        Map<?, ?> info = (Map<?, ?>) call(m, "sms_reader", "getDeviceInfo", null).value;
        assertEquals(35, info.get("sdkInt"));
        assertEquals(false, info.get("readGranted"));
        // canRequest starts false and turns true once the system would show a rationale for
        // READ_SMS.
        assertEquals(false, info.get("canRequest"));
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        assertEquals(true, ((Map<?, ?>) call(m, "sms_reader", "getDeviceInfo", null).value).get("canRequest"));

        // Without the permissions the answer waits for the 7311 result; a second request meanwhile is "pending".
        Reply request = call(m, "sms_reader", "requestPermissions", null);
        assertNull(request.kind);
        assertEquals(7311, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("error:pending", call(m, "sms_reader", "requestPermissions", null).kind);
        shadowOf(app).grantPermissions(READ, RECEIVE);
        // A result under another request code is ignored and the reply stays open. Only 7311
        // completes it, even though the permissions were granted before.
        activity.onRequestPermissionsResult(1, new String[]{READ}, new int[]{0});
        assertNull(request.kind);
        activity.onRequestPermissionsResult(7311, new String[]{READ, RECEIVE}, new int[]{0, 0});
        assertEquals("ok", request.kind);
        assertEquals("granted", ((Map<?, ?>) request.value).get("readSms"));
        assertEquals("granted", ((Map<?, ?>) call(m, "sms_reader", "checkPermissions", null).value).get("receiveSms"));
        // Once the permissions are held, a new request answers ok at once, and canRequest drops
        // back to false.
        assertEquals("ok", call(m, "sms_reader", "requestPermissions", null).kind);
        Map<?, ?> granted = (Map<?, ?>) call(m, "sms_reader", "getDeviceInfo", null).value;
        assertEquals(true, granted.get("readGranted"));
        assertEquals(false, granted.get("canRequest"));

        // openAppSettings starts the application details screen for this package.
        assertEquals(true, call(m, "sms_reader", "openAppSettings", null).value);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void inboxMatchesAnySpellingAndGroupsSenders() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        j3 m = messenger(activity);
        shadowOf(activity.getApplication()).grantPermissions(READ);
        Robolectric.buildContentProvider(SmsInboxProvider.class).create("sms");
        // Rows spell one phone number three ways and add a short code, a name and a blank address,
        // each at a distinct date.
        Object[][] inbox = {{"09123456789", 100L, "a"}, {"+98 912 345 6789", 300L, "b"}, {"3000", 250L, "c"},
                {"00989123456789", 200L, "d"}, {"Bank", 400L, "e"}, {" ", 500L, "f"}};
        for (Object[] row : inbox) {
            ContentValues values = new ContentValues();
            values.put("address", (String) row[0]);
            values.put("date", (Long) row[1]);
            values.put("body", (String) row[2]);
            activity.getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, values);
        }

        // Worked case: since 150 drops row a at 100. Of the rest, only b at 300 and d at 200 share
        // the phone number's forms, and they come back newest first. The blank entry in the sender
        // list matches nothing, so a list of only blanks gives no messages.
        Reply messages = call(m, "sms_reader", "getInboxMessages", Map.of("senderList", List.of("0912-345-6789", " "), "sinceTimestamp", 150L));
        List<?> found = (List<?>) ((Map<?, ?>) messages.value).get("messages");
        assertEquals(2, found.size());
        assertEquals("b", ((Map<?, ?>) found.get(0)).get("body"));
        assertEquals("+98 912 345 6789", ((Map<?, ?>) found.get(0)).get("address"));
        assertEquals(200L, ((Map<?, ?>) found.get(1)).get("date"));
        assertEquals(List.of(), ((Map<?, ?>) call(m, "sms_reader", "getInboxMessages", Map.of("senderList", List.of(" "))).value).get("messages"));

        // Newest first, one entry per sender whatever its spelling, blank addresses left out; the limit drops later senders.
        List<?> senders = (List<?>) ((Map<?, ?>) call(m, "sms_reader", "getRecentSenders", Map.of("limit", 2)).value).get("senders");
        // Trace: f at 500 is blank and skipped, and Bank at 400 comes first. Next is the phone
        // group, led by its newest row b at 300 and counting a, b and d. The short code at 250
        // would be third and is cut by the limit.
        assertEquals(2, senders.size());
        assertEquals("Bank", ((Map<?, ?>) senders.get(0)).get("address"));
        Map<?, ?> phone = (Map<?, ?>) senders.get(1);
        assertEquals("+98 912 345 6789", phone.get("address"));
        assertEquals("b", phone.get("bodyPreview"));
        assertEquals(300L, phone.get("date"));
        assertEquals(3, phone.get("count"));
    }

    @Test
    public void watchStreamsEachIncomingSms() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        j3 m = messenger(activity);
        Application app = activity.getApplication();
        shadowOf(app).grantPermissions(RECEIVE);
        List<Object> events = new ArrayList<>();
        m.listen("ir.torvolix/sms_reader/events", events::add);
        // Starting twice is accepted, and the plugin's static flag records that the watch is on.
        assertEquals("ok", call(m, "sms_reader", "startWatch", null).kind);
        assertEquals("ok", call(m, "sms_reader", "startWatch", null).kind);
        assertTrue(SmsPlugin.listening);

        receive(app, "+989123456789", "سلام، مانده: ۱۲۰۰");
        assertEquals(1, events.size());
        Map<?, ?> event = (Map<?, ?>) events.get(0);
        assertEquals("+989123456789", event.get("address"));
        assertEquals("سلام، مانده: ۱۲۰۰", event.get("body"));
        assertTrue((Long) event.get("date") > 0);

        assertEquals("ok", call(m, "sms_reader", "stopWatch", null).kind);
        assertFalse(SmsPlugin.listening);
        // After stopWatch the broadcast produces no event, and a second stop still answers ok.
        receive(app, "3000", "late");
        assertEquals(1, events.size());
        assertEquals("ok", call(m, "sms_reader", "stopWatch", null).kind);
    }
}
