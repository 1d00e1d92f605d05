package app.card;

public final class ChartSummary {
    public final int year;
    public final int month;
    public final String title;
    public final Breakdown expenses;
    public final Breakdown income;

    public ChartSummary(int year, int month, String title, Breakdown expenses, Breakdown income) {
        this.year = year;
        this.month = month;
        this.title = title;
        this.expenses = expenses;
        this.income = income;
    }

    /**
     * Combines the two parts into one number, e.g. year 1402 and month 5 give 140205. It
     * stays distinct only while month is 0 to 99.
     */
    public final int toKey() {
        return (this.year * 100) + this.month;
    }
}
