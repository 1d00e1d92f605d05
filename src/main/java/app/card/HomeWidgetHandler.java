/*
 * Serves method-channel calls either for home-screen widgets or, through the second constructor,
 * for a text-input plugin. Widget calls write settings into SharedPreferences (the repository
 * preferences, jib_report_widget and jib_glance_widget). They then look up the placed widget IDs
 * of a provider through AppWidgetManager, redraw those widgets with WidgetHelper and answer
 * through the result object. The widget methods cast target to Context and the text-input methods
 * cast it to the plugin, so an instance only serves the set matching its constructor; a call from
 * the other set fails with ClassCastException.
 */
package app.card;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillManager;

import ir.torvolix.torvolix_app.MainActivity;
import ir.torvolix.torvolix_app.widget.CategoryReportWidgetProvider;
import ir.torvolix.torvolix_app.widget.GlanceWidgetProvider;
import ir.torvolix.torvolix_app.widget.PriceHeroWidgetProvider;
import ir.torvolix.torvolix_app.widget.PriceListWidgetProvider;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;

/**
 * Handles the home_widget method channel: stores the widget configuration,
 * pins widgets onto the launcher and reports which widgets are placed.
 * When built around the text-input plugin it instead forwards text-input
 * requests to it.
 */
public final class HomeWidgetHandler implements channel.MethodCallHandler {
    // Either the application context or the text-input plugin, depending on the constructor.
    public final Object target;

    /**
     * Keeps the application context rather than the activity.
     */
    public HomeWidgetHandler(MainActivity activity) {
        this.target = activity.getApplicationContext();
    }

    /**
     * With this constructor onMethodCall, saveConfig, requestPin and status cannot be used,
     * because each of them casts target to Context.
     */
    public HomeWidgetHandler(io.flutter.plugin.editing.j plugin) {
        this.target = plugin;
    }

    @Override
    public void onMethodCall(channel.MethodCall call, channel.Result result) {
        Context context = (Context) target;
        // Any throwable from a case, including preference or widget-manager failures, becomes an
        // error reply with code home_widget and the throwable's message.
        try {
            switch (call.method) {
                case "configure":
                    saveConfig(call);
                    ((messaging.ReplyResult) result).success(true);
                    break;
                case "refresh": {
                    // A missing force argument defaults to true, so a bare refresh call forces the
                    // update.
                    Boolean force = call.argument("force");
                    WidgetRefresher.refresh(context, force != null ? force : true, null, 4);
                    AppWidgetManager mgr = AppWidgetManager.getInstance(context);
                    int[] ids;
                    // Any exception from the lookup yields an empty array, and the getClass call
                    // turns a null array into a NullPointerException that the catch also converts,
                    // so the loop below simply does nothing.
                    try {
                        ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, GlanceWidgetProvider.class));
                        ids.getClass();
                    } catch (Exception e) {
                        ids = new int[0];
                    }
                    for (int id : ids) {
                        // Only glance widgets are redrawn here, after the refresher has run.
                        WidgetHelper.updateGlanceWidget(context, mgr, id);
                    }
                    ((messaging.ReplyResult) result).success(true);
                    break;
                }
                case "requestPin": {
                    String kind = call.argument("kind");
                    // Glance pins are keyed by instanceId and every other kind by code; the chosen
                    // string reaches requestPin as its code parameter.
                    String key = "glance".equals(kind) ? call.argument("instanceId") : call.argument("code");
                    ((messaging.ReplyResult) result).success(requestPin(kind, key));
                    break;
                }
                case "configureCategoryReport": {
                    String json = call.argument("json");
                    // Nothing is stored or redrawn for a null or blank json, yet the call still
                    // answers true.
                    if (json != null && !StringsKt.isBlank(json)) {
                        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("jib_report_widget", Context.MODE_PRIVATE);
                        prefs.edit().putString("payload", json).apply();
                        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
                        int[] ids;
                        try {
                            ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, CategoryReportWidgetProvider.class));
                            ids.getClass();
                        } catch (Exception e) {
                            ids = new int[0];
                        }
                        for (int id : ids) {
                            WidgetHelper.updateReportWidget(context, mgr, id);
                        }
                        // The same ID array drawn above is handed to notifyRowsChanged once all
                        // report widgets are redrawn.
                        WidgetRefresher.notifyRowsChanged(mgr, ids);
                    }
                    ((messaging.ReplyResult) result).success(true);
                    break;
                }
                case "configureGlance": {
                    String json = call.argument("json");
                    // As with the report payload, a null or blank json changes nothing but still
                    // answers true.
                    if (json != null && !StringsKt.isBlank(json)) {
                        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("jib_glance_widget", Context.MODE_PRIVATE);
                        prefs.edit().putString("payload", json).apply();
                        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
                        int[] ids;
                        try {
                            ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, GlanceWidgetProvider.class));
                            ids.getClass();
                        } catch (Exception e) {
                            ids = new int[0];
                        }
                        for (int id : ids) {
                            WidgetHelper.updateGlanceWidget(context, mgr, id);
                        }
                    }
                    ((messaging.ReplyResult) result).success(true);
                    break;
                }
                case "setGlanceInstance": {
                    Integer appWidgetId = call.argument("appWidgetId");
                    String instanceId = call.argument("instanceId");
                    // Example: appWidgetId 17 with instanceId "a" stores "a" under
                    // glance_instance_17, redraws widget 17 and answers true; a missing ID or
                    // blank instanceId stores nothing and answers false.
                    boolean ok = appWidgetId != null && instanceId != null && !StringsKt.isBlank(instanceId);
                    if (ok) {
                        int id = appWidgetId;
                        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("jib_glance_widget", Context.MODE_PRIVATE);
                        prefs.edit().putString("glance_instance_" + id, instanceId).apply();
                        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
                        WidgetHelper.updateGlanceWidget(context, mgr, id);
                    }
                    ((messaging.ReplyResult) result).success(ok);
                    break;
                }
                case "status":
                    ((messaging.ReplyResult) result).success(status());
                    break;
                // Unknown method names get notImplemented, not an error reply.
                default:
                    ((messaging.ReplyResult) result).notImplemented();
            }
        } catch (Throwable t) {
            ((messaging.ReplyResult) result).error("home_widget", t.getMessage(), null);
        }
    }

    /**
     * Writes each supplied argument into the repository preferences; an absent or rejected value
     * leaves the stored one as it was. It then compares the config before and after to decide
     * whether every widget must be redrawn. Example: codes [" a ", "", "b", "a"] is stored as
     * ["a","b"].
     */
    public void saveConfig(channel.MethodCall call) {
        Context ctx = (Context) target;
        // Loaded before any edit so it can be compared with the config reloaded after apply.
        ApiConfig old = PriceRepository.loadConfig(ctx);
        List<String> codes = call.argument("codes");
        Boolean follow = call.argument("followBoard");
        String style = call.argument("style");
        String currencyDisplay = call.argument("currencyDisplay");
        String lang = call.argument("lang");
        String baseUrl = call.argument("baseUrl");
        String iconsDir = call.argument("iconsDir");
        SharedPreferences prefs = PriceRepository.prefs(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        if (codes != null) {
            // Trimmed, non-empty, de-duplicated in order, at most 40.
            ArrayList<String> trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(codes, 10));
            for (String code : codes) {
                trimmed.add(StringsKt.trim(code).toString());
            }
            ArrayList<String> nonEmpty = new ArrayList<>();
            for (String code : trimmed) {
                if (code.length() > 0) {
                    nonEmpty.add(code);
                }
            }
            // LinkedHashSet keeps the first occurrence of each code in its original order.
            List<String> unique = CollectionsKt.toList(new LinkedHashSet<>(nonEmpty));
            // The cap is applied after de-duplication, so 45 distinct codes keep the first 40.
            JSONArray arr = new JSONArray(CollectionsKt.take(unique, 40));
            editor.putString("codes", arr.toString());
        }
        if (follow != null) editor.putBoolean("followBoard", follow);
        if (style != null) {
            // The label of the value returned by e1.k_2.k is stored, not the raw style argument.
            editor.putString("style", e1.k_2.k(style).label);
        }
        // Any other value, including a different casing, is ignored and the previous setting
        // stays.
        if (currencyDisplay != null && (currencyDisplay.equals("rial") || currencyDisplay.equals("toman"))) {
            editor.putString("currencyDisplay", currencyDisplay);
        }
        if (lang != null && CollectionsKt.listOf("fa", "en", "ar").contains(lang)) {
            editor.putString("lang", lang);
        }
        if (baseUrl != null && baseUrl.startsWith("https://")) {
            // Stored without trailing slashes.
            int end = baseUrl.length();
            while (end > 0 && baseUrl.charAt(end - 1) == '/') {
                end--;
            }
            editor.putString("baseUrl", baseUrl.substring(0, end));
        }
        if (iconsDir != null) editor.putString("iconsDir", iconsDir);
        // apply updates the in-memory preferences immediately and writes to disk in the
        // background.
        editor.apply();

        ApiConfig latest = PriceRepository.loadConfig(ctx);
        // Report and glance widgets are redrawn only when the reloaded config differs by
        // ApiConfig.equals.
        if (!latest.equals(old)) {
            WidgetRefresher.updateAll(ctx, false);
            AppWidgetManager mgr = AppWidgetManager.getInstance(ctx);
            int[] reportIds;
            try {
                reportIds = AppWidgetManager.getInstance(ctx).getAppWidgetIds(new ComponentName(ctx, CategoryReportWidgetProvider.class));
                reportIds.getClass();
            } catch (Exception e) {
                reportIds = new int[0];
            }
            for (int reportId : reportIds) {
                WidgetHelper.updateReportWidget(ctx, mgr, reportId);
            }
            WidgetRefresher.notifyRowsChanged(mgr, reportIds);
            AppWidgetManager glanceMgr = AppWidgetManager.getInstance(ctx);
            int[] glanceIds;
            try {
                glanceIds = AppWidgetManager.getInstance(ctx).getAppWidgetIds(new ComponentName(ctx, GlanceWidgetProvider.class));
                glanceIds.getClass();
            } catch (Exception e) {
                glanceIds = new int[0];
            }
            for (int glanceId : glanceIds) {
                WidgetHelper.updateGlanceWidget(ctx, glanceMgr, glanceId);
            }
        }

        // This refresh runs on every call, whether or not anything changed.
        WidgetRefresher.refresh(ctx, false, null, 12);
    }

    /**
     * Returns false with no side effects before Android 8.0 or when the launcher cannot pin
     * widgets; otherwise returns what requestPinAppWidget reports.
     */
    public boolean requestPin(String kind, String code) {
        Context ctx = (Context) target;
        boolean supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && AppWidgetManager.getInstance(ctx).isRequestPinAppWidgetSupported();
        if (!supported) return false;
        // A null or unrecognised kind falls back to the price list provider.
        Class<?> provider = kind == null ? PriceListWidgetProvider.class
                : kind.equals("hero") ? PriceHeroWidgetProvider.class
                : kind.equals("report") ? CategoryReportWidgetProvider.class
                : kind.equals("glance") ? GlanceWidgetProvider.class
                : PriceListWidgetProvider.class;
        if ("glance".equals(kind)) {
            // Remember which glance instance the next pinned widget should show.
            SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences("jib_glance_widget", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // A blank or null code removes the pending entry instead of storing it.
            if (code != null && !StringsKt.isBlank(code)) {
                editor.putString("pending_glance_instance", code);
            } else {
                editor.remove("pending_glance_instance");
            }
            editor.apply();
        }
        Intent intent = new Intent(ctx, provider)
                .setAction("ir.torvolix.widget.action.PINNED")
                .putExtra("ir.torvolix.widget.extra.CODE", code);
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is added
        // there; FLAG_UPDATE_CURRENT replaces the extras of a matching earlier intent.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        // The request code is the hash of code, else kind, else "list", so pins for different
        // codes get separate PendingIntents while repeats of one code reuse and update the same
        // one.
        String requestKey = code != null ? code : (kind != null ? kind : "list");
        PendingIntent callback = PendingIntent.getBroadcast(ctx, requestKey.hashCode(), intent, flags);
        // When pinned, the callback broadcasts to the chosen provider with the PINNED action and
        // the key in the CODE extra.
        return AppWidgetManager.getInstance(ctx).requestPinAppWidget(new ComponentName(ctx, provider), null, callback);
    }

    /**
     * Gathers the status reply: pin support, the number of placed widgets per provider, each
     * glance widget's ID and stored instance, and the current config fields.
     */
    public Map status() {
        Context ctx = (Context) target;
        ApiConfig config = PriceRepository.loadConfig(ctx);
        int[] glanceIds;
        try {
            glanceIds = AppWidgetManager.getInstance(ctx).getAppWidgetIds(new ComponentName(ctx, GlanceWidgetProvider.class));
            glanceIds.getClass();
        } catch (Exception e) {
            glanceIds = new int[0];
        }
        Pair pinSupported = new Pair("pinSupported", Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && AppWidgetManager.getInstance(ctx).isRequestPinAppWidgetSupported());
        // List and hero counts come from WidgetRefresher.getWidgetIds, while report and glance
        // counts use the guarded lookup in this method.
        Pair listCount = new Pair("listCount", WidgetRefresher.getWidgetIds(ctx, PriceListWidgetProvider.class).length);
        Pair heroCount = new Pair("heroCount", WidgetRefresher.getWidgetIds(ctx, PriceHeroWidgetProvider.class).length);
        int[] reportIds;
        try {
            reportIds = AppWidgetManager.getInstance(ctx).getAppWidgetIds(new ComponentName(ctx, CategoryReportWidgetProvider.class));
            reportIds.getClass();
        } catch (Exception e) {
            reportIds = new int[0];
        }
        Pair reportCount = new Pair("reportCount", reportIds.length);
        Pair glanceCount = new Pair("glanceCount", glanceIds.length);
        ArrayList<Object> glance = new ArrayList<>(glanceIds.length);
        for (int id : glanceIds) {
            SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences("jib_glance_widget", Context.MODE_PRIVATE);
            String stored = prefs.getString("glance_instance_" + id, null);
            // A blank stored value is reported as null.
            String instanceId = stored != null && !StringsKt.isBlank(stored) ? stored : null;
            glance.add(MapsKt.mapOf(new Pair("appWidgetId", id), new Pair("instanceId", instanceId)));
        }
        return MapsKt.mapOf(
                pinSupported,
                listCount,
                heroCount,
                reportCount,
                glanceCount,
                new Pair("glance", glance),
                new Pair("codes", config.codes),
                new Pair("followBoard", config.followBoard),
                new Pair("style", config.style.label),
                new Pair("wantedCodes", CollectionsKt.toList(WidgetRefresher.collectCodes(ctx)))
        );
    }

    /**
     * Commits or cancels the current autofill session through the plugin's AutofillManager; before
     * Android 8.0 or with no manager it does nothing.
     */
    public void finishAutofill(boolean commit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AutofillManager autofill = ((io.flutter.plugin.editing.j) target).c;
            if (autofill != null) {
                if (commit) {
                    autofill.commit();
                    return;
                }
                autofill.cancel();
            }
        }
    }

    /**
     * Runs in a fixed order on the plugin: the old h receives the plugin through e before it is
     * replaced, and the new h receives it through a at the end. Setting i makes the next
     * setEditingState call restart input. Clearing m drops the Rect stored by an earlier
     * setEditableBounds call.
     */
    public void setClient(int clientId, b6.q configuration) {
        io.flutter.plugin.editing.j plugin = (io.flutter.plugin.editing.j) target;
        plugin.e();
        plugin.f = configuration;
        plugin.e = new g0.r_2(2, clientId);
        plugin.h.e(plugin);
        y4.u_2 autofill = configuration.j;
        // When configuration.j is null, null is passed instead of its n field.
        plugin.h = new io.flutter.plugin.editing.f_2(autofill != null ? (b6.s_2) autofill.n : null, plugin.a);
        plugin.f(configuration);
        plugin.i = true;
        if (plugin.e.a == 3) {
            plugin.p = false;
        }
        plugin.m = null;
        plugin.h.a(plugin);
    }

    /**
     * Maps a width-by-height box through a 4x4 transform given as 16 doubles and stores its
     * bounding rectangle, scaled by display density, in plugin field m. Minimum edges are
     * truncated and maximum edges rounded up. Example: density 2 and x from 10.3 to 50.2 give left
     * 20 and right 101.
     */
    public void setEditableBounds(double width, double height, double[] transform) {
        io.flutter.plugin.editing.j plugin = (io.flutter.plugin.editing.j) target;
        // Min x, max x, min y, max y of the transformed box, in logical pixels.
        double[] bounds = new double[4];
        boolean affine = transform[3] == 0.0 && transform[7] == 0.0 && transform[15] == 1.0;
        double w = transform[15];
        // The corner (0,0) maps to entries 12 and 13 divided by entry 15, which seeds both minimum
        // and maximum on each axis; the other three corners are then passed to corners.a.
        bounds[0] = bounds[1] = transform[12] / w;
        bounds[2] = bounds[3] = transform[13] / w;
        h1.e_2 corners = new h1.e_2(affine, transform, bounds);
        corners.a(width, 0.0);
        corners.a(width, height);
        corners.a(0.0, height);
        double density = plugin.a.getContext().getResources().getDisplayMetrics().density;
        plugin.m = new Rect((int) (bounds[0] * density), (int) (bounds[2] * density),
                (int) Math.ceil(bounds[1] * density), (int) Math.ceil(bounds[3] * density));
    }

    /**
     * Stores the new state and forwards it to h. Input is restarted on the view when i was already
     * set or when the previous state's text from its d to e differs from the new state's range in
     * length or in any character. Example: previous range "ab" and new range "ac" sets i, restarts
     * input, then clears i.
     */
    public void setEditingState(b6.s_2 state) {
        io.flutter.plugin.editing.j plugin = (io.flutter.plugin.editing.j) target;
        View view = plugin.a;
        if (!plugin.i) {
            b6.s_2 previous = plugin.o;
            if (previous != null) {
                int start = previous.d;
                // The comparison is skipped when the previous start is negative or the range is
                // empty.
                if (start >= 0) {
                    int end = previous.e;
                    if (end > start) {
                        // Input is restarted when the composing text changed.
                        int length = end - start;
                        boolean changed = length != state.e - state.d;
                        if (!changed) {
                            for (int i = 0; i < length; i++) {
                                if (previous.a.charAt(i + start) != state.a.charAt(i + state.d)) {
                                    changed = true;
                                    break;
                                }
                            }
                        }
                        plugin.i = changed;
                    }
                }
            }
        }
        // Stored before any restart, so the next call compares against this state.
        plugin.o = state;
        plugin.h.f(state);
        if (plugin.i) {
            plugin.b.restartInput(view);
            plugin.i = false;
        }
    }
}
