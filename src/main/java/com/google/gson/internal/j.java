package com.google.gson.internal;

import java.util.Comparator;

import app.card.ChartSummary;

/**
 * Sorts report months oldest first by ChartSummary.toKey(). Kind 1 is the only one used.
 */
public final class j implements Comparator<Object> {
    public j(int kind) {
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(((ChartSummary) a).toKey(), ((ChartSummary) b).toKey());
    }
}
