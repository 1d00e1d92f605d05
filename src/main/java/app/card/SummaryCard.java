/*
 * Draws a card onto a Canvas with four bands, scaling every length by the given factor. The header
 * holds an optional icon and a heading at the right and, optionally, a month navigator with two
 * circles at the left. Below it is a row of two toggle pills laid out leftwards from the right
 * inset, with the amount text filling the space left of them. An optional message is word-wrapped
 * to at most three centred lines, and a footer shows countLine. Two horizontal cursors, trailingX
 * and toggleCursorX, record how far the right-side elements reach so that the text to their left
 * is given only the remaining width.
 */
package app.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SummaryCard implements Function4<Canvas, Float, Float, Float, Unit> {
    public final Context context;
    public final Theme theme;
    public final Bitmap icon;
    public final String heading;
    public final boolean showMonthNav;
    public final String monthLabel;
    public final String firstToggle;
    /**
     * True highlights the first toggle; false highlights the second, so exactly one pill is
     * filled.
     */
    public final boolean selected;
    public final String secondToggle;
    public final String amount;
    public final String emptyMessage;
    public final String countLine;

    public SummaryCard(Context context, Theme theme, Bitmap icon, String heading, boolean showMonthNav, String monthLabel, String firstToggle, boolean selected, String secondToggle, String amount, String emptyMessage, String countLine) {
        this.context = context;
        this.theme = theme;
        this.icon = icon;
        this.heading = heading;
        this.showMonthNav = showMonthNav;
        this.monthLabel = monthLabel;
        this.firstToggle = firstToggle;
        this.selected = selected;
        this.secondToggle = secondToggle;
        this.amount = amount;
        this.emptyMessage = emptyMessage;
        this.countLine = countLine;
    }

    @Override
    public final Unit invoke(Canvas canvas, Float width, Float height, Float scale) {
        float w = width;
        float h = height;
        float d = scale;
        Context context = this.context;
        Theme theme = this.theme;
        PaintUtils.drawBackground(context, canvas, w, h, d, theme);
        int primaryColor = theme.primaryColor;
        int softColor = theme.surfaceColor;
        float padding = d * 11.0f;
        float right = w - padding;
        float headerCenterY = d * 22.0f;
        Bitmap heroIcon = this.icon;
        float trailingX = right;
        if (heroIcon != null) {
            float iconSize = 24 * d;
            float iconHalf = iconSize / 2;
            float iconTop = headerCenterY - iconHalf;
            float iconBottom = iconHalf + headerCenterY;
            RectF iconRect = new RectF(trailingX - iconSize, iconTop, trailingX, iconBottom);
            canvas.drawBitmap(heroIcon, null, iconRect, PaintUtils.sharedPaint);
            trailingX -= 6 * d + iconSize;
        }
        TextPaint heroPaint = PaintUtils.createTextPaint(context, 13.0f, true, theme.primaryColor, d, Paint.Align.RIGHT);
        float gap = 8 * d;
        // Always keeps 122d plus the inset free at the left for the navigator, even when it is
        // hidden. With d = 1, w = 300 and no icon: 289 - 133 - 8 = 148 wide.
        String heading = PaintUtils.ellipsize(this.heading, heroPaint, trailingX - (122.0f * d + padding) - gap);
        float heroBaseline = PaintUtils.baselineOf(headerCenterY, heroPaint);
        canvas.drawText(heading, trailingX, heroBaseline, heroPaint);
        if (showMonthNav) {
            Paint selectorFill = new Paint(Paint.ANTI_ALIAS_FLAG);
            selectorFill.setColor(softColor);
            Paint.Align center = Paint.Align.CENTER;
            TextPaint selectorLabelPaint = PaintUtils.createTextPaint(context, 14.0f, true, theme.primaryColor, d, center);
            // Circles of radius 11d are centred at 22d and 122d, so the right circle ends at 133d.
            // That is exactly the space reserved for the navigator when fitting the heading.
            float navLeftX = padding + padding;
            float navRightX = 111.0f * d + padding;
            canvas.drawCircle(navLeftX, headerCenterY, padding, selectorFill);
            canvas.drawCircle(navRightX, headerCenterY, padding, selectorFill);
            canvas.drawText("", navLeftX, PaintUtils.baselineOf(headerCenterY, selectorLabelPaint), selectorLabelPaint);
            canvas.drawText("", navRightX, PaintUtils.baselineOf(headerCenterY, selectorLabelPaint), selectorLabelPaint);
            TextPaint monthLabelPaint = PaintUtils.createTextPaint(context, 10.5f, true, theme.primaryColor, d, center);
            // The month label is fitted through shrinkTextToFit with a 72d width and a 7d second
            // argument. It is centred at the circles' midpoint, 72d.
            PaintUtils.shrinkTextToFit(monthLabelPaint, monthLabel, 72.0f * d, d * 7.0f);
            float monthMidX = (navLeftX + navRightX) / 2;
            float monthBaseline = PaintUtils.baselineOf(headerCenterY, monthLabelPaint);
            canvas.drawText(monthLabel, monthMidX, monthBaseline, monthLabelPaint);
        }
        float rowTop = 39.0f * d;
        // The toggle row spans 39d to 63d, and its centre line is 51d.
        float rowBottom = 24.0f * d + rowTop;
        float toggleMidY = (rowTop + rowBottom) / 2;

        Pair[] toggleOptions = new Pair[2];
        boolean selected = this.selected;
        toggleOptions[0] = new Pair(firstToggle, selected);
        toggleOptions[1] = new Pair(secondToggle, !selected);

        // Toggle pills are laid out from the right edge towards the left
        Iterator toggleIterator = CollectionsKt.listOf(toggleOptions).iterator();
        float toggleCursorX = right;
        while (toggleIterator.hasNext()) {
            Pair togglePair = (Pair) toggleIterator.next();
            String toggleValue = (String) togglePair.getFirst();
            boolean toggleState = (Boolean) togglePair.getSecond();

            // Each pill is 54d wide and ends at the cursor, and the cursor then steps 58d, leaving
            // 4d between pills. The first toggle is the rightmost. With d = 1 and right = 289, the
            // pills span 235..289 and 177..231, and the cursor ends at 173.
            RectF pillRect = new RectF(toggleCursorX - 54.0f * d, rowTop, toggleCursorX, rowBottom);
            float pillRadius = 12.0f * d;
            Paint pillFill = new Paint(Paint.ANTI_ALIAS_FLAG);
            pillFill.setColor(toggleState ? primaryColor : softColor);
            canvas.drawRoundRect(pillRect, pillRadius, pillRadius, pillFill);

            // Only the unselected pill gets an outline, which is at least 1 pixel wide.
            if (!toggleState) {
                Paint pillStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
                pillStroke.setStyle(Paint.Style.STROKE);
                pillStroke.setStrokeWidth(Math.max(1.0f, 0.7f * d));
                pillStroke.setColor(theme.outlineColor);
                canvas.drawRoundRect(pillRect, pillRadius, pillRadius, pillStroke);
            }
            int toggleTextColor = toggleState ? theme.onPrimaryColor : primaryColor;
            TextPaint pillTextPaint = PaintUtils.createTextPaint(context, 10.5f, true, toggleTextColor, d, Paint.Align.CENTER);
            // The label is fitted to 46d, leaving 4d on each side inside the 54d pill.
            PaintUtils.shrinkTextToFit(pillTextPaint, toggleValue, 46.0f * d, d * 7.0f);
            float toggleBaseline = PaintUtils.baselineOf(toggleMidY, pillTextPaint);
            canvas.drawText(toggleValue, pillRect.centerX(), toggleBaseline, pillTextPaint);
            toggleCursorX -= 58.0f * d;
        }

        String amountText = amount;
        if (!StringsKt.isBlank(amountText)) {
            TextPaint amountPaint = PaintUtils.createTextPaint(context, 14.0f, true, theme.primaryColor, d, Paint.Align.LEFT);
            // The amount spans from the left inset to 8d before the leftmost pill. With the
            // numbers above: 173 - 11 - 8 = 154.
            float amountMaxWidth = toggleCursorX - padding - gap;
            PaintUtils.shrinkTextToFit(amountPaint, amountText, amountMaxWidth, d * 8.0f);
            float amountBaseline = PaintUtils.baselineOf(toggleMidY, amountPaint);
            canvas.drawText(amountText, padding, amountBaseline, amountPaint);
        }

        String noteText = emptyMessage;
        if (noteText != null && !StringsKt.isBlank(noteText)) {
            // These insets use the display density from resources, not the scale d, and are
            // truncated to whole pixels: 67 at the top and 22 at the bottom.
            int noteInset = (int) (67.0f * context.getResources().getDisplayMetrics().density);
            int noteBottomInset = (int) (context.getResources().getDisplayMetrics().density * 22.0f);

            float noteTop = noteInset;
            float noteBottom = h - noteBottomInset;
            float noteMidY = (noteTop + noteBottom) / 2;

            TextPaint noteTextPaint = PaintUtils.createTextPaint(context, 11.5f, false, theme.secondaryColor, d, Paint.Align.CENTER);
            float maxLineWidth = w - 32 * d;

            ArrayList<String> wrappedLines = new ArrayList<>();
            String currentLine = "";
            // Greedy word wrap into lines that fit the width
            Iterator<String> wordIterator = StringsKt.split(noteText, new char[]{' '}, false, 0).iterator();
            while (wordIterator.hasNext()) {
                String word = wordIterator.next();
                // A single word wider than the limit still becomes its own line; words are never
                // broken.
                String candidateLine = currentLine.length() == 0 ? word : currentLine + " " + word;
                float candidateWidth = noteTextPaint.measureText(candidateLine);
                if (candidateWidth <= maxLineWidth) {
                    currentLine = candidateLine;
                } else {
                    if (currentLine.length() > 0) {
                        wrappedLines.add(currentLine);
                    }
                    currentLine = word;
                }
            }
            if (currentLine.length() > 0) {
                wrappedLines.add(currentLine);
            }

            // Lines past the third are dropped without any marker.
            List<String> noteLines = CollectionsKt.take(wrappedLines, 3);
            float lineHeight = noteTextPaint.getTextSize() * 1.5f;
            // Centres the block of n lines on noteMidY. The first baseline moves up by half of (n
            // - 1) line heights, and the ascent/descent term centres the glyphs on that line. For
            // 3 lines with lineHeight 15, the first line sits 15 above the middle.
            float linesHeight = (noteLines.size() - 1) * lineHeight;
            float halfLinesHeight = linesHeight / 2;
            float drawingStartY = noteMidY - halfLinesHeight;
            float drawingBaseline = drawingStartY - (noteTextPaint.ascent() + noteTextPaint.descent()) / 2;

            Iterator<String> noteIterator = noteLines.iterator();
            while (noteIterator.hasNext()) {
                String line = noteIterator.next();
                canvas.drawText(line, w / 2.0f, drawingBaseline, noteTextPaint);
                drawingBaseline += lineHeight;
            }
        }

        // The footer band runs from h - 22d to h - 8d.
        float footerTop = h - headerCenterY;
        float footerBottom = h - d * 8.0f;
        RectF footerRect = new RectF(padding, footerTop, right, footerBottom);
        PaintUtils.drawFooter(context, canvas, footerRect, d, theme, countLine, "", false);
        return Unit.INSTANCE;
    }
}
