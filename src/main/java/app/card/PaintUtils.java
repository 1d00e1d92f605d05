/*
 * Shared drawing helpers for the card painters: a gradient background with highlight and outline,
 * progress bars, chips, footers, right-aligned values with units, centered baselines, text fitting
 * and ellipsizing, and rendering a painter into a bitmap. Text paints come from createTextPaint,
 * which loads each font weight once from assets and keeps it in a static field for later calls.
 * Static state is limited to the two cached typefaces and the shared paint.
 */
package app.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;

import app.support.MixedHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public abstract class PaintUtils {
    /**
     * Filled lazily by createTextPaint; once set, even to a fallback typeface, the asset is not
     * loaded again.
     */
    public static Typeface regularFont;
    public static Typeface boldFont;

    /**
     * This one instance is reused by every caller.
     */
    public static final Paint sharedPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public static void drawBackground(Context context, Canvas canvas, float width, float height, float scale, Theme theme) {
        float radius;
        // From API level 31 the radius follows the system widget corner dimension; earlier
        // versions use 18*scale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            radius = context.getResources().getDimension(android.R.dimen.system_app_widget_background_radius);
        } else {
            radius = 18.0f * scale;
        }

        // Insetting the rect by half a scaled pixel keeps the outline stroke inside the canvas.
        RectF rect = new RectF(0.5f * scale, 0.5f * scale, width - (0.5f * scale), height - (0.5f * scale));
        Paint gradient = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradient.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, theme.gradientStart, theme.gradientEnd, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, gradient);
        // save and restore scope the clip, so only the top 45 percent gets the highlight and the
        // outline below draws unclipped.
        canvas.save();
        canvas.clipRect(0.0f, 0.0f, width, height * 0.45f);
        Paint highlight = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The highlight fades from theme.highlight to a fixed color over that top band.
        highlight.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height * 0.45f, theme.highlight, 16777215, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, highlight);
        canvas.restore();
        Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
        outline.setStyle(Paint.Style.STROKE);
        // The stroke width never drops below one pixel.
        outline.setStrokeWidth(Math.max(1.0f, 0.9f * scale));
        outline.setColor(theme.outlineColor);
        canvas.drawRoundRect(rect, radius, radius, outline);
    }

    /**
     * Draws a rounded track and a fill anchored to its right edge that grows leftward. With a
     * 100-wide track and ratio 0.3 the fill runs from right-30 to right; ratios outside 0..1 are
     * clamped, and a zero-width fill is not drawn.
     */
    public static void drawBar(Canvas canvas, RectF track, float ratio, int color, Theme theme) {
        float radius = track.height() / 2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(theme.track);
        canvas.drawRoundRect(track, radius, radius, paint);
        float filledWidth = track.width() * RangesKt.coerceIn(ratio, 0.0f, 1.0f);
        RectF fillRect = new RectF(track.right - filledWidth, track.top, track.right, track.bottom);

        if (fillRect.width() > 0.0f) {
            Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setColor(color);
            canvas.drawRoundRect(fillRect, radius, radius, fillPaint);
        }

    }

    /**
     * Draws a pill-shaped label whose left edge is at left and whose vertical center is centerY,
     * and returns its right edge so callers can place what follows. Its height is the text size
     * plus 7*scale, its width is the text plus 6*scale padding on each side, and its corners use
     * half the height.
     */
    public static float drawChip(Context context, Canvas canvas, String text, int color, float scale, float left, float centerY) {
        TextPaint paint = createTextPaint(context, 10.0f, true, color, scale, Paint.Align.LEFT);
        float padH = 6 * scale;
        float textW = paint.measureText(text);
        float h = paint.getTextSize() + (7 * scale);
        RectF box = new RectF(left, centerY - h / 2, left + textW + (2 * padH), centerY + h / 2);
        Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The fill keeps the text color's low 24 bits and ORs in a fixed constant.
        bg.setColor((16777215 & color) | 637534208);
        canvas.drawRoundRect(box, h / 2, h / 2, bg);
        canvas.drawText(text, box.left + padH, baselineOf(centerY, paint), paint);
        return box.right;
    }

    public static String ellipsize(String text, TextPaint paint, float max) {
        // A zero or negative width yields an empty string instead of calling TextUtils.
        if (max <= 0.0f) {
            return "";
        }
        CharSequence fitted = TextUtils.ellipsize(text, paint, max, TextUtils.TruncateAt.END);
        return fitted.toString();
    }

    /**
     * Renders a painter into an ARGB_8888 bitmap, or returns null if anything throws, allocation
     * included. Each side is at least 48, and when the area passes 2,200,000 pixels both sides are
     * scaled by the square root of the ratio: 2000x2000 gives a factor of about 0.742 and a
     * 1483x1483 bitmap. The canvas is scaled by the same factor, so the painter still draws in the
     * unscaled width and height and receives the display density as its scale.
     */
    public static Bitmap renderToBitmap(Context context, int widthPx, int heightPx, Function4<Canvas, Float, Float, Float, Unit> painter) {
        try {
            float w = Math.max(48, widthPx);
            float h = Math.max(48, heightPx);
            float downscale = Math.min(1.0f, (float) Math.sqrt(2200000.0f / (w * h)));
            int bitmapW = (int) (w * downscale);
            int bitmapH = (int) (h * downscale);
            Bitmap bitmap = Bitmap.createBitmap(bitmapW, bitmapH, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            canvas.scale(downscale, downscale);
            painter.invoke(canvas, w, h, context.getResources().getDisplayMetrics().density);

            return bitmap;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * The right text is right-aligned at the rect's right edge and ellipsized; the left text
     * starts at minStartX, 22*scale in when followsBadge is set, and is never shortened. Both are
     * vertically centered on the rect. At scale 2 with followsBadge and a 50-wide left text, 44 +
     * 50 + 16 = 110 is reserved, so a 200-wide rect leaves 90 for the right text.
     */
    public static void drawFooter(Context context, Canvas canvas, RectF footerRect, float scale, Theme theme, String rightText, String leftText, boolean followsBadge) {
        float centerY = footerRect.centerY();
        float rightAlpha = 0.9f;
        TextPaint rightPaint = createTextPaint(context, 8.5f, false, theme.secondaryColor, scale, Paint.Align.RIGHT);
        // The right text is drawn at 90 percent of the paint's alpha.
        rightPaint.setAlpha((int) (rightPaint.getAlpha() * rightAlpha));
        TextPaint leftPaint = createTextPaint(context, 9.0f, false, theme.secondaryColor, scale, Paint.Align.LEFT);
        float minStartX = footerRect.left + (followsBadge ? 22 * scale : 0.0f);
        float reservedWidth = 0.0f;
        if (!StringsKt.isBlank(leftText)) {
            float leftWidth = leftPaint.measureText(leftText);
            float gap = 8 * scale;
            // Only the right text is shortened. It gets the width left after the left text, its
            // indent and an 8*scale gap.
            reservedWidth = (minStartX - footerRect.left) + leftWidth + gap;
        }

        if (!StringsKt.isBlank(rightText)) {
            canvas.drawText(ellipsize(rightText, rightPaint, footerRect.width() - reservedWidth), footerRect.right, baselineOf(centerY, rightPaint), rightPaint);
        }

        if (!StringsKt.isBlank(leftText)) {
            canvas.drawText(leftText, minStartX, baselineOf(centerY, leftPaint), leftPaint);
        }
    }

    /**
     * Returns the baseline that centers a line of text on centerY. Because ascent is negative and
     * descent positive, ascent -20 and descent 5 give a baseline at centerY + 7.5.
     */
    public static float baselineOf(float centerY, TextPaint textPaint) {
        return centerY - ((textPaint.descent() + textPaint.ascent()) / 2);
    }

    /**
     * Each field is cast to String, so any other type throws ClassCastException. Returns the x
     * where the value and unit group begins on the left.
     */
    public static float drawRowValue(Context context, Canvas canvas, MixedHelper row, Theme theme, float scale, float x, float textRight, float centerY, float valueSizeDp) {
        String status = (String) row.quaternary;
        String value = (String) row.primary;
        int color = colorForStatus(status, theme);
        TextPaint valuePaint = createTextPaint(context, valueSizeDp, true, color, scale, Paint.Align.RIGHT);
        TextPaint unitPaint = createTextPaint(context, 10.0f, false, theme.secondaryColor, scale, Paint.Align.RIGHT);
        String unit = (String) row.secondary;
        float unitWidth = !StringsKt.isBlank(unit)
                ? unitPaint.measureText(unit) + (5 * scale)
                : 0.0f;
        // The value must fit between x and the unit, with 4*scale to spare.
        float maxValueWidth = textRight - x - unitWidth - (4 * scale);
        // Shrinking stops near 12*scale even if the value is still wider than maxValueWidth.
        shrinkTextToFit(valuePaint, value, maxValueWidth, 12.0f * scale);
        canvas.drawText(value, textRight, baselineOf(centerY, valuePaint), valuePaint);
        // valueLeft is measured after shrinking, so the unit is placed against the final value
        // width.
        float valueLeft = textRight - valuePaint.measureText(value);
        if (!StringsKt.isBlank(unit)) {
            // unitWidth already includes this 5*scale gap, so the returned x is the unit's left
            // edge.
            float unitRight = valueLeft - (5 * scale);
            canvas.drawText(unit, unitRight, baselineOf(centerY, unitPaint), unitPaint);
        }

        return valueLeft - unitWidth;
    }

    /**
     * "good" and "bad" map to fixed colors; any other status, null included, falls back to the
     * theme's primary color.
     */
    public static int colorForStatus(String status, Theme theme) {
        if (Intrinsics.areEqual(status, "good")) {
            return -15550330;
        }
        return Intrinsics.areEqual(status, "bad") ? -1027494 : theme.primaryColor;
    }

    /**
     * Lowers the text size by 6 percent of its current value, at least 0.5 px, until the text fits
     * maxWidth or the size is at or below maxSize. The last step can land just under maxSize: at
     * 27 px with maxSize 26 the step is 1.62, leaving 25.38. A non-positive width or empty text
     * leaves the paint untouched.
     */
    public static void shrinkTextToFit(TextPaint paint, String text, float maxWidth, float maxSize) {
        if (!(maxWidth <= 0.0f) && text.length() != 0) {
            while (paint.getTextSize() > maxSize && paint.measureText(text) > maxWidth) {
                float margin = Math.max(0.5f, 0.06f * paint.getTextSize());
                paint.setTextSize(paint.getTextSize() - margin);
            }

        }
    }

    /**
     * Converts 11 dp to whole pixels by truncation: density 2.75 gives 30.25, returned as 30.
     */
    public static int getUnitPx(Context context) {
        return (int) (context.getResources().getDisplayMetrics().density * 11.0f);
    }

    /**
     * Builds a fresh anti-aliased paint sized sizeDp*scale with the given color and alignment.
     */
    public static TextPaint createTextPaint(Context context, float sizeDp, boolean bold, int color, float scale, Paint.Align align) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        String fontName = bold ? "flutter_assets/assets/fonts/yekan-bakh/Yekan_Bakh_Fanum_Bold.TTF" : "flutter_assets/assets/fonts/yekan-bakh/Yekan_Bakh_Fanum_Medium.TTF";
        Typeface typeface = bold ? boldFont : regularFont;
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (Throwable t) {
                // When the asset cannot be loaded, the platform default of the same weight is used
                // and cached, so the asset is not retried.
                typeface = bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
            }
            if (bold) {
                boldFont = typeface;
            } else {
                regularFont = typeface;
            }
        }

        textPaint.setTypeface(typeface);
        textPaint.setTextSize(sizeDp * scale);
        textPaint.setColor(color);
        textPaint.setTextAlign(align);
        textPaint.setSubpixelText(true);
        // "tnum" requests tabular figures, which gives digits equal widths so changing numbers do
        // not shift.
        textPaint.setFontFeatureSettings("tnum");
        return textPaint;
    }
}
