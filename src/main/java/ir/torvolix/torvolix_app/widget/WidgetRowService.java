package ir.torvolix.torvolix_app.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;

import app.card.PriceListViewsFactory;

/**
 * Serves the rows of list and report widgets; the intent from WidgetHelper.buildRowServiceIntent
 * names the widget and the kind of rows.
 */
public final class WidgetRowService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new PriceListViewsFactory(intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID), getApplicationContext(),
                intent.getStringExtra("ir.torvolix.widget.extra.KIND"));
    }
}
