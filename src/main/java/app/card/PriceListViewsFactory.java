/*
 * Supplies the rows of a collection widget in either report mode or price mode, chosen by the mode
 * string. onCreate and onDataSetChanged rebuild the items list, rendering every row up front to a
 * bitmap sized from the widget's current width. getViewAt only wraps a stored bitmap and attaches
 * a click fill-in URI. Price rows follow the configured code order and skip codes with no stored
 * price, while report rows come from the selected month's income or expense slices. Any failure
 * while building leaves an empty list, so getCount returns 0.
 */
package app.card;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import ir.torvolix.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class PriceListViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    public final int widgetId;
    public final String mode;
    /**
     * Declared as Object but only ever assigned a List whose elements are RowItem; getCount and
     * getViewAt cast it back.
     */
    public Object items;

    public PriceListViewsFactory(int widgetId, Context context, String mode) {
        this.context = context;
        this.widgetId = widgetId;
        this.mode = mode;
        // Starts empty so that getCount works before the first build.
        this.items = CollectionsKt.emptyList();
    }

    public final ArrayList buildPriceRows() {
        PriceRepository repository = PriceRepository.INSTANCE;
        Context context = this.context;
        ApiConfig config = repository.loadConfig(context);
        String lang = config.lang;
        Context localizedContext = WidgetHelper.localizedContext(context, lang);
        PersianNumberFormatter persianNumberFormatter = new PersianNumberFormatter(lang);
        Theme theme = WidgetHelper.paletteFor(context, config.style);
        Map prices = repository.loadPrices(context);
        Pair<Integer, Integer> imageSize = getImageSize();
        int rowWidthPx = imageSize.getFirst();
        int rowHeightPx = imageSize.getSecond();
        float width = rowWidthPx;
        // Rows at least 248dp wide use the wide card layout. For example, at density 2.0 the
        // threshold is 496px, so a 500px row is wide and a 480px row is not.
        float minWideWidth = 248 * context.getResources().getDisplayMetrics().density;
        boolean wide = width >= minWideWidth;
        List<String> codes = config.codes;
        ArrayList<WidgetPrice> rowPrices = new ArrayList<>();
        // Keeps the configured order; codes missing from the stored price map are dropped rather
        // than shown empty.
        for (String code : codes) {
            WidgetPrice widgetPrice = (WidgetPrice) prices.get(code);
            if (widgetPrice != null) {
                rowPrices.add(widgetPrice);
            }
        }
        ArrayList rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(rowPrices, 10));
        for (WidgetPrice rowPrice : rowPrices) {
            // Each row is painted once per data change, and its code is kept for the click URI.
            rows.add(new RowItem(PaintUtils.renderToBitmap(context, rowWidthPx, rowHeightPx, new TextOrCard(context, theme, WidgetHelper.buildCoinCard(context, config, localizedContext, persianNumberFormatter, rowPrice, wide, 46.0f, 20.0f, 26.0f), 1)), rowPrice.code));
        }
        return rows;
    }

    public final List buildReportRows() {
        Context context = this.context;
        ReportData reportPayload = WidgetHelper.loadReportPayload(context);
        if (reportPayload != null) {
            String lang = reportPayload.lang;
            int id = this.widgetId;
            // With no payload or no selected month, the method falls through to an empty list.
            ChartSummary month = WidgetHelper.selectReportMonth(context, id, reportPayload);
            if (month != null) {
                // Any tab value other than income shows expenses.
                Breakdown breakdown = WidgetHelper.getReportTab(context, id).equals("income") ? month.income : month.expenses;
                // Style ordinal 0 follows the system night mode, 1 forces light and 2 forces dark.
                // Any other value throws, and onDataSetChanged turns that into an empty list.
                int styleIndex = PriceRepository.INSTANCE.loadConfig(context).style.ordinal();
                Theme theme = WidgetHelper.lightPalette;
                if (styleIndex != 0) {
                    if (styleIndex == 1) {
                        theme = WidgetHelper.lightPalette;
                    } else {
                        if (styleIndex != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        theme = WidgetHelper.darkPalette;
                    }
                } else if ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    // Follow the system night mode.
                    theme = WidgetHelper.darkPalette;
                }
                PersianNumberFormatter persianNumberFormatter = new PersianNumberFormatter(lang);
                Pair<Integer, Integer> imageSize = getImageSize();
                int rowWidthPx = imageSize.getFirst();
                int rowHeightPx = imageSize.getSecond();
                Iterable<ReportSlice> slices = (Iterable) breakdown.entries;
                ArrayList rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(slices, 10));
                for (ReportSlice reportSlice : slices) {
                    double amount = reportSlice.amount;
                    String amountText = WidgetHelper.formatAmount(context, reportPayload, amount, persianNumberFormatter, false);
                    double fraction = reportSlice.fraction;
                    // Percentages of 10 or more get no decimals and smaller ones get one. For
                    // example, fraction 0.047 gives 4.7 and 0.25 gives 25, followed by an ASCII
                    // percent sign for English and another percent character for other languages.
                    double percent = 100 * fraction;
                    String percentText = persianNumberFormatter.formatNumber(percent, percent >= 10.0d ? 0 : 1).concat(lang.equals("en") ? "%" : "\u066a");
                    Bitmap rowBitmap = PaintUtils.renderToBitmap(context, rowWidthPx, rowHeightPx, new StatusRowPainter(context, theme, amountText, percentText, reportSlice.label, (float) fraction, reportSlice.color));
                    // Report rows carry no code; their click target is the reports URI regardless.
                    rows.add(new RowItem(rowBitmap, null));
                }
                return rows;
            }
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Only the width returned by getWidgetSize is used, after subtracting two units of padding and
     * clamping to at least 48px, and height is fixed at 40dp. For example, 250dp at density 2 with
     * a 16px unit gives 500 - 32 = 468px wide by 80px high.
     */
    public final Pair<Integer, Integer> getImageSize() {
        Context context = this.context;
        Pair<Integer, Integer> widgetSize = WidgetHelper.getWidgetSize(context, AppWidgetManager.getInstance(context).getAppWidgetOptions(this.widgetId), 250, 110);
        int widthDp = widgetSize.getFirst();
        float density = context.getResources().getDisplayMetrics().density;
        int widthPx = (int) (widthDp * density);
        int innerWidthPx = widthPx - (PaintUtils.getUnitPx(context) * 2);
        int rowWidthPx = innerWidthPx < 48 ? 48 : innerWidthPx;
        int rowHeightPx = (int) (density * 40.0f);
        return new Pair<>(rowWidthPx, rowHeightPx);
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final int getCount() {
        return ((List) this.items).size();
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final RemoteViews getLoadingView() {
        return null;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final RemoteViews getViewAt(int position) {
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.jw_row_item);
        Object rows = this.items;
        // An out-of-range position yields a row with no bitmap and a code-less link instead of
        // throwing.
        RowItem rowItem = (position < 0 || position >= ((List) rows).size()) ? null : (RowItem) ((List) rows).get(position);
        Bitmap bitmap = rowItem != null ? rowItem.image : null;
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.jw_row_img, bitmap);
        }
        Uri uri;
        if (this.mode.equals("report")) {
            uri = WidgetRefresher.reportsUri;
        } else {
            // A null or blank code falls back to the board's root URI.
            uri = WidgetRefresher.priceBoardUri(rowItem != null ? rowItem.code : null);
        }
        // Only the data URI is set here; the platform merges this fill-in intent into the
        // collection's click template.
        remoteViews.setOnClickFillInIntent(R.id.jw_row_root, new Intent().setData(uri));
        return remoteViews;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final int getViewTypeCount() {
        return 1;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final boolean hasStableIds() {
        // Ids are plain positions, so they do not stay with an item across rebuilds.
        return false;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final void onCreate() {
        onDataSetChanged();
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final void onDataSetChanged() {
        try {
            // Catching Throwable means even rendering errors end in an empty list instead of
            // propagating out of the factory.
            this.items = this.mode.equals("report") ? buildReportRows() : buildPriceRows();
        } catch (Throwable unused) {
            this.items = CollectionsKt.emptyList();
        }
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final void onDestroy() {
        // Drops the references to the row bitmaps.
        this.items = CollectionsKt.emptyList();
    }
}
