/*
 * Holds a total amount, a count and the entry list for one side of a monthly report.
 */
package app.card;

import java.util.List;

public final class Breakdown {
    public final double amount;
    public final int count;
    public final Object entries;

    public Breakdown(double amount, int count, List entries) {
        this.amount = amount;
        this.count = count;
        this.entries = entries;
    }
}
