package app.card;

import java.util.ArrayList;

/**
 * Report payload: its months, how amounts are shown, the language that report rows format numbers
 * in, and whether amounts are hidden.
 */
public final class ReportData {
    public final ArrayList months;
    public final String currencyDisplay;
    public final String lang;
    public final boolean hidden;

    /**
     * months is stored as passed in, without a copy.
     */
    public ReportData(ArrayList months, String currencyDisplay, String lang, boolean hidden) {
        this.months = months;
        this.currencyDisplay = currencyDisplay;
        this.lang = lang;
        this.hidden = hidden;
    }
}
