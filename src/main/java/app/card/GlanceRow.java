package app.card;

public class GlanceRow {
}
