/*
 * Checks the bank-SMS notification path. The sms_reader channel's setBackgroundConfig stores
 * senders, a title template, a hint and a channel name; an SMS delivered through receive then does
 * or does not post a notification on the jib_bank_sms channel. Sender matching is tried across
 * number formats, blank or mistyped entries, an active watch, a disabled config and a withdrawn
 * notification permission. The last test destroys MainActivity with requests still pending and
 * checks that its receiver is gone and late results get no answer.
 */
package ir.torvolix.torvolix_app;

import static app.biometric.SmsReaderTest.receive;
import static ir.torvolix.torvolix_app.MainActivityTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import app.biometric.AppBroadcastReceiver;
import app.biometric.SmsPlugin;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import m.j3;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Bank SMS notifications from the manifest receiver, and what MainActivity.onDestroy leaves behind. */
@RunWith(RobolectricTestRunner.class)
public class BankSmsNotificationTest {
    static final String POST = "android.permission.POST_NOTIFICATIONS";

    /**
     * Builds setBackgroundConfig arguments; the hint is fixed and every sender map is passed
     * through as given.
     */
    static Map<String, Object> config(boolean enabled, String title, String channelName, Map<?, ?>... senders) {
        Map<String, Object> args = new HashMap<>();
        args.put("enabled", enabled);
        args.put("senders", List.of(senders));
        args.put("title", title);
        args.put("hint", "Open the inbox");
        args.put("channelName", channelName);
        return args;
    }

    static List<Notification> posted(Application app) {
        // Every notification posted so far, read from the shadow of the notification manager.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void configuredSenderPostsNotification() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = activity.getApplication();
        // Without this permission nothing is posted, as the third test shows.
        shadowOf(app).grantPermissions(POST);
        j3 m = (j3) activity.getFlutterEngine().c.p;
        assertEquals("ok", call(m, "sms_reader", "setBackgroundConfig",
                config(true, "SMS from {name}", "Bank SMS", Map.of("address", " +98 912 345 6789 ", "name", "Mellat"))).kind);

        String body = "برداشت ۱۲۰٬۰۰۰ ریال\nمانده: ۵٬۰۰۰٬۰۰۰";
        // The sender arrives in local form with a leading zero while the config has the
        // international form with spaces, and the two still match.
        receive(app, "09123456789", body);
        List<Notification> notes = posted(app);
        assertEquals(1, notes.size());
        Notification note = notes.get(0);
        // The channel id is fixed; its visible name comes from channelName.
        assertEquals("jib_bank_sms", note.getChannelId());
        assertEquals("Bank SMS", app.getSystemService(NotificationManager.class).getNotificationChannel("jib_bank_sms").getName());
        // The {name} placeholder in the title is replaced by the matched sender's name.
        assertEquals("SMS from Mellat", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(body, note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(body, note.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The hint becomes the notification's sub text.
        assertEquals("Open the inbox", note.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals("torvolix://sms-inbox", open.getDataString());
        // The tap intent targets MainActivity with the SMS-inbox link as its data.
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void blankTitleNameAndAddressFallBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = activity.getApplication();
        shadowOf(app).grantPermissions(POST);
        j3 m = (j3) activity.getFlutterEngine().c.p;
        // A blank address is dropped; a non-text name is stored blank, so the sender address names it.
        call(m, "sms_reader", "setBackgroundConfig", config(true, " ", "", Map.of("address", " ", "name", "Ghost"), Map.of("address", "0912-345-6789", "name", 7)));
        // The international form matches the dash-separated local entry. With its name stored
        // blank and a blank title template, the title falls back to the address as received.
        receive(app, "+989123456789", "x");
        assertEquals("+989123456789", posted(app).get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // A blank channelName leaves the channel named by its id.
        assertEquals("jib_bank_sms", app.getSystemService(NotificationManager.class).getNotificationChannel("jib_bank_sms").getName());
    }

    @Test
    public void nothingPostedWhenWatchingOtherSenderDisabledOrNotAllowed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = activity.getApplication();
        // RECEIVE_SMS is also granted so that startWatch can listen.
        shadowOf(app).grantPermissions(POST, "android.permission.RECEIVE_SMS");
        j3 m = (j3) activity.getFlutterEngine().c.p;
        Map<?, ?> bank = Map.of("address", "+989123456789", "name", "Mellat");
        call(m, "sms_reader", "setBackgroundConfig", config(true, "{name}", "Bank", bank));

        // A sender not in the config posts nothing.
        receive(app, "3000", "other sender");
        List<Object> events = new ArrayList<>();
        m.listen("ir.torvolix/sms_reader/events", events::add);
        call(m, "sms_reader", "startWatch", null);
        // While a watch is active the message goes to the event stream as one event and no
        // notification is posted.
        receive(app, "09123456789", "while watching");
        assertEquals(1, events.size());
        call(m, "sms_reader", "stopWatch", null);

        call(m, "sms_reader", "setBackgroundConfig", config(false, "{name}", "Bank", bank));
        // With enabled set to false nothing is posted, even for the configured sender.
        receive(app, "09123456789", "disabled");
        call(m, "sms_reader", "setBackgroundConfig", config(true, "{name}", "Bank", Map.of("address", " ")));
        // The only sender has a blank address and is dropped, so no sender can match.
        receive(app, "09123456789", "no valid sender");
        call(m, "sms_reader", "setBackgroundConfig", config(true, "{name}", "Bank", bank));
        shadowOf(app).denyPermissions(POST);
        // With the notification permission denied the message is dropped.
        receive(app, "09123456789", "no permission");
        // None of the five messages above produced a notification.
        assertEquals(0, posted(app).size());
        shadowOf(app).grantPermissions(POST);
        receive(app, "09123456789", "allowed again");
        // Granting the permission again restores posting for the same config.
        assertEquals(1, posted(app).size());
    }

    @Test
    public void destroyUnregistersAndIgnoresLaterResults() {
        // The controller is kept so the test can drive the activity through pause, stop and
        // destroy.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Application app = activity.getApplication();
        shadowOf(app).grantPermissions("android.permission.RECEIVE_SMS");
        j3 m = (j3) activity.getFlutterEngine().c.p;
        List<Object> consent = new ArrayList<>();
        m.listen("ir.torvolix/sms_consent/events", consent::add);
        m.listen("ir.torvolix/sms_reader/events", e -> { });
        call(m, "sms_reader", "startWatch", null);
        MainActivityTest.Reply permission = call(m, "sms_reader", "requestPermissions", null);
        // These requests stay unanswered until an activity result arrives, so their replies can be
        // checked after destroy.
        MainActivityTest.Reply pick = call(m, "contact_picker", "pick", null);

        controller.pause().stop().destroy();
        // No AppBroadcastReceiver may remain registered on the application after destroy.
        assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof AppBroadcastReceiver));
        assertFalse(SmsPlugin.listening);
        // Permission, contact-pick and consent results are delivered only after destroy, and all
        // three must be ignored.
        activity.onRequestPermissionsResult(7311, new String[]{"android.permission.READ_SMS"}, new int[]{0});
        activity.onActivityResult(8321, -1, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        activity.onActivityResult(7411, -1, new Intent().putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "code 1234"));
        shadowOf(Looper.getMainLooper()).idle();
        // A null kind means the reply was never sent, neither success nor error.
        assertNull(permission.kind);
        assertNull(pick.kind);
        // The late consent result must not reach the consent event stream.
        assertTrue(consent.isEmpty());
    }
}
