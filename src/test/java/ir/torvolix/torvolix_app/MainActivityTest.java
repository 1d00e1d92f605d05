package ir.torvolix.torvolix_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;

import m.j3;
import messaging.ReplyResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MainActivity starts as Android starts it, and each of its method channels answers a call. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Keeps what a channel answered: "ok", "error:<code>" or "notImplemented", and the value. */
    public static final class Reply implements ReplyResult {
        public String kind;
        public Object value;

        @Override public void success(Object result) { kind = "ok"; value = result; }
        @Override public void error(String code, String message, Object details) { kind = "error:" + code; value = message; }
        @Override public void notImplemented() { kind = "notImplemented"; }
    }

    public static Reply call(j3 messenger, String channel, String method, Map<String, Object> args) {
        Reply reply = new Reply();
        messenger.invoke("ir.torvolix/" + channel, method, args, reply);
        return reply;
    }

    @Test
    public void everyChannelAnswersThroughTheMessenger() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        j3 messenger = (j3) activity.getFlutterEngine().c.p;

        Reply permissions = call(messenger, "sms_reader", "checkPermissions", null);
        assertEquals("ok", permissions.kind);
        assertEquals("denied", ((Map<?, ?>) permissions.value).get("readSms"));

        assertEquals("ok", call(messenger, "biometric_crypto", "isAvailable", null).kind);
        assertEquals("ok", call(messenger, "sms_consent", "stop", null).kind);
        Reply source = call(messenger, "install_source", "getInstallSource", null);
        assertEquals("ok", source.kind);
        assertNull(source.value);

        Map<String, Object> channelArgs = new HashMap<>();
        channelArgs.put("id", "jib_test");
        channelArgs.put("name", "Test");
        assertEquals(Boolean.TRUE, call(messenger, "notification_channels", "createChannel", channelArgs).value);

        Reply status = call(messenger, "home_widget", "status", null);
        assertEquals("ok", status.kind);
        assertTrue(status.value instanceof Map);

        // The picker answers once its activity result comes back; a cancel answers null.
        Reply pick = call(messenger, "contact_picker", "pick", null);
        assertNull(pick.kind);
        activity.onActivityResult(8321, 0, null);
        assertEquals("ok", pick.kind);
        assertNull(pick.value);
        assertEquals("notImplemented", call(messenger, "home_widget", "nothing", null).kind);

        // No store is installed, so no activity takes the store page.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(Boolean.FALSE, call(messenger, "store_review", "requestReview", null).value);
    }
}
