/*
 * Holds what one card shows: a title, a hero value, a nullable progress value, its rows, footer
 * text and a link target.
 */
package app.card;

import java.util.ArrayList;

import app.support.MixedHelper;

public final class DisplayItem {
    public final String title;
    public final MixedHelper hero;
    public final Float progress;
    public final ArrayList rows;
    public final String footer;
    public final String link;

    // The first two arguments are accepted but not stored.
    public DisplayItem(String id, String key, String title, MixedHelper hero, Float progress, ArrayList rows, String footer, String link) {
        this.title = title;
        this.hero = hero;
        this.progress = progress;
        this.rows = rows;
        this.footer = footer;
        this.link = link;
    }
}
