/*
 * Tests the home_widget channel against a local HTTPS price server, counting requests to see when
 * a refresh actually fetches. The server and its request counter are static and shared across
 * tests, so each test compares hits with a value read at its start. Widget work runs on the
 * refresher's worker, so tests call drain after each step before checking stored prices, drawn
 * images or visible views. holdWorker keeps that worker busy to catch the loading state in
 * between. setUp points the channel at the server before every test.
 */
package app.card;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.*;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.*;

import ir.torvolix.app.R;
import ir.torvolix.torvolix_app.MainActivity;
import ir.torvolix.torvolix_app.MainActivityTest;
import ir.torvolix.torvolix_app.widget.*;

import java.io.File;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.*;

import m.j3;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home_widget channel: configure, refresh (and when it fetches), requestPin, status, errors. */
@RunWith(RobolectricTestRunner.class)
public class HomeWidgetChannelTest {
    /**
     * Set once by startServer and kept for every later test; a non-null value makes startServer
     * return early.
     */
    static String baseUrl;
    static final AtomicInteger hits = new AtomicInteger();

    j3 messenger;
    Context ctx;
    ShadowAppWidgetManager widgets;

    /** Starts (once) an HTTPS server on 127.0.0.1, with a new self-signed key, serving all of instruments.json. */
    static synchronized void startServer() throws Exception {
        if (baseUrl != null) return;
        // The temp file is deleted right away so keytool creates the keystore itself rather than
        // opening an empty file.
        File ks = File.createTempFile("prices", ".p12");
        ks.delete();
        ks.deleteOnExit();
        assertEquals(0, new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "san=dns:localhost,ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", "secret").start().waitFor());
        // One store serves as both key and trust material, so a client using this context trusts
        // the generated self-signed key. Replacing the default socket factory makes
        // HttpsURLConnection clients in this JVM use that context.
        KeyStore store = KeyStore.getInstance(ks, "secret".toCharArray());
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "secret".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        // The fixture's instrument list is wrapped as data.items and sent in full for every
        // request, whatever codes are asked for.
        byte[] body = ("{\"data\":{\"items\":" + Files.readString(Path.of("stubs/priceserver/instruments.json")) + "}}")
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, which is read back when baseUrl is built.
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/v1/daraei/prices", ex -> {
            hits.incrementAndGet();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        baseUrl = "https://localhost:" + server.getAddress().getPort() + "/api/v1";
    }

    /** Delivers pending broadcasts and waits for all work handed to the refresher's single worker. */
    static void drain() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // An empty task on the single worker finishes only after the work queued before it, so
        // waiting on it waits for every refresh already handed over. The second idle delivers what
        // that work posted back to the main thread.
        WidgetRefresher.executor.submit(() -> { }).get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps the refresher's worker busy until the returned latch is counted down. */
    static CountDownLatch holdWorker() {
        CountDownLatch hold = new CountDownLatch(1);
        // Later submissions queue behind this task, letting a test see what is shown while a
        // refresh waits; it gives up after 20 seconds if never released.
        WidgetRefresher.executor.submit(() -> hold.await(20, TimeUnit.SECONDS));
        return hold;
    }

    static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key and value; an odd count fails on the missing value.
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    MainActivityTest.Reply call(String method, Map<String, Object> args) {
        return MainActivityTest.call(messenger, "home_widget", method, args);
    }

    Drawable canvas(int id) {
        // Tests compare the returned drawable by identity to tell whether the widget was redrawn.
        return ((ImageView) widgets.getViewFor(id).findViewById(R.id.jw_canvas)).getDrawable();
    }

    /** The refresh, progress, tap and row views of a placed widget that are visible. */
    List<String> shown(int id) {
        List<String> shown = new ArrayList<>();
        // Names come back in this fixed order, so tests compare them against ordered lists.
        for (int view : new int[]{R.id.jw_rows_list, R.id.jw_head_tap, R.id.jw_refresh, R.id.jw_progress,
                R.id.jw_foot_refresh, R.id.jw_foot_progress}) {
            if (widgets.getViewFor(id).findViewById(view).getVisibility() == View.VISIBLE) {
                shown.add(ctx.getResources().getResourceEntryName(view));
            }
        }
        return shown;
    }

    @Before
    public void setUp() throws Exception {
        startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        messenger = (j3) activity.getFlutterEngine().c.p;
        ctx = activity.getApplicationContext();
        widgets = shadowOf(AppWidgetManager.getInstance(ctx));
        // The trailing slashes are trimmed, since later checks expect the stored base URL to equal
        // baseUrl exactly.
        assertEquals(true, call("configure", args("baseUrl", baseUrl + "//")).value);
    }

    @Test
    public void configureKeepsAcceptedValuesAndRedrawsOnlyOnChange() throws Exception {
        int id = widgets.createWidget(PriceListWidgetProvider.class, R.layout.jw_list);
        drain();
        Drawable first = canvas(id);
        // Values that match the current settings leave the drawing untouched, while a new style
        // replaces it.
        call("configure", args("style", "auto", "lang", "fa"));
        assertSame(first, canvas(id));
        call("configure", args("style", "dark"));
        assertNotSame(first, canvas(id));

        // Codes are trimmed, and blanks and repeats are dropped. The list is then cut at 40: of
        // the 47 distinct codes, the two currencies plus c0 to c37 are kept.
        List<String> codes = new ArrayList<>(List.of(" usd_market ", "", "eur_market", "usd_market"));
        List<String> kept = new ArrayList<>(List.of("usd_market", "eur_market"));
        for (int i = 0; i < 45; i++) {
            codes.add("c" + i);
            if (i < 38) kept.add("c" + i);
        }
        call("configure", args("codes", codes, "followBoard", false, "style", "light", "currencyDisplay", "dollar",
                "lang", "de", "baseUrl", "http://127.0.0.1/api", "iconsDir", "/icons"));
        // The expected config holds rial and fa in place of the unsupported dollar and de, and it
        // keeps the HTTPS base URL over the plain HTTP one; iconsDir is stored as given.
        assertEquals(new ApiConfig(kept, false, Style.LIGHT, "rial", "fa", baseUrl, "/icons"), PriceRepository.loadConfig(ctx));
        // toman and ar are accepted and replace the stored values.
        call("configure", args("currencyDisplay", "toman", "lang", "ar"));
        assertEquals(new ApiConfig(kept, false, Style.LIGHT, "toman", "ar", baseUrl, "/icons"), PriceRepository.loadConfig(ctx));
        drain();
    }

    @Test
    public void refreshFetchesWhenAWidgetNeedsPricesShowingLoadingFirst() throws Exception {
        call("configure", args("codes", List.of("usd_market", "btc_nobitex")));
        int start = hits.get();
        // No list or hero widget exists yet, so even a forced refresh makes no request.
        call("refresh", args("force", true));
        drain();
        assertEquals("no list or hero widget", start, hits.get());

        // Adding a list widget while no prices are stored triggers exactly one fetch.
        int id = widgets.createWidget(PriceListWidgetProvider.class, R.layout.jw_list);
        drain();
        assertEquals("prices missing", start + 1, hits.get());
        // The server answers every instrument; only the tracked ones are kept.
        JSONObject saved = new JSONObject(PriceRepository.prefs(ctx).getString("prices", null));
        assertTrue(saved.length() == 2 && saved.has("usd_market") && saved.has("btc_nobitex"));
        call("refresh", args("force", false));
        drain();
        assertEquals("prices fresh and complete", start + 1, hits.get());

        // With the worker held, refresh answers true at once and the list shows its footer
        // progress; after release the footer refresh button returns.
        CountDownLatch hold = holdWorker();
        assertEquals(true, call("refresh", args("force", true)).value);
        assertEquals(List.of("jw_rows_list", "jw_foot_progress"), shown(id));
        hold.countDown();
        drain();
        assertEquals("forced", start + 2, hits.get());
        assertEquals(List.of("jw_rows_list", "jw_foot_refresh"), shown(id));

        // Five minutes old: stale for the channel's two-minute limit, not for the provider's fifteen.
        PriceRepository.prefs(ctx).edit().putLong("lastSuccessAt", System.currentTimeMillis() - 300_000L).commit();
        ctx.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(ctx, PriceListWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        drain();
        assertEquals(start + 2, hits.get());
        call("refresh", args("force", false));
        drain();
        assertEquals("stale", start + 3, hits.get());

        // Tracking a code that has no saved price makes configure fetch on its own.
        call("configure", args("codes", List.of("usd_market", "eur_market")));
        drain();
        assertEquals("a code without a price", start + 4, hits.get());
    }

    @Test
    public void requestPinReachesTheChosenProvider() throws Exception {
        // While pinning is unsupported, the request answers false.
        assertEquals(false, call("requestPin", args("kind", "hero", "code", "btc_nobitex")).value);
        widgets.setRequestPinAppWidgetSupported(true);
        assertEquals(true, call("requestPin", args("kind", "hero", "code", "btc_nobitex")).value);
        drain();
        // After drain the pinned hero widget exists, and its code is stored under hero_ plus its
        // id.
        int[] heroes = WidgetRefresher.getWidgetIds(ctx, PriceHeroWidgetProvider.class);
        assertEquals(1, heroes.length);
        assertEquals("btc_nobitex", PriceRepository.prefs(ctx).getString("hero_" + heroes[0], null));
    }

    @Test
    public void statusReportsWidgetsAndCodes() throws Exception {
        call("configure", args("codes", List.of("usd_market", "eur_market"), "followBoard", false, "style", "light"));
        widgets.createWidget(PriceListWidgetProvider.class, R.layout.jw_list);
        int hero = widgets.createWidget(PriceHeroWidgetProvider.class, R.layout.jw_hero);
        int glance = widgets.createWidget(GlanceWidgetProvider.class, R.layout.jw_glance);
        // Writes the hero's code straight to the same preference key that requestPin fills.
        PriceRepository.prefs(ctx).edit().putString("hero_" + hero, "btc_nobitex").commit();
        call("setGlanceInstance", args("appWidgetId", glance, "instanceId", "home"));
        drain();

        // wantedCodes is the configured list followed by the hero's code; reportCount is zero
        // because no report widget was made.
        assertEquals(Map.of("pinSupported", false, "listCount", 1, "heroCount", 1, "reportCount", 0, "glanceCount", 1,
                "glance", List.of(Map.of("appWidgetId", glance, "instanceId", "home")),
                "codes", List.of("usd_market", "eur_market"), "followBoard", false, "style", "light",
                "wantedCodes", List.of("usd_market", "eur_market", "btc_nobitex")), call("status", null).value);
    }

    @Test
    public void unknownMethodsAndFailingCallsAnswerAsSuch() {
        assertEquals("notImplemented", call("nothing", null).kind);
        // Arguments of the wrong type, a string for force or for codes, answer with the channel's
        // own error kind rather than throwing.
        assertEquals("error:home_widget", call("refresh", args("force", "yes")).kind);
        assertEquals("error:home_widget", call("configure", args("codes", "usd_market")).kind);
    }
}
