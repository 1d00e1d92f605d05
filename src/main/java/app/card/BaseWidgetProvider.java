/*
 * Shared home-screen widget provider whose subclasses choose list or hero behaviour through
 * getKind, with each callback handing drawing to WidgetHelper and fetching to WidgetRefresher. A
 * size change redraws that one widget using the current fetch flag, and a list widget also has its
 * row collection invalidated. Two custom broadcasts are handled before the platform dispatch: one
 * stores a pinned code for a hero widget under a hero_ prefixed preference key, and the other
 * forces a refresh. Deleting hero widgets removes those keys, so a reused id does not inherit an
 * old pin.
 */
package app.card;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.text.StringsKt;

public abstract class BaseWidgetProvider extends AppWidgetProvider {
    /**
     * Read afresh in every callback below to choose between list and hero behaviour.
     */
    public abstract WidgetMode getKind();

    @Override // android.appwidget.AppWidgetProvider
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Passes whether a fetch is running, so a redraw during a load keeps the loading state
        // instead of resetting to idle.
        WidgetHelper.updateListOrHeroWidget(context, appWidgetManager, appWidgetId, getKind(), PriceFetcher.fetchInProgress.get());
        if (getKind() == WidgetMode.LIST) {
            WidgetRefresher.notifyRowsChanged(appWidgetManager, new int[]{appWidgetId});
        }
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onDeleted(Context context, int[] appWidgetIds) {
        if (getKind() == WidgetMode.HERO) {
            for (int appWidgetId : appWidgetIds) {
                PriceRepository.prefs(context).edit().remove("hero_" + appWidgetId).apply();
            }
        }
    }

    @Override // android.appwidget.AppWidgetProvider, android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            // The String hash picks a branch cheaply and equals then confirms the exact action, so
            // a colliding hash falls through to the platform handling.
            int hashCode = action.hashCode();
            if (hashCode != 1445094895) {
                if (hashCode == -1115092444 && action.equals("ir.torvolix.widget.action.PINNED")) {
                    int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                    String code = intent.getStringExtra("ir.torvolix.widget.extra.CODE");
                    // A code is pinned only for a hero widget with a valid id and a non-blank code.
                    if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID && getKind() == WidgetMode.HERO && code != null && !StringsKt.isBlank(code)) {
                        PriceRepository.prefs(context).edit().putString("hero_" + appWidgetId, code).apply();
                    }
                    WidgetRefresher.updateAll(context, false);
                    // goAsync keeps the broadcast alive for the background work. Mask 8 selects
                    // the longer staleness window, but a fetch still happens when the newly pinned
                    // code has no stored price, because refresh checks that every wanted code is
                    // stored.
                    WidgetRefresher.refresh(context, false, goAsync(), 8);
                    return;
                }
            } else if (action.equals("ir.torvolix.widget.action.REFRESH")) {
                WidgetRefresher.refresh(context, true, goAsync(), 8);
                return;
            }
        }
        // Unrecognised actions, including the system update and delete broadcasts, go to the base
        // class, which routes them to onUpdate, onDeleted and the options callback.
        super.onReceive(context, intent);
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Draws each widget at once in its non-loading state from stored data, before refresh
        // decides whether to fetch.
        for (int appWidgetId : appWidgetIds) {
            WidgetHelper.updateListOrHeroWidget(context, appWidgetManager, appWidgetId, getKind(), false);
        }
        WidgetRefresher.refresh(context, false, goAsync(), 8);
    }
}
