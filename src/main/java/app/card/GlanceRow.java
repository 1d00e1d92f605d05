package app.card;

/**
 * One glance row; status is "good", "bad" or "neutral", progress is null or in [0, 1].
 */
public final class GlanceRow {
    public final String label;
    public final String value;
    public final String status;
    public final Float progress;

    public GlanceRow(String label, String value, String status, Float progress) {
        this.label = label;
        this.value = value;
        this.status = status;
        this.progress = progress;
    }
}
