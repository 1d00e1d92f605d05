package app.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import app.support.MixedHelper;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReceiptCard implements Function4<Canvas, Float, Float, Float, Unit> {
    public final Context context;
    public final Theme theme;
    public final String title;
    public final boolean compact;
    public final String subtitle;
    public final MixedHelper detail;
    public final Bitmap icon;
    public final Float amount;
    public final ArrayList rows;

    public ReceiptCard(Context context, Theme theme, String title, boolean compact, String subtitle, MixedHelper detail, Bitmap icon, Float amount, ArrayList rows) {
        this.context = context;
        this.theme = theme;
        this.title = title;
        this.compact = compact;
        this.subtitle = subtitle;
        this.detail = detail;
        this.icon = icon;
        this.amount = amount;
        this.rows = rows;
    }

    @Override
    public final Unit invoke(Canvas canvas, Float width, Float height, Float scale) {
        float w = width;
        float h = height;
        float d = scale;
        Context context = this.context;
        Theme theme = this.theme;
        PaintUtils.drawBackground(context, canvas, w, h, d, theme);
        float padding = 11.0f * d;
        float right = w - padding;
        String footerText = this.title;
        boolean compact = this.compact;
        // A footer with text takes more room than the plain bottom margin
        float footerHeight = (footerText == null || StringsKt.isBlank(footerText) || compact) ? d * 8.0f : d * 22.0f;
        float bottom = h - footerHeight;
        String subtitle = this.subtitle;
        MixedHelper detailRow = this.detail;
        if (compact) {
            TextPaint summaryPaint = PaintUtils.createTextPaint(context, 10.0f, false, theme.secondaryColor, d, Paint.Align.RIGHT);
            String secondary = detailRow != null ? (String) detailRow.tertiary : "";
            Iterable<String> parts = CollectionsKt.listOf(subtitle, secondary);
            ArrayList<String> visibleParts = new ArrayList<>();
            for (String part : parts) {
                if (!StringsKt.isBlank(part)) {
                    visibleParts.add(part);
                }
            }
            String summary = PaintUtils.ellipsize(CollectionsKt.joinToString(visibleParts, "", "", "", -1, "...", null), summaryPaint, right - padding);
            float textTop = 9.0f * d;
            canvas.drawText(summary, right, summaryPaint.getTextSize() + textTop, summaryPaint);
            if (detailRow != null) {
                float centerY = (4 * d + (summaryPaint.getTextSize() + textTop) + bottom) / 2;
                PaintUtils.drawRowValue(context, canvas, detailRow, theme, d, padding, right, centerY, 22.0f);
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        Bitmap bitmap = this.icon;
        float headerCenterY = 22.0f * d;
        float textRight = right;
        if (bitmap != null) {
            float iconSize = 24 * d;
            float half = iconSize / 2;
            float top = headerCenterY - half;
            float iconBottom = headerCenterY + half;
            RectF destination = new RectF(textRight - iconSize, top, textRight, iconBottom);
            canvas.drawBitmap(bitmap, null, destination, PaintUtils.sharedPaint);
            textRight -= 6 * d + iconSize;
        }
        Paint.Align rightAlign = Paint.Align.RIGHT;
        TextPaint subtitlePaint = PaintUtils.createTextPaint(context, 13.0f, true, theme.primaryColor, d, rightAlign);
        subtitle = PaintUtils.ellipsize(subtitle, subtitlePaint, textRight - padding);
        canvas.drawText(subtitle, textRight, PaintUtils.baselineOf(headerCenterY, subtitlePaint), subtitlePaint);
        float gap = 4 * d;
        float rowTop = 35.0f * d + gap;
        if (detailRow != null) {
            String footerNote = (String) detailRow.tertiary;
            float rowHeight = d * 30.0f;
            if (rowTop + rowHeight <= bottom) {
                float rowCenterY = rowHeight / 2 + rowTop;
                float detailLeft = PaintUtils.drawRowValue(context, canvas, detailRow, theme, d, padding, right, rowCenterY, 24.0f);
                if (!StringsKt.isBlank(footerNote)) {
                    TextPaint footerPaint = PaintUtils.createTextPaint(context, 10.0f, false, theme.secondaryColor, d, Paint.Align.LEFT);
                    float noteLimit = detailLeft - padding - 8 * d;
                    canvas.drawText(PaintUtils.ellipsize(footerNote, footerPaint, noteLimit), padding, PaintUtils.baselineOf(rowCenterY, footerPaint), footerPaint);
                }
                rowTop = rowHeight + gap + rowTop;
            }
        }
        Float barValue = this.amount;
        if (barValue != null && 8 * d + rowTop <= bottom) {
            float barTop = 1 * d + rowTop;
            float barBottom = 5 * d + rowTop;
            RectF barArea = new RectF(padding, barTop, right, barBottom);
            String status = detailRow != null ? (String) detailRow.quaternary : null;
            int barColor = PaintUtils.colorForStatus(status, theme);
            PaintUtils.drawBar(canvas, barArea, barValue, barColor, theme);
            rowTop += 10 * d;
        }
        TextPaint detailPaint = PaintUtils.createTextPaint(context, 11.5f, false, theme.primaryColor, d, rightAlign);
        ArrayList rowList = this.rows;
        Iterator rowIt = rowList.iterator();
        while (rowIt.hasNext()) {
            GlanceRow row = (GlanceRow) rowIt.next();
            String label = row.label;
            String status = row.status;
            Float progress = row.progress;
            float rowHeight = progress != null ? 27.0f : 21.0f;
            float expectedBottom = rowHeight * d + rowTop;
            if (expectedBottom > 1 + bottom) {
                break;
            }
            int accentColor = PaintUtils.colorForStatus(status, theme);
            Paint.Align labelAlign = Paint.Align.LEFT;
            float rowCenterY = 10.5f * d + rowTop;
            TextPaint labelPaint = PaintUtils.createTextPaint(context, 12.0f, true, accentColor, d, labelAlign);
            float labelWidth = labelPaint.measureText(label);
            canvas.drawText(label, padding, PaintUtils.baselineOf(rowCenterY, labelPaint), labelPaint);
            float valueLimit = right - padding - labelWidth - 10 * d;
            String value = PaintUtils.ellipsize(row.value, detailPaint, valueLimit);
            canvas.drawText(value, right, PaintUtils.baselineOf(rowCenterY, detailPaint), detailPaint);
            if (progress != null) {
                float ratio = progress.floatValue();
                float barTop = 21 * d + rowTop;
                float barBottom = 24 * d + rowTop;
                RectF barArea = new RectF(padding, barTop, right, barBottom);
                int barColor = PaintUtils.colorForStatus(status, theme);
                PaintUtils.drawBar(canvas, barArea, ratio, barColor, theme);
            }
            rowTop = expectedBottom;
        }
        if (footerText != null && !StringsKt.isBlank(footerText)) {
            float footerTop = h - headerCenterY;
            float footerBottom = h - d * 8.0f;
            RectF box = new RectF(padding, footerTop, right, footerBottom);
            PaintUtils.drawFooter(context, canvas, box, d, theme, footerText, "", false);
        }
        return Unit.INSTANCE;
    }
}
