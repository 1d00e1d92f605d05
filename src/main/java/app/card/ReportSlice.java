package app.card;

/**
 * One category of a report month: its colour, total amount and share of the month.
 */
public final class ReportSlice {
    public final String label;
    public final int color;
    public final double amount;
    public final double fraction;

    public ReportSlice(String label, int color, double amount, double fraction) {
        this.label = label;
        this.color = color;
        this.amount = amount;
        this.fraction = fraction;
    }
}
