package ir.torvolix.torvolix_app.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import app.card.WidgetHelper;
import app.card.WidgetRefresher;

/**
 * The monthly category report. Its arrows step the month and its tabs switch between expenses and
 * income; each action redraws only the widget it came from.
 */
public final class CategoryReportWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            WidgetHelper.updateReportWidget(context, appWidgetManager, appWidgetId);
        }
        WidgetRefresher.notifyRowsChanged(appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if ("ir.torvolix.widget.action.REPORT_PREV".equals(action)) {
            WidgetHelper.shiftReportMonth(context, appWidgetId, -1);
        } else if ("ir.torvolix.widget.action.REPORT_NEXT".equals(action)) {
            WidgetHelper.shiftReportMonth(context, appWidgetId, 1);
        } else if ("ir.torvolix.widget.action.REPORT_TAB".equals(action)) {
            context.getApplicationContext().getSharedPreferences("jib_report_widget", Context.MODE_PRIVATE).edit()
                    .putString("report_tab_" + appWidgetId, intent.getStringExtra("ir.torvolix.widget.extra.TAB"))
                    .apply();
        } else {
            super.onReceive(context, intent);
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        WidgetHelper.updateReportWidget(context, appWidgetManager, appWidgetId);
        WidgetRefresher.notifyRowsChanged(appWidgetManager, new int[]{appWidgetId});
    }
}
