package app.card;

import java.util.ArrayList;

import app.support.MixedHelper;

/**
 * Display entry fields. The rows list is stored as passed in, so later changes to that list show
 * through here.
 */
public final class DisplayItem {
    public final String label;
    public final MixedHelper style;
    public final Float weight;
    public final ArrayList rows;
    public final String hint;
    public final String note;

    // The first two arguments are accepted but not stored.
    public DisplayItem(String code, String name, String label, MixedHelper style, Float weight, ArrayList rows, String hint, String note) {
        this.label = label;
        this.style = style;
        this.weight = weight;
        this.rows = rows;
        this.hint = hint;
        this.note = note;
    }
}
