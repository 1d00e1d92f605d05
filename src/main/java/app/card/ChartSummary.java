package app.card;

public final class ChartSummary {
    public final int major;
    public final int minor;
    public final String title;
    public final Breakdown expenses;
    public final Breakdown income;

    public ChartSummary(int major, int minor, String title, Breakdown expenses, Breakdown income) {
        this.major = major;
        this.minor = minor;
        this.title = title;
        this.expenses = expenses;
        this.income = income;
    }

    /**
     * Combines the two parts into one number, e.g. major 12 and minor 5 give 1205. It stays
     * distinct only while minor is 0 to 99.
     */
    public final int toKey() {
        return (this.major * 100) + this.minor;
    }
}
