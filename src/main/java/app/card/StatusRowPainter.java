/*
 * Paints one status row as a Function4 of canvas, width, height and scale: a rounded surface card,
 * a colored dot at the top right, a title and subtitle running from the left, a value
 * right-aligned beside the dot, and a thin progress bar near the card's bottom. One color drives
 * both the dot and the bar fill, and ratio sets how much of the bar is filled from its right end.
 * Lengths are dp figures multiplied by the scale.
 */
package app.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

public final class StatusRowPainter implements Function4<Canvas, Float, Float, Float, Unit> {
    public final Context context;
    public final Theme theme;
    public final String title;
    public final String subtitle;
    public final String value;
    /**
     * Fill fraction of the bar, clamped to 0..1 when drawn.
     */
    public final float ratio;
    public final int color;

    public StatusRowPainter(Context context, Theme theme, String title, String subtitle,
                     String value, float ratio, int color) {
        this.context = context;
        this.theme = theme;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.ratio = ratio;
        this.color = color;
    }

    @Override
    public final Unit invoke(Canvas canvas, Float renderWidth, Float renderHeight, Float scale) {
        float width = renderWidth;
        float height = renderHeight;
        float s = scale;
        float barAreaHeight = 4.0f * s;
        // The card leaves the bottom 4*s of the height undrawn.
        RectF bg = new RectF(0.0f, 0.0f, width, height - barAreaHeight);
        float cornerRadius = 12.0f * s;
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(this.theme.surfaceColor);
        canvas.drawRoundRect(bg, cornerRadius, cornerRadius, fill);
        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(Math.max(1.0f, 0.7f * s));
        stroke.setColor(this.theme.track);
        canvas.drawRoundRect(bg, cornerRadius, cornerRadius, stroke);

        float pad = 8.0f * s;
        // Title, subtitle, dot and value share this vertical center, 13*s below the card top.
        float rowTop = bg.top + (13.0f * s);
        float dotSize = 5.0f * s;
        // The dot's radius is 5*s, so centering it 5*s in from the padded edge puts its right edge
        // on that edge.
        float dotCenterX = (bg.right - pad) - dotSize;
        Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        dot.setColor(this.color);
        canvas.drawCircle(dotCenterX, rowTop, dotSize, dot);

        // The value ends 6*s to the left of the dot.
        float valueRight = (bg.right - pad) - (2.0f * dotSize) - (6.0f * s);
        TextPaint titlePaint = PaintUtils.createTextPaint(this.context, 12.5f, true, this.theme.primaryColor, s, Paint.Align.LEFT);
        TextPaint subPaint = PaintUtils.createTextPaint(this.context, 9.5f, false, this.theme.secondaryColor, s, Paint.Align.LEFT);
        float titleWidth = titlePaint.measureText(this.title);
        float subWidth = subPaint.measureText(this.subtitle);
        canvas.drawText(this.title, bg.left + pad, PaintUtils.baselineOf(rowTop, titlePaint), titlePaint);
        // Title and subtitle are drawn at full width; only the value is shortened.
        canvas.drawText(this.subtitle, bg.left + pad + titleWidth + (6.0f * s), PaintUtils.baselineOf(rowTop, subPaint), subPaint);

        // The value gets what remains between the subtitle's end and valueRight, less 14*s. The
        // subtitle's 6*s offset falls inside that, leaving 8*s between subtitle and value. If
        // nothing remains, ellipsize returns an empty string and no value shows.
        float valueAreaWidth = valueRight - ((14.0f * s) + (bg.left + pad + titleWidth + subWidth));
        TextPaint valuePaint = PaintUtils.createTextPaint(this.context, 12.0f, true, this.theme.primaryColor, s, Paint.Align.RIGHT);
        String fittedValue = PaintUtils.ellipsize(this.value, valuePaint, valueAreaWidth);
        canvas.drawText(fittedValue, valueRight, PaintUtils.baselineOf(rowTop, valuePaint), valuePaint);

        // The 3*s bar sits 8*s above the card's bottom, inset by pad on both sides.
        float barTop = bg.bottom - (8.0f * s);
        RectF track = new RectF(bg.left + pad, barTop, bg.right - pad, barTop + (3.0f * s));
        float barRadius = 2.0f * s;
        Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(this.theme.track);
        canvas.drawRoundRect(track, barRadius, barRadius, trackPaint);
        // The fill is anchored to the right end and grows leftward: a 100-wide track at ratio 0.25
        // fills from right-25 to right.
        float fillRight = track.right - (track.width() * RangesKt.coerceIn(this.ratio, 0.0f, 1.0f));
        RectF fillRect = new RectF(fillRight, track.top, track.right, track.bottom);
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(this.color);
        canvas.drawRoundRect(fillRect, barRadius, barRadius, fillPaint);
        return Unit.INSTANCE;
    }
}
