/*
 * Downloads prices for a set of tracked codes in one HTTP GET and stores the rows that match. An
 * atomic flag is set on entry and cleared in a finally block, so the flag is released however the
 * fetch ends. Configuration and storage come from PriceRepository and rows are parsed by
 * WidgetHelper.parseCoin. Failures are logged rather than thrown, so callers get neither a result
 * nor an error. The call blocks the calling thread on network I/O.
 */
package app.card;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches current prices for the tracked codes and saves the rows that match them.
 * While a fetch is running, further calls return at once.
 */
public abstract class PriceFetcher {
    private static final String TAG = "ExamplePriceWidget";
    private static final int CONNECT_TIMEOUT_MS = 4_000;
    private static final int READ_TIMEOUT_MS = 5_000;

    /**
     * Set by compareAndSet at the start of a fetch and cleared in the finally block.
     */
    public static final AtomicBoolean fetchInProgress = new AtomicBoolean(false);

    public static void fetchPrices(Context ctx, LinkedHashSet<String> trackedCodes) {
        // An empty set returns before the flag is touched.
        if (trackedCodes.isEmpty()) {
            return;
        }
        if (!fetchInProgress.compareAndSet(false, true)) {
            return;
        }

        // The attempt time is saved before any network work, so it is recorded even when the fetch
        // fails or returns early.
        PriceRepository.prefs(ctx)
                .edit()
                .putLong("lastAttemptAt", System.currentTimeMillis())
                .apply();

        HttpURLConnection connection = null;
        try {
            ApiConfig config = PriceRepository.loadConfig(ctx);
            // The codes are joined with commas, without truncation, and encoded as one value, so
            // the commas travel percent-encoded.
            String query = URLEncoder.encode(
                    CollectionsKt.joinToString(trackedCodes, ",", "", "", -1, "...", null),
                    "UTF-8"
            );
            URL url = new URL(config.baseUrl + "/daraei/prices?codes=" + query);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("lang", config.lang);
            connection.setRequestProperty("X-App-Platform", "android-widget");

            // A non-2xx status logs and returns; the finally block still disconnects and clears
            // the flag.
            int responseCode = connection.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                Log.w(TAG, "prices: HTTP " + connection.getResponseCode());
                return;
            }

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), Charsets.UTF_8), ConstantsKt.DEFAULT_BUFFER_SIZE
            );
            String body;
            try {
                StringWriter writer = new StringWriter();
                char[] buffer = new char[ConstantsKt.DEFAULT_BUFFER_SIZE];
                // Reads the whole body into memory before parsing.
                for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                    writer.write(buffer, 0, read);
                }
                body = writer.toString();
            } catch (Throwable t) {
                // Close the reader while keeping the original failure.
                CloseableKt.closeFinally(reader, t);
                throw t;
            }
            reader.close();

            JSONObject envelope = new JSONObject(body);
            JSONObject data = envelope.optJSONObject("data");
            // A response without a data object or an items array saves nothing.
            if (data == null) return;
            JSONArray items = data.optJSONArray("items");
            if (items == null) return;

            Set<String> codeSet = CollectionsKt.toSet(trackedCodes);
            ArrayList<WidgetPrice> parsed = new ArrayList<>();
            IntIterator iterator = RangesKt.until(0, items.length()).iterator();
            while (iterator.hasNext()) {
                JSONObject item = items.optJSONObject(iterator.nextInt());
                // Entries that are not objects, or that parseCoin rejects, are skipped.
                WidgetPrice row = item != null ? WidgetHelper.parseCoin(item) : null;
                if (row != null) {
                    parsed.add(row);
                }
            }

            ArrayList<WidgetPrice> matched = new ArrayList<>();
            for (WidgetPrice price : parsed) {
                // Only rows whose code is in the tracked set are kept.
                if (codeSet.contains(price.code)) {
                    matched.add(price);
                }
            }
            // When nothing matches, savePrices is not called and stored prices stay as they were.
            if (!matched.isEmpty()) {
                PriceRepository.INSTANCE.savePrices(ctx, matched, codeSet);
            }
        } catch (Throwable t) {
            // Log only the exception type, not its message.
            Log.w(TAG, "prices fetch failed: " + t.getClass().getSimpleName());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Clearing the flag here, after any return or exception, keeps later calls from being
            // turned away for good.
            fetchInProgress.set(false);
        }
    }
}
