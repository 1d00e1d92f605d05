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
    public final boolean showBadge;
    public final String badge;
    public final String firstToggle;
    public final boolean selected;
    public final String secondToggle;
    public final String footer;
    public final String note;
    public final String link;

    public SummaryCard(Context context, Theme theme, Bitmap icon, String heading, boolean showBadge, String badge, String firstToggle, boolean selected, String secondToggle, String footer, String note, String link) {
        this.context = context;
        this.theme = theme;
        this.icon = icon;
        this.heading = heading;
        this.showBadge = showBadge;
        this.badge = badge;
        this.firstToggle = firstToggle;
        this.selected = selected;
        this.secondToggle = secondToggle;
        this.footer = footer;
        this.note = note;
        this.link = link;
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
        String heading = PaintUtils.ellipsize(this.heading, heroPaint, trailingX - (122.0f * d + padding) - gap);
        float heroBaseline = PaintUtils.baselineOf(headerCenterY, heroPaint);
        canvas.drawText(heading, trailingX, heroBaseline, heroPaint);
        if (showBadge) {
            Paint selectorFill = new Paint(Paint.ANTI_ALIAS_FLAG);
            selectorFill.setColor(softColor);
            Paint.Align center = Paint.Align.CENTER;
            TextPaint selectorLabelPaint = PaintUtils.createTextPaint(context, 14.0f, true, theme.primaryColor, d, center);
            float dateStartX = padding + padding;
            float dateEndX = 111.0f * d + padding;
            canvas.drawCircle(dateStartX, headerCenterY, padding, selectorFill);
            canvas.drawCircle(dateEndX, headerCenterY, padding, selectorFill);
            canvas.drawText("", dateStartX, PaintUtils.baselineOf(headerCenterY, selectorLabelPaint), selectorLabelPaint);
            canvas.drawText("", dateEndX, PaintUtils.baselineOf(headerCenterY, selectorLabelPaint), selectorLabelPaint);
            TextPaint dateLabelPaint = PaintUtils.createTextPaint(context, 10.5f, true, theme.primaryColor, d, center);
            String dateLabel = badge;
            PaintUtils.shrinkTextToFit(dateLabelPaint, dateLabel, 72.0f * d, d * 7.0f);
            float dateMidX = (dateStartX + dateEndX) / 2;
            float dateBaseline = PaintUtils.baselineOf(headerCenterY, dateLabelPaint);
            canvas.drawText(dateLabel, dateMidX, dateBaseline, dateLabelPaint);
        }
        float rowTop = 39.0f * d;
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

            RectF pillRect = new RectF(toggleCursorX - 54.0f * d, rowTop, toggleCursorX, rowBottom);
            float pillRadius = 12.0f * d;
            Paint pillFill = new Paint(Paint.ANTI_ALIAS_FLAG);
            pillFill.setColor(toggleState ? primaryColor : softColor);
            canvas.drawRoundRect(pillRect, pillRadius, pillRadius, pillFill);

            if (!toggleState) {
                Paint pillStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
                pillStroke.setStyle(Paint.Style.STROKE);
                pillStroke.setStrokeWidth(Math.max(1.0f, 0.7f * d));
                pillStroke.setColor(theme.outlineColor);
                canvas.drawRoundRect(pillRect, pillRadius, pillRadius, pillStroke);
            }
            int toggleTextColor = toggleState ? theme.onPrimaryColor : primaryColor;
            TextPaint pillTextPaint = PaintUtils.createTextPaint(context, 10.5f, true, toggleTextColor, d, Paint.Align.CENTER);
            PaintUtils.shrinkTextToFit(pillTextPaint, toggleValue, 46.0f * d, d * 7.0f);
            float toggleBaseline = PaintUtils.baselineOf(toggleMidY, pillTextPaint);
            canvas.drawText(toggleValue, pillRect.centerX(), toggleBaseline, pillTextPaint);
            toggleCursorX -= 58.0f * d;
        }

        String footerText = footer;
        if (!StringsKt.isBlank(footerText)) {
            TextPaint footerPaint = PaintUtils.createTextPaint(context, 14.0f, true, theme.primaryColor, d, Paint.Align.LEFT);
            float footerWidth = toggleCursorX - padding - gap;
            PaintUtils.shrinkTextToFit(footerPaint, footerText, footerWidth, d * 8.0f);
            float footerY = PaintUtils.baselineOf(toggleMidY, footerPaint);
            canvas.drawText(footerText, padding, footerY, footerPaint);
        }

        String noteText = note;
        if (noteText != null && !StringsKt.isBlank(noteText)) {
            int noteInset = (int) (67.0f * context.getResources().getDisplayMetrics().density);
            int noteBottomInset = (int) (context.getResources().getDisplayMetrics().density * 22.0f);

            float noteTop = noteInset;
            float noteBottom = h - noteBottomInset;
            float noteMidY = (noteTop + noteBottom) / 2;

            TextPaint noteTextPaint = PaintUtils.createTextPaint(context, 11.5f, false, theme.secondaryColor, d, Paint.Align.CENTER);
            float noteBaseWidth = w - 32 * d;

            ArrayList noteWords = new ArrayList();
            String currentWord = "";
            // Greedy word wrap into lines that fit the width
            Iterator wordIterator = StringsKt.split(noteText, new char[]{' '}, false, 0).iterator();
            while (wordIterator.hasNext()) {
                String nextWord = (String) wordIterator.next();
                String combinedWord = currentWord.length() == 0 ? nextWord : currentWord + " " + nextWord;
                float combinedWidth = noteTextPaint.measureText(combinedWord);
                if (combinedWidth <= noteBaseWidth) {
                    currentWord = combinedWord;
                } else {
                    if (currentWord.length() > 0) {
                        noteWords.add(currentWord);
                    }
                    currentWord = nextWord;
                }
            }
            if (currentWord.length() > 0) {
                noteWords.add(currentWord);
            }

            List noteLines = CollectionsKt.take(noteWords, 3);
            float lineHeight = noteTextPaint.getTextSize() * 1.5f;
            float linesHeight = (noteLines.size() - 1) * lineHeight;
            float totalLinesHeight = linesHeight / 2;
            float drawingStartY = noteMidY - totalLinesHeight;
            float drawingBaseline = drawingStartY - (noteTextPaint.ascent() + noteTextPaint.descent()) / 2;

            Iterator noteIterator = noteLines.iterator();
            while (noteIterator.hasNext()) {
                String currentLine = (String) noteIterator.next();
                canvas.drawText(currentLine, w / 2.0f, drawingBaseline, noteTextPaint);
                drawingBaseline += lineHeight;
            }
        }

        float footerTop = h - headerCenterY;
        float footerBottom = h - d * 8.0f;
        RectF footerRect = new RectF(padding, footerTop, right, footerBottom);
        PaintUtils.drawFooter(context, canvas, footerRect, d, theme, link, "", false);
        return Unit.INSTANCE;
    }
}
