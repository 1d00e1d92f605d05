/*
 * Draws a card in one of two layouts onto a Canvas, scaling every length by the given factor. The
 * compact layout writes one right-aligned summary line and, if a hero value exists, that value
 * below it, then returns. The full layout stacks blocks downward using a running rowTop cursor: a
 * header with icon and heading, then a hero row, a progress bar and the detail rows. Each block is
 * drawn only if it ends above the bottom limit, which is what remains once the footer's space is
 * reserved. A footer with text closes the full layout.
 */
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
    public final String footer;
    public final boolean compact;
    public final String heading;
    /**
     * hero.tertiary is read as the hero's label text and hero.quaternary as its status, which
     * selects the progress bar colour.
     */
    public final MixedHelper hero;
    public final Bitmap icon;
    /**
     * Optional fill value for the card-level bar; null means no bar is drawn.
     */
    public final Float progress;
    /**
     * Raw list; invoke casts each element to GlanceRow, so an element of any other type throws a
     * ClassCastException while drawing.
     */
    public final ArrayList rows;

    public ReceiptCard(Context context, Theme theme, String footer, boolean compact, String heading, MixedHelper hero, Bitmap icon, Float progress, ArrayList rows) {
        this.context = context;
        this.theme = theme;
        this.footer = footer;
        this.compact = compact;
        this.heading = heading;
        this.hero = hero;
        this.icon = icon;
        this.progress = progress;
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
        String footerText = this.footer;
        boolean compact = this.compact;
        // A footer with text takes more room than the plain bottom margin
        float footerHeight = (footerText == null || StringsKt.isBlank(footerText) || compact) ? d * 8.0f : d * 22.0f;
        float bottom = h - footerHeight;
        String heading = this.heading;
        MixedHelper hero = this.hero;
        // The compact layout draws no icon, detail rows, bar or footer, and both of its paths
        // return here.
        if (compact) {
            TextPaint summaryPaint = PaintUtils.createTextPaint(context, 10.0f, false, theme.secondaryColor, d, Paint.Align.RIGHT);
            String heroLabel = hero != null ? (String) hero.tertiary : "";
            Iterable<String> parts = CollectionsKt.listOf(heading, heroLabel);
            ArrayList<String> visibleParts = new ArrayList<>();
            for (String part : parts) {
                if (!StringsKt.isBlank(part)) {
                    visibleParts.add(part);
                }
            }
            // Keeps only the non-blank parts among the heading and the hero label. joinToString is
            // given limit -1, so no part is dropped. The joined text is then fitted to the full
            // width between the two insets.
            String summary = PaintUtils.ellipsize(CollectionsKt.joinToString(visibleParts, "", "", "", -1, "...", null), summaryPaint, right - padding);
            float textTop = 9.0f * d;
            // The baseline is one text size below a 9d top. Because the paint is right-aligned,
            // the text ends at the right inset.
            canvas.drawText(summary, right, summaryPaint.getTextSize() + textTop, summaryPaint);
            if (hero != null) {
                // The hero value is centred midway between 4d under the summary baseline and the
                // bottom limit.
                float centerY = (4 * d + (summaryPaint.getTextSize() + textTop) + bottom) / 2;
                PaintUtils.drawRowValue(context, canvas, hero, theme, d, padding, right, centerY, 22.0f);
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        Bitmap bitmap = this.icon;
        // The header line is at 22d. The footer further down reuses this value as its distance
        // from the bottom edge.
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
        TextPaint headingPaint = PaintUtils.createTextPaint(context, 13.0f, true, theme.primaryColor, d, rightAlign);
        // The heading is fitted between the left inset and wherever the icon left the right end.
        heading = PaintUtils.ellipsize(heading, headingPaint, textRight - padding);
        canvas.drawText(heading, textRight, PaintUtils.baselineOf(headerCenterY, headingPaint), headingPaint);
        float gap = 4 * d;
        // The first content block starts 4d under the 35d header band, at 39d.
        float rowTop = 35.0f * d + gap;
        if (hero != null) {
            String heroLabel = (String) hero.tertiary;
            float rowHeight = d * 30.0f;
            // The 30d hero row is drawn only if it fits above bottom. If it does not fit, rowTop
            // stays put and the blocks below try the same space.
            if (rowTop + rowHeight <= bottom) {
                float rowCenterY = rowHeight / 2 + rowTop;
                // drawRowValue draws the value and returns an x. The label must end 8d before that
                // x.
                float heroLeft = PaintUtils.drawRowValue(context, canvas, hero, theme, d, padding, right, rowCenterY, 24.0f);
                if (!StringsKt.isBlank(heroLabel)) {
                    TextPaint heroLabelPaint = PaintUtils.createTextPaint(context, 10.0f, false, theme.secondaryColor, d, Paint.Align.LEFT);
                    float heroLabelMaxWidth = heroLeft - padding - 8 * d;
                    canvas.drawText(PaintUtils.ellipsize(heroLabel, heroLabelPaint, heroLabelMaxWidth), padding, PaintUtils.baselineOf(rowCenterY, heroLabelPaint), heroLabelPaint);
                }
                // Advances past the hero row and a gap, for example from 39d to 73d.
                rowTop = rowHeight + gap + rowTop;
            }
        }
        Float barValue = this.progress;
        // The bar needs 8d of room. It occupies 1d..5d below rowTop, and the cursor then moves
        // 10d.
        if (barValue != null && 8 * d + rowTop <= bottom) {
            float barTop = 1 * d + rowTop;
            float barBottom = 5 * d + rowTop;
            RectF barArea = new RectF(padding, barTop, right, barBottom);
            // With no hero the status is null, and colorForStatus receives null.
            String status = hero != null ? (String) hero.quaternary : null;
            int barColor = PaintUtils.colorForStatus(status, theme);
            PaintUtils.drawBar(canvas, barArea, barValue, barColor, theme);
            rowTop += 10 * d;
        }
        TextPaint valuePaint = PaintUtils.createTextPaint(context, 11.5f, false, theme.primaryColor, d, rightAlign);
        ArrayList rowList = this.rows;
        Iterator rowIt = rowList.iterator();
        while (rowIt.hasNext()) {
            GlanceRow row = (GlanceRow) rowIt.next();
            String label = row.label;
            String status = row.status;
            Float progress = row.progress;
            // Rows with their own progress bar are 27d tall; rows without one are 21d.
            float rowHeight = progress != null ? 27.0f : 21.0f;
            float expectedBottom = rowHeight * d + rowTop;
            // Stops at the first row that overshoots bottom by more than 1 pixel, so no later row
            // is drawn even if it is shorter. With d = 1, bottom = 192 and rowTop = 170, a 27-tall
            // row ends at 197 > 193 and the loop stops.
            if (expectedBottom > 1 + bottom) {
                break;
            }
            int accentColor = PaintUtils.colorForStatus(status, theme);
            Paint.Align labelAlign = Paint.Align.LEFT;
            // Label and value are centred 10.5d into the row, the middle of its 21d text part.
            float rowCenterY = 10.5f * d + rowTop;
            TextPaint labelPaint = PaintUtils.createTextPaint(context, 12.0f, true, accentColor, d, labelAlign);
            float labelWidth = labelPaint.measureText(label);
            canvas.drawText(label, padding, PaintUtils.baselineOf(rowCenterY, labelPaint), labelPaint);
            // The label is drawn at full width from the left inset. The value, right-aligned at
            // the right inset, gets whatever remains minus a 10d gap.
            float valueLimit = right - padding - labelWidth - 10 * d;
            String value = PaintUtils.ellipsize(row.value, valuePaint, valueLimit);
            canvas.drawText(value, right, PaintUtils.baselineOf(rowCenterY, valuePaint), valuePaint);
            if (progress != null) {
                float ratio = progress.floatValue();
                // The row's bar occupies the extra 6d, from 21d to 24d below rowTop.
                float barTop = 21 * d + rowTop;
                float barBottom = 24 * d + rowTop;
                RectF barArea = new RectF(padding, barTop, right, barBottom);
                int barColor = PaintUtils.colorForStatus(status, theme);
                PaintUtils.drawBar(canvas, barArea, ratio, barColor, theme);
            }
            rowTop = expectedBottom;
        }
        if (footerText != null && !StringsKt.isBlank(footerText)) {
            // The footer band runs from h - 22d to h - 8d, matching the 22d reserved in
            // footerHeight.
            float footerTop = h - headerCenterY;
            float footerBottom = h - d * 8.0f;
            RectF box = new RectF(padding, footerTop, right, footerBottom);
            PaintUtils.drawFooter(context, canvas, box, d, theme, footerText, "", false);
        }
        return Unit.INSTANCE;
    }
}
