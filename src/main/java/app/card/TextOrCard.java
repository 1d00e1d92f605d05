/*
 * Draws one of two card bodies onto a Canvas, chosen by kind, with every length scaled by the
 * given factor. Kind 0 treats data as a String and draws it on the shared background, word-wrapped
 * and centred, at most three lines. Any other kind casts data to a CardItem and draws a rounded,
 * outlined tile. The tile carries an icon at the right, an optional badge chip at the left, and a
 * title/subtitle column, an optional image and a value/caption column between them. The value of
 * kind and the runtime type of data must agree, or the cast throws a ClassCastException.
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

import java.util.ArrayList;
import java.util.List;

public final class TextOrCard implements Function4<Canvas, Float, Float, Float, Unit> {
    public final int kind;
    public final Context context;
    public final Theme theme;
    /**
     * A String when kind is 0, a CardItem for every other kind.
     */
    public final Object data;

    public TextOrCard(Context context, Theme theme, Object data, int kind) {
        this.kind = kind;
        this.context = context;
        this.theme = theme;
        this.data = data;
    }

    @Override
    public final Unit invoke(Canvas canvas, Float width, Float height, Float scale) {
        switch (this.kind) {
            case 0: {
                String text = (String) this.data;
                float w = width;
                float h = height;
                float d = scale;
                Context context = this.context;
                Theme theme = this.theme;
                PaintUtils.drawBackground(context, canvas, w, h, d, theme);
                TextPaint textPaint = PaintUtils.createTextPaint(context, 12.0f, false, theme.secondaryColor, d, Paint.Align.CENTER);
                float maxWidth = w - 32 * d;
                List<String> words = StringsKt.split(text, new char[]{' '}, false, 0);
                ArrayList<String> linesList = new ArrayList<>();
                String currentLine = "";
                // Greedy word wrap into lines that fit the width
                for (String word : words) {
                    String fullText = currentLine.length() == 0 ? word : currentLine + " " + word;
                    if (textPaint.measureText(fullText) <= maxWidth) {
                        currentLine = fullText;
                    } else {
                        if (currentLine.length() > 0) {
                            linesList.add(currentLine);
                        }
                        currentLine = word;
                    }
                }
                if (currentLine.length() > 0) {
                    linesList.add(currentLine);
                }
                float lineHeight = textPaint.getTextSize() * 1.5f;
                // Uses the same cap of three lines as the take below. Two lines at lineHeight 18
                // span 18, so on h = 100 the baselines are centred around 41 and 59, plus the
                // glyph adjustment.
                float totalSize = (Math.min(3, linesList.size()) - 1) * lineHeight;
                float startY = h / 2.0f - totalSize / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
                List<String> visibleLines = CollectionsKt.take(linesList, 3);
                for (String line : visibleLines) {
                    canvas.drawText(line, w / 2.0f, startY, textPaint);
                    startY += lineHeight;
                }
                return Unit.INSTANCE;
            }
            default: {
                CardItem item = (CardItem) this.data;
                float w = width;
                float h = height;
                float d = scale;
                // The tile leaves 4d free at the bottom and draws no shared background. It is
                // filled first and stroked second with the same corner radius.
                RectF bounds = new RectF(0.0f, 0.0f, w, h - 4.0f * d);
                Paint sharedPaint = PaintUtils.sharedPaint;
                float cornerRadius = 12.0f * d;
                Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                Theme theme = this.theme;
                fillPaint.setColor(theme.surfaceColor);
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
                Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(Math.max(1.0f, 0.7f * d));
                strokePaint.setColor(theme.outlineColor);
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);
                float centerY = bounds.centerY();
                float inset = 8.0f * d;
                float iconRight = bounds.right - inset;
                Bitmap icon = item.icon;
                String valueCaption = item.valueCaption;
                String subtitle = item.subtitle;
                String title = item.title;
                Bitmap image = item.image;
                // The icon is 26d, capped at the tile height minus 6d. With d = 1 and h = 30 the
                // tile is 26 tall, so the icon is 20.
                float iconSize = Math.min(d * 26.0f, bounds.height() - 6 * d);
                float iconHalf = iconSize / 2;
                canvas.drawBitmap(icon, null, new RectF(iconRight - iconSize, centerY - iconHalf, iconRight, iconHalf + centerY), sharedPaint);
                float textLeft = bounds.left + inset;
                // Text must end 8d left of the icon.
                float textRight = iconRight - (8 * d + iconSize);
                String badge = item.badge;
                Context context = this.context;
                if (!StringsKt.isBlank(badge)) {
                    // drawChip returns an x, and the text starts 8d beyond it.
                    textLeft = PaintUtils.drawChip(context, canvas, badge, item.badgeColor, d, textLeft, centerY) + 8 * d;
                }
                // Tiles at least 30d tall use two lines: the title and value sit 1d above the
                // centre, with the subtitle and caption below.
                boolean twoLines = bounds.height() >= 30 * d;
                float available = textRight - textLeft;
                float imageWidth;
                // The 46d image, plus 12d of spacing, is used only when more than 150d is
                // available.
                if (image != null && available > 150 * d) {
                    imageWidth = 46.0f * d;
                } else {
                    imageWidth = 0.0f;
                }
                float textSpace = Math.max(0.0f, available - imageWidth - (imageWidth > 0.0f ? 12 * d : 0.0f));
                // The title gets 20/43 of the text space, the value the rest
                float titleWidth = 0.46511626f * textSpace;
                float valueWidth = textSpace - titleWidth;
                Paint.Align leftAlign = Paint.Align.LEFT;
                TextPaint titlePaint = PaintUtils.createTextPaint(context, 14.0f, true, theme.primaryColor, d, leftAlign);
                PaintUtils.shrinkTextToFit(titlePaint, title, titleWidth, 9.0f * d);
                canvas.drawText(title, textLeft, twoLines ? centerY - 1 * d : PaintUtils.baselineOf(centerY, titlePaint), titlePaint);
                if (twoLines && !StringsKt.isBlank(subtitle)) {
                    TextPaint subtitlePaint = PaintUtils.createTextPaint(context, 8.5f, false, theme.secondaryColor, d, leftAlign);
                    canvas.drawText(PaintUtils.ellipsize(subtitle, subtitlePaint, titleWidth), textLeft, 11 * d + centerY, subtitlePaint);
                }
                if (imageWidth > 0.0f && image != null) {
                    float imageHeight = Math.min(20.0f * d, bounds.height() - 8 * d);
                    // The image starts 6d after the title column. Its height is 20d, capped at the
                    // tile height minus 8d, and it is centred vertically.
                    float imageLeft = 6 * d + (textLeft + titleWidth);
                    float imageHalf = imageHeight / 2;
                    canvas.drawBitmap(image, null, new RectF(imageLeft, centerY - imageHalf, imageLeft + imageWidth, imageHalf + centerY), sharedPaint);
                }
                Paint.Align rightAlign = Paint.Align.RIGHT;
                TextPaint valuePaint = PaintUtils.createTextPaint(context, 12.5f, true, theme.primaryColor, d, rightAlign);
                float valueBaseline = twoLines ? centerY - 1 * d : PaintUtils.baselineOf(centerY, valuePaint);
                // The value is right-aligned at textRight, fitted to valueWidth. The caption below
                // it is 12d under the centre.
                canvas.drawText(PaintUtils.ellipsize(item.value, valuePaint, valueWidth), textRight, valueBaseline, valuePaint);
                if (twoLines && !StringsKt.isBlank(valueCaption)) {
                    TextPaint captionPaint = PaintUtils.createTextPaint(context, 9.0f, false, theme.secondaryColor, d, rightAlign);
                    canvas.drawText(PaintUtils.ellipsize(valueCaption, captionPaint, valueWidth), textRight, 12 * d + centerY, captionPaint);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
