/*
 * Drives several platform channels of the running activity through the same call helper the
 * Flutter side would use, and checks each answer against Robolectric's fake system services. Each
 * test builds a fresh activity in start() and reaches the channels through the object m taken from
 * its engine. Answers arrive in Reply objects whose kind stays null until the native side replies.
 * Channels that wait on another screen are finished by handing onActivityResult, or the fake
 * prompt's callback, the result the system would give. The main looper is then idled so posted
 * replies and events land before the asserts.
 */
package app.biometric;

import static ir.torvolix.torvolix_app.MainActivityTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Looper;
import android.provider.ContactsContract;
import ir.torvolix.torvolix_app.MainActivity;
import ir.torvolix.torvolix_app.MainActivityTest.Reply;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import m.j3;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import platform.ContactsDataProvider;
import platform.SoftwareKeyStore;

/** sms_consent, contact_picker, biometric_crypto, install_source, store_review, notification_channels, sensitive content. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    /**
     * Package prefix shared by the consent broadcast action, its extras and the SEND permission
     * the sender must hold.
     */
    static final String PHONE = "com.google.android.gms.auth.api.phone.";
    MainActivity activity;
    j3 m;

    /** BiometricPrompt whose authenticate keeps what it was given (Robolectric's own drops the CryptoObject). */
    @Implements(BiometricPrompt.class)
    public static class Prompt {
        /**
         * Static so the test can reach the arguments of the last authenticate call; each call
         * overwrites them.
         */
        static BiometricPrompt.CryptoObject crypto;
        static Executor executor;
        static BiometricPrompt.AuthenticationCallback callback;

        @Implementation
        protected void authenticate(BiometricPrompt.CryptoObject c, CancellationSignal s, Executor e, BiometricPrompt.AuthenticationCallback cb) {
            crypto = c;
            executor = e;
            callback = cb;
        }

        /**
         * Must follow a call that reached authenticate, since executor and callback are null
         * before it. The result is built reflectively around the stored CryptoObject, so the code
         * under test gets back the crypto object it handed to the prompt, and the callback runs on
         * the executor that code supplied.
         */
        static void succeed() {
            BiometricPrompt.AuthenticationResult result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                    ClassParameter.from(BiometricPrompt.CryptoObject.class, crypto), ClassParameter.from(int.class, 2));
            executor.execute(() -> callback.onAuthenticationSucceeded(result));
            // Flushes what the callback posted to the main looper, so the reply is set by the time
            // succeed returns.
            idle();
        }
    }

    /**
     * Runs the main looper's queued work, which is where broadcasts, activity results and posted
     * replies are delivered in these tests.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        m = (j3) activity.getFlutterEngine().c.p;
    }

    /**
     * Counts receivers registered for the consent action, showing that start registers once
     * however often it is called and that stop unregisters.
     */
    int consentReceivers() {
        return (int) shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.intentFilter.hasAction(PHONE + "SMS_RETRIEVED")).count();
    }

    @Test
    public void smsConsentShowsTheConsentScreenAndSendsTheMessage() {
        List<Object> events = new ArrayList<>();
        m.listen("ir.torvolix/sms_consent/events", events::add);
        assertEquals("ok", call(m, "sms_consent", "start", null).kind);
        // Starting a second time must still leave exactly one receiver.
        call(m, "sms_consent", "start", null);
        assertEquals(1, consentReceivers());

        Intent retrieved = new Intent(PHONE + "SMS_RETRIEVED").putExtra(PHONE + "EXTRA_CONSENT_INTENT", new Intent("consent.screen"));
        activity.sendBroadcast(retrieved);
        idle();
        assertNull("a sender without the SEND permission is not heard", shadowOf(activity).getNextStartedActivityForResult());
        // Once the sender holds the permission, the same broadcast reaches the receiver, which
        // starts the consent intent it carries for a result.
        shadowOf(activity.getApplication()).grantPermissions(PHONE + "permission.SEND");
        activity.sendBroadcast(retrieved);
        idle();
        IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7411, consent.requestCode);
        assertEquals("consent.screen", consent.intent.getAction());

        // A cancelled result is dropped even with a message attached; only the OK result's message
        // reaches the events stream, so the list holds one entry.
        activity.onActivityResult(7411, Activity.RESULT_CANCELED, new Intent().putExtra(PHONE + "EXTRA_SMS_MESSAGE", "no"));
        activity.onActivityResult(7411, Activity.RESULT_OK, new Intent().putExtra(PHONE + "EXTRA_SMS_MESSAGE", "Code: 4821"));
        idle();
        assertEquals(List.of("Code: 4821"), events);

        assertEquals("ok", call(m, "sms_consent", "stop", null).kind);
        assertEquals(0, consentReceivers());
    }

    @Test
    public void contactPickerAnswersThePickedNameAndNumber() {
        // Registers a fake contacts provider under the contacts authority, so both the insert and
        // the later read of the picked uri reach it.
        Robolectric.setupContentProvider(ContactsDataProvider.class, "com.android.contacts");
        ContentValues row = new ContentValues();
        row.put("display_name", "Sara");
        row.put("data1", "0912 345 6789");
        Uri picked = activity.getContentResolver().insert(Uri.parse("content://com.android.contacts/data"), row);

        // The reply stays open until the picker's result arrives; a second pick while it waits
        // answers pending at once.
        Reply pick = call(m, "contact_picker", "pick", null);
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8321, picker.requestCode);
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, picker.intent.getData());
        assertEquals("error:pending", call(m, "contact_picker", "pick", null).kind);
        // Handing back the inserted row's uri completes the first reply with the name and number
        // exactly as stored.
        activity.onActivityResult(8321, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(Map.of("name", "Sara", "phone", "0912 345 6789"), pick.value);

        // A uri the provider can't read answers read_failed; with no picker at all, unavailable.
        Reply broken = call(m, "contact_picker", "pick", null);
        activity.onActivityResult(8321, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/raw/1")));
        assertEquals("error:read_failed", broken.kind);
        // From here an activity start with nothing to resolve it fails, so pick reports
        // unavailable instead of waiting for a result.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals("error:unavailable", call(m, "contact_picker", "pick", null).kind);
    }

    @Test
    @Config(shadows = Prompt.class)
    public void biometricCryptoGivesTheTextBackAfterThePrompt() {
        // Security providers are global to the JVM, so the finally block removes the provider
        // named AndroidKeyStore, and later tests don't see it.
        Security.addProvider(new SoftwareKeyStore());
        try {
            ShadowBiometricManager biometrics = Shadow.extract(activity.getSystemService(BiometricManager.class));
            biometrics.setCanAuthenticate(true);
            biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
            assertEquals(true, call(m, "biometric_crypto", "isAvailable", null).value);

            // Encrypt opens the prompt and leaves the reply unset; only the prompt's success
            // completes it. The sealed value is then the input to decrypt, which must give back
            // the same non-ASCII text.
            Reply sealed = call(m, "biometric_crypto", "encrypt", Map.of("text", "سلام secret", "title", "Unlock"));
            assertNull(sealed.kind);
            Prompt.succeed();
            assertEquals("ok", sealed.kind);
            Reply opened = call(m, "biometric_crypto", "decrypt", Map.of("data", sealed.value, "title", "Unlock"));
            Prompt.succeed();
            assertEquals("سلام secret", opened.value);

            Reply cancelled = call(m, "biometric_crypto", "encrypt", Map.of("text", "x", "title", "Unlock"));
            // A user cancel delivered through the stored callback maps to the cancelled error.
            Prompt.executor.execute(() -> Prompt.callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled"));
            idle();
            assertEquals("error:cancelled", cancelled.kind);
            // A decrypt call without data is rejected with an argument error.
            assertEquals("error:invalid_argument", call(m, "biometric_crypto", "decrypt", Map.of("title", "Unlock")).kind);
            // Once authentication is no longer possible, isAvailable turns false and encrypt fails
            // at once.
            biometrics.setCanAuthenticate(false);
            assertEquals(false, call(m, "biometric_crypto", "isAvailable", null).value);
            assertEquals("error:unavailable", call(m, "biometric_crypto", "encrypt", Map.of("text", "x", "title", "Unlock")).kind);
        } finally {
            Security.removeProvider("AndroidKeyStore");
        }
    }

    @Test
    public void installSourceNamesTheInstallingStore() {
        // Installer and initiating package are set to the same store package, which is the value
        // the channel is expected to answer.
        shadowOf(activity.getPackageManager()).setInstallSourceInfo(activity.getPackageName(), "com.android.vending", "com.android.vending");
        assertEquals("com.android.vending", call(m, "install_source", "getInstallSource", null).value);
    }

    @Test
    public void storeReviewOpensTheAppPageInTheInstallingStoreElseAnyStore() {
        String store = "com.farsitel.bazaar";
        // The installing store has no activity on this device, while another app is registered for
        // market links.
        shadowOf(activity.getPackageManager()).setInstallSourceInfo(activity.getPackageName(), store, store);
        ComponentName other = new ComponentName("other.market", "other.market.Details");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(other, market);
        // With activity checking on, the store-specific intent can't resolve, so the channel falls
        // back to an intent with no package that any market app can handle.
        shadowOf(activity.getApplication()).checkActivities(true);

        assertEquals(true, call(m, "store_review", "requestReview", null).value);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), page.getData());
        assertNull("the installing store is not there, so any store opens it", page.getPackage());

        // With checking off, every start succeeds, so the first attempt, aimed at the installing
        // store, is the one recorded.
        shadowOf(activity.getApplication()).checkActivities(false);
        assertEquals(true, call(m, "store_review", "requestReview", null).value);
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void createChannelMakesTheChannelWithItsNameAndImportance() {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // Importance 4 is expected to come out as IMPORTANCE_HIGH; the second channel, given no
        // description or importance, gets IMPORTANCE_DEFAULT.
        call(m, "notification_channels", "createChannel", Map.of("id", "sms_alerts", "name", "Bank SMS", "description", "Bank messages", "importance", 4));
        call(m, "notification_channels", "createChannel", Map.of("id", "plain", "name", "Plain"));
        NotificationChannel alerts = manager.getNotificationChannel("sms_alerts");
        assertEquals("Bank SMS", alerts.getName().toString());
        assertEquals("Bank messages", alerts.getDescription());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, alerts.getImportance());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("plain").getImportance());
    }

    @Test
    public void sensitiveContentIsReadAndSetOnTheFlutterView() {
        Reply set = new Reply();
        // The argument goes straight to the channel as a View sensitivity constant; it is then
        // read back both from the Flutter view and through the getter.
        m.invoke("flutter/sensitivecontent", "setContentSensitivity", android.view.View.CONTENT_SENSITIVITY_SENSITIVE, set);
        assertEquals("ok", set.kind);
        assertEquals(android.view.View.CONTENT_SENSITIVITY_SENSITIVE, activity.findViewById(r5.k_2.FLUTTER_VIEW_ID).getContentSensitivity());
        Reply get = new Reply();
        m.invoke("flutter/sensitivecontent", "getContentSensitivity", null, get);
        assertEquals(android.view.View.CONTENT_SENSITIVITY_SENSITIVE, get.value);
    }
}
