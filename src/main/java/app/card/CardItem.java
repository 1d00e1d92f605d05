package app.card;

import android.graphics.Bitmap;

/**
 * Display model of one price card: badge is the change text in badgeColor, image the optional
 * sparkline.
 */
public final class CardItem {
    public final String title;
    public final String subtitle;
    public final String value;
    public final String valueCaption;
    public final String badge;
    public final int badgeColor;
    public final Bitmap icon;
    public final Bitmap image;

    public CardItem(String title, String subtitle, String value, String valueCaption, String badge, int badgeColor, Bitmap icon, Bitmap image) {
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.valueCaption = valueCaption;
        this.badge = badge;
        this.badgeColor = badgeColor;
        this.icon = icon;
        this.image = image;
    }
}
