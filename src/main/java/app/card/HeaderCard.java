/*
 * Draws a card onto a Canvas when invoked with a width, a height and a scale factor, which every
 * length is multiplied by. It paints the shared background first. When hasTitle is set, it then
 * draws a header band holding an optional icon at the right edge, the heading right-aligned next
 * to it, and the caption at the left. Last it draws a footer band; when there is no header, the
 * caption is handed to the footer instead.
 */
package app.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

public final class HeaderCard implements Function4<Canvas, Float, Float, Float, Unit> {
    public final Context context;
    public final Theme theme;
    public final boolean hasTitle;
    public final String heading;
    public final Bitmap icon;
    public final String caption;
    public final String footer;

    public HeaderCard(Context context, Theme theme, boolean hasTitle, String heading, Bitmap icon, String caption, String footer) {
        this.context = context;
        this.theme = theme;
        this.hasTitle = hasTitle;
        this.heading = heading;
        this.icon = icon;
        this.caption = caption;
        this.footer = footer;
    }

    @Override
    public final Unit invoke(Canvas canvas, Float width, Float height, Float scale) {
        float w = width;
        float h = height;
        float d = scale;
        Context context = this.context;
        Theme theme = this.theme;
        PaintUtils.drawBackground(context, canvas, w, h, d, theme);
        // Horizontal inset on both sides. For example, with d = 2 and w = 300 the inset is 22, so
        // right = 278.
        float padding = d * 11.0f;
        float right = w - padding;
        boolean hasTitle = this.hasTitle;
        String caption = this.caption;
        if (hasTitle) {
            // The header band runs from 9d to 35d, so its vertical centre is 22d, the same header
            // line the other cards use.
            RectF headerRect = new RectF(padding, 9.0f * d, right, 35.0f * d);
            float centerY = headerRect.centerY();
            float rightEdge = headerRect.right;
            Bitmap bitmap = this.icon;
            if (bitmap != null) {
                // The icon is a 24d square centred on the header line and flush with the right
                // inset.
                float iconSize = 24 * d;
                float half = iconSize / 2;
                float top = centerY - half;
                float bottom = centerY + half;
                RectF iconRect = new RectF(rightEdge - iconSize, top, rightEdge, bottom);
                canvas.drawBitmap(bitmap, null, iconRect, PaintUtils.sharedPaint);
                // Moves the heading's right end left past the icon and a 6d gap. With d = 1 and w
                // = 300, the icon spans x 265..289 and the heading ends at 259.
                rightEdge -= 6 * d + iconSize;
            }
            // Right-aligned paint means the x passed to drawText is where the heading ends, so the
            // heading grows leftwards from rightEdge.
            TextPaint headerPaint = PaintUtils.createTextPaint(context, 13.0f, true, theme.primaryColor, d, Paint.Align.RIGHT);
            float headerBaseline = PaintUtils.baselineOf(centerY, headerPaint);
            canvas.drawText(this.heading, rightEdge, headerBaseline, headerPaint);
            if (!StringsKt.isBlank(caption)) {
                TextPaint captionPaint = PaintUtils.createTextPaint(context, 10.0f, false, theme.secondaryColor, d, Paint.Align.LEFT);
                // The caption starts 28d in from the header's left edge.
                float captionLeft = 28 * d + headerRect.left;
                float captionGap = 8 * d;
                // Width left for the caption between its start and the heading's left end, less an
                // 8d gap. With d = 1, w = 300, no icon and a 100-wide heading: 289 - 100 - 39 - 8
                // = 142.
                float captionMaxWidth = rightEdge - headerPaint.measureText(this.heading) - captionLeft - captionGap;
                String shownCaption = PaintUtils.ellipsize(caption, captionPaint, captionMaxWidth);
                float captionBaseline = PaintUtils.baselineOf(centerY, captionPaint);
                canvas.drawText(shownCaption, captionLeft, captionBaseline, captionPaint);
            }
        }
        // The footer band sits between 22d and 8d above the bottom edge.
        float footerTop = h - 22.0f * d;
        float footerBottom = h - 8.0f * d;
        RectF footerRect = new RectF(padding, footerTop, right, footerBottom);
        // Without a header the caption is shown in the footer instead
        String secondaryLabel = hasTitle ? "" : caption;
        // The final flag is true exactly when no header was drawn, which is also when the caption
        // is passed as the second label.
        PaintUtils.drawFooter(context, canvas, footerRect, d, theme, this.footer, secondaryLabel, !hasTitle);
        return Unit.INSTANCE;
    }
}
