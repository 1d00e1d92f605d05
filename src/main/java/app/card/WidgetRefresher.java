/*
 * Coordinates price refreshes for the list and hero widgets by looking up installed widget ids,
 * redrawing them, invalidating list rows and queuing fetches on one background thread. refresh
 * decides from the wanted codes, the stored prices and the last success time whether a fetch is
 * needed. It then either passes the broadcast's pending result to a BackgroundTask or finishes it
 * at once. While the shared fetch-in-progress flag is set, no new task is queued.
 */
package app.card;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import ir.torvolix.app.R;
import ir.torvolix.torvolix_app.widget.PriceHeroWidgetProvider;
import ir.torvolix.torvolix_app.widget.PriceListWidgetProvider;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class WidgetRefresher {
    public static final Uri reportsUri;
    /**
     * With a single worker thread, queued tasks run one after another in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    static {
        reportsUri = Uri.parse("torvolix://reports");
    }

    /**
     * Any lookup failure yields an empty array, which callers read as no widgets installed.
     */
    public static int[] getWidgetIds(Context context, Class cls) {
        try {
            return AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, cls));
        } catch (Exception unused) {
            return new int[0];
        }
    }

    public static void notifyRowsChanged(AppWidgetManager appWidgetManager, int[] widgetIds) {
        // Skips the call when there are no ids, and swallows any failure from the manager.
        if (widgetIds.length == 0) {
            return;
        }
        try {
            appWidgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.jw_rows_list);
        } catch (Exception unused) {
        }
    }

    public static Uri priceBoardUri(String code) {
        // For example, code abc def gives the board URI with /abc%20def appended, because
        // Uri.encode percent-encodes the space.
        return Uri.parse((code == null || StringsKt.isBlank(code)) ? "torvolix://price-board" : "torvolix://price-board/" + Uri.encode(code));
    }

    // Bits of mask select default arguments: 4 drops the pending result, 8 uses the longer maximum age.
    public static void refresh(Context context, boolean force, BroadcastReceiver.PendingResult pendingResult, int mask) {
        BroadcastReceiver.PendingResult pending = (mask & 4) != 0 ? null : pendingResult;
        // The maximum age is 15 minutes with mask bit 8 and 2 minutes without it.
        long maxAgeMs = (mask & 8) != 0 ? 900000L : 120000L;
        Context applicationContext = context.getApplicationContext();
        Set codes = collectCodes(applicationContext);
        Set storedCodes = PriceRepository.loadPrices(applicationContext).keySet();
        // With no recorded success the stored time reads 0, so the data counts as stale.
        boolean stale = System.currentTimeMillis() - PriceRepository.prefs(applicationContext).getLong("lastSuccessAt", 0L) > maxAgeMs;
        // A task is queued only when a list or hero widget exists, there are codes to fetch, the
        // refresh is forced or the data is stale or missing a wanted code, and no fetch is already
        // running.
        if (((getWidgetIds(applicationContext, PriceListWidgetProvider.class).length != 0 || getWidgetIds(applicationContext, PriceHeroWidgetProvider.class).length != 0) && !codes.isEmpty()) && (force || stale || !storedCodes.containsAll(codes)) && !PriceFetcher.fetchInProgress.get()) {
            // The loading state is drawn only on a forced refresh or when nothing is stored yet,
            // so routine refreshes keep showing the old prices.
            if (force || storedCodes.isEmpty()) {
                updateAll(applicationContext, true);
            }
            // The pending result goes to the task instead of being finished here.
            executor.execute(new BackgroundTask(applicationContext, codes, pending, 0));
            return;
        }
        // Each path that queues no task finishes the broadcast here, so the receiver is not held
        // open.
        if (pending != null) {
            pending.finish();
        }
    }

    public static void updateAll(Context context, boolean loading) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] widgetIds = getWidgetIds(context, PriceListWidgetProvider.class);
        for (int widgetId : widgetIds) {
            WidgetHelper.updateListOrHeroWidget(context, appWidgetManager, widgetId, WidgetMode.LIST, loading);
        }
        int[] heroWidgetIds = getWidgetIds(context, PriceHeroWidgetProvider.class);
        for (int heroWidgetId : heroWidgetIds) {
            WidgetHelper.updateListOrHeroWidget(context, appWidgetManager, heroWidgetId, WidgetMode.HERO, loading);
        }
        // Only list widgets have a row collection, so only their ids are notified.
        notifyRowsChanged(appWidgetManager, widgetIds);
    }

    /**
     * Configured codes come first, then each hero widget's pinned code, and duplicates collapse. A
     * hero with no pin takes the first code of the list. A null result adds nothing.
     */
    public static LinkedHashSet collectCodes(Context context) {
        List<String> configured = PriceRepository.loadConfig(context).codes;
        LinkedHashSet codes = new LinkedHashSet(configured);
        int[] heroIds = getWidgetIds(context, PriceHeroWidgetProvider.class);
        for (int heroId : heroIds) {
            String code = PriceRepository.prefs(context).getString("hero_" + heroId, null);
            if (code == null) {
                code = CollectionsKt.firstOrNull(configured);
            }
            if (code != null) {
                codes.add(code);
            }
        }
        return codes;
    }
}
