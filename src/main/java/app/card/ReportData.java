package app.card;

import java.util.ArrayList;

/**
 * Report payload. subtitle also acts as the language tag when report rows format numbers.
 */
public final class ReportData {
    public final ArrayList rows;
    public final String title;
    public final String subtitle;
    public final boolean hasData;

    /**
     * rows is stored as passed in, without a copy.
     */
    public ReportData(ArrayList rows, String title, String subtitle, boolean hasData) {
        this.rows = rows;
        this.title = title;
        this.subtitle = subtitle;
        this.hasData = hasData;
    }
}
