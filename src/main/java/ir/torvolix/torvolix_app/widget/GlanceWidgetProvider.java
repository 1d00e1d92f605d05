package ir.torvolix.torvolix_app.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import app.card.WidgetHelper;

import kotlin.text.StringsKt;

/**
 * The glance widget. A widget without an instance of its own takes the one a pin request left
 * pending; the pin callback names the instance directly.
 */
public final class GlanceWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        String pending = WidgetHelper.glancePrefs(context).getString("pending_glance_instance", null);
        for (int appWidgetId : appWidgetIds) {
            if (pending != null && WidgetHelper.loadGlanceInstance(context, appWidgetId) == null) {
                WidgetHelper.saveGlanceInstance(appWidgetId, context, pending);
                WidgetHelper.clearPendingGlance(context);
                pending = null;
            }
            WidgetHelper.updateGlanceWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"ir.torvolix.widget.action.PINNED".equals(intent.getAction())) {
            super.onReceive(context, intent);
            return;
        }
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        String code = intent.getStringExtra("ir.torvolix.widget.extra.CODE");
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID && code != null && !StringsKt.isBlank(code)) {
            WidgetHelper.saveGlanceInstance(appWidgetId, context, code);
            WidgetHelper.clearPendingGlance(context);
            WidgetHelper.updateGlanceWidget(context, AppWidgetManager.getInstance(context), appWidgetId);
        }
    }
}
