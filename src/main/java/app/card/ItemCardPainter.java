/*
 * Paints a right-to-left item card onto a canvas as a Function4 of canvas, width, height and
 * scale, the shape PaintUtils.renderToBitmap calls with the display density as scale. It fills the
 * background, then lays out from the top down: an icon at the top right, a title and subtitle to
 * its left, a large value with a caption beneath, an optional badge chip on the left, an optional
 * image above the footer, and last the footer texts. Every length is a dp figure multiplied by the
 * scale, and every text paint comes from PaintUtils.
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

public final class ItemCardPainter implements Function4<Canvas, Float, Float, Float, Unit> {
    public final Context context;
    public final Theme theme;
    public final CardItem item;
    public final String rightText;
    public final String leftText;

    public ItemCardPainter(Context context, Theme theme, CardItem item, String rightText, String leftText) {
        this.context = context;
        this.theme = theme;
        this.item = item;
        this.rightText = rightText;
        this.leftText = leftText;
    }

    @Override
    public final Unit invoke(Canvas canvas, Float renderWidth, Float renderHeight, Float scale) {
        float width = renderWidth;
        float height = renderHeight;
        float s = scale;
        PaintUtils.drawBackground(this.context, canvas, width, height, s, this.theme);
        // Here the shared paint is used only for the two bitmap draws; each text line gets a fresh
        // paint.
        Paint paint = PaintUtils.sharedPaint;
        Context context = this.context;
        Theme theme = this.theme;
        String footerRight = this.rightText;
        String footerLeft = this.leftText;
        float pad = 11.0f * s;
        float right = width - pad;
        float top = 9.0f * s;
        float iconSize = 30.0f * s;
        // The icon is a 30*s square whose right edge sits pad inside the card edge and whose top
        // is at 9*s.
        canvas.drawBitmap(item.icon, null, new RectF(right - iconSize, top, right, top + iconSize), paint);
        float textGap = 8.0f * s;
        float textRight = (right - iconSize) - textGap;
        TextPaint textPaint = PaintUtils.createTextPaint(context, 13.0f, true, theme.primaryColor, s, Paint.Align.RIGHT);
        // Title and subtitle may use the span from textRight back to pad plus 26*s; longer strings
        // are ellipsized, and a negative span yields an empty string.
        float maxTextWidth = textRight - ((26.0f * s) + pad);
        String title = item.title;
        canvas.drawText(PaintUtils.ellipsize(title, textPaint, maxTextWidth), textRight, top + (13.0f * s), textPaint);
        TextPaint subPaint = PaintUtils.createTextPaint(context, 9.5f, false, theme.secondaryColor, s, Paint.Align.RIGHT);
        canvas.drawText(PaintUtils.ellipsize(item.subtitle, subPaint, maxTextWidth), textRight, top + (26.0f * s), subPaint);
        TextPaint valuePaint = PaintUtils.createTextPaint(context, 24.0f, true, theme.primaryColor, s, Paint.Align.RIGHT);
        // The value starts at 24 dp and shrinks until it fits within right-pad-40*s or reaches
        // about 13*s; its final size then sets the baseline below.
        PaintUtils.shrinkTextToFit(valuePaint, item.value, (right - pad) - (40.0f * s), 13.0f * s);
        // The baseline is the icon's bottom plus 6*s plus the value's text size; at s=2 with no
        // shrinking that is 18 + 60 + 12 + 48 = 138.
        float baseY = (6.0f * s) + iconSize + top + valuePaint.getTextSize();
        canvas.drawText(item.value, right, baseY, valuePaint);
        TextPaint captionPaint = PaintUtils.createTextPaint(context, 10.0f, false, theme.secondaryColor, s, Paint.Align.RIGHT);
        canvas.drawText(item.valueCaption, right, (14.0f * s) + baseY, captionPaint);
        String badge = item.badge;
        if (!StringsKt.isBlank(badge)) {
            // The chip's left edge is at pad and its center is 8*s above the value baseline, on
            // the side opposite the right-aligned value.
            PaintUtils.drawChip(context, canvas, badge, item.badgeColor, s, pad, baseY - textGap);
        }
        float contentStart = (20.0f * s) + baseY;
        float footerHeight = 22.0f * s;
        float footerTop = height - footerHeight;
        Bitmap chart = item.image;
        if (chart != null) {
            // The image is at most 36*s tall, limited to the gap from contentStart to the footer
            // minus 4*s. At s=2 and height 300, footerTop is 256 and contentStart is 178, so the
            // gap is 70, which is used, and the image spans 182 to 252.
            float maxChart = Math.min(36.0f * s, (footerTop - contentStart) - (4.0f * s));
            // With 12*s of room or less the image is skipped rather than squashed.
            if (maxChart > 12.0f * s) {
                canvas.drawBitmap(chart, null, new RectF(pad, (footerTop - maxChart) - (2.0f * s), right, footerTop - (2.0f * s)), paint);
            }
        }
        RectF footerRect = new RectF(pad, footerTop, right, height - (8.0f * s));
        // Passing true indents the footer's left text by 22*s.
        PaintUtils.drawFooter(context, canvas, footerRect, s, theme, footerRight, footerLeft, true);
        return Unit.INSTANCE;
    }
}
