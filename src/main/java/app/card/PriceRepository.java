/*
 * Reads and writes the price widget's state in one private SharedPreferences file. That state is
 * the settings that loadConfig turns into an ApiConfig, plus a JSON object of prices keyed by
 * code. loadPrices parses that object back into WidgetPrice values. savePrices reads it, overlays
 * fresh prices, keeps only the wanted codes and writes it back with a success timestamp. Every
 * helper is static except savePrices, which is synchronized on the instance, so saves made through
 * INSTANCE run one at a time.
 */
package app.card;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PriceRepository {

    public static final PriceRepository INSTANCE = new PriceRepository();

    /* ----------------------------------------------------------------- */
    /* Prefs wrapper                                                     */
    /* ----------------------------------------------------------------- */

    public static SharedPreferences prefs(Context context) {
        // The application context reaches the same file whatever Context is passed in, and
        // MODE_PRIVATE keeps the file to this app.
        return context.getApplicationContext()
                .getSharedPreferences("jib_price_widget", Context.MODE_PRIVATE);
    }

    /* ----------------------------------------------------------------- */
    /* Defaults                                                          */
    /* ----------------------------------------------------------------- */

    public static final List<String> DEFAULT_CODES = CollectionsKt.listOf("usd_market",
            "gold_18k", "coin_emami", "eur_market", "usdt_nobitex", "btc_nobitex");

    /* ----------------------------------------------------------------- */
    /* Config                                                            */
    /* ----------------------------------------------------------------- */

    public static ApiConfig loadConfig(Context context) {
        final SharedPreferences preferences = prefs(context);

        List<String> codes = null;
        // Blank entries are dropped; an array left empty that way stays empty,
        // and only a missing or unparsable value falls back to DEFAULT_CODES.
        String json = preferences.getString("codes", null);
        // For example, a stored array of usd_market, a blank string and gold_18k gives usd_market
        // and gold_18k. Text that is not a JSON array throws and is caught.
        if (json != null) {
            try {
                JSONArray arr = new JSONArray(json);
                List<String> raw = new ArrayList<>(arr.length());
                int i = 0, n = arr.length();
                while (i < n) {
                    raw.add(arr.optString(i));
                    i++;
                }
                List<String> filtered = new ArrayList<>();
                for (String s : raw) {
                    if (!StringsKt.isBlank(s)) filtered.add(s);
                }
                codes = filtered;
            } catch (Exception ignored) {
                codes = null;
            }
        }
        if (codes == null) codes = DEFAULT_CODES;
        // Only the first 40 codes are kept, whether they came from preferences or from the
        // defaults.
        codes = CollectionsKt.take(codes, 40);

        boolean followBoard = preferences.getBoolean("followBoard", true);
        Style style = e1.k_2.k(preferences.getString("style", null));
        // Defaults apply only when a key is absent: followBoard true, currency display rial,
        // language fa.
        String currencyDisplay = preferences.getString("currencyDisplay", "rial");
        String lang = preferences.getString("lang", "fa");

        String rawBase = preferences.getString("baseUrl", null);
        String baseUrl = rawBase != null && rawBase.startsWith("https://") ? rawBase
                : "https://app.pricewidget.example/api/v1";

        // iconsDir has no default and stays null when unset, which ApiConfig's equals and hashCode
        // accept.
        String iconsDir = preferences.getString("iconsDir", null);

        return new ApiConfig(codes, followBoard,
                style, currencyDisplay, lang, baseUrl, iconsDir);
    }

    /* ----------------------------------------------------------------- */
    /* Stored prices                                                     */
    /* ----------------------------------------------------------------- */

    public static Map loadPrices(Context context) {
        // A missing key or malformed JSON yields an empty map; rows that are not objects, or that
        // WidgetHelper.parseCoin turns into null, are skipped.
        String json = prefs(context).getString("prices", null);
        if (json == null) return MapsKt.emptyMap();
        try {
            JSONObject rows = new JSONObject(json);
            Map<String, WidgetPrice> map = MapsKt.createMapBuilder(8);
            Iterator<String> keys = rows.keys();
            while (keys.hasNext()) {
                String code = keys.next();
                JSONObject row = rows.optJSONObject(code);
                if (row == null) continue;
                // Entries are keyed by the code parsed from the row, not by the JSON key. A row
                // stored under eur_market whose parsed code is usd_market lands under usd_market.
                WidgetPrice price = WidgetHelper.parseCoin(row);
                if (price != null) map.put(price.code, price);
            }
            // Freeze the builder; an empty result yields the shared empty map.
            return MapsKt.build(map);
        } catch (Exception ignored) {
            return MapsKt.emptyMap();
        }
    }

    /**
     * Merges the fresh prices into the stored ones, keeps only entries whose
     * code is in [storeCodes] and records the time of this write.
     */
    public synchronized void savePrices(Context context,
                                        ArrayList<WidgetPrice> fresh,
                                        Set<String> storeCodes) throws JSONException {
        // loadPrices returns an empty map on any parse failure, so a corrupt stored value ends up
        // replaced by the fresh rows alone.
        Map<String, WidgetPrice> current = loadPrices(context);
        // The LinkedHashMap keeps the stored order. Fresh prices overwrite same-code entries in
        // place, and new codes are appended at the end.
        LinkedHashMap<String, WidgetPrice> merged = new LinkedHashMap<>(current);
        for (WidgetPrice price : fresh) merged.put(price.code, price);

        JSONObject outer = new JSONObject();
        for (WidgetPrice price : merged.values()) {
            // Worked case: stored usd and eur, fresh usd and btc, and storeCodes {usd, btc} writes
            // the fresh usd and btc. eur is dropped because it is not in storeCodes. An empty
            // storeCodes writes an empty object.
            if (storeCodes.contains(price.code)) {
                outer.put(price.code, price.toJson());
            }
        }
        // lastSuccessAt is stamped on every call, even when fresh is empty. apply() updates the
        // in-memory preferences at once and writes to disk in the background.
        prefs(context).edit()
                .putString("prices", outer.toString())
                .putLong("lastSuccessAt", System.currentTimeMillis())
                .apply();
    }
}
