package app.card;

/**
 * One widget colour palette; WidgetHelper builds the light and dark ones.
 */
public final class Theme {
    public final int primaryColor;
    public final int secondaryColor;
    /** Bar track, also the row outline. */
    public final int track;
    /** Card border. */
    public final int outlineColor;
    public final int gradientStart;
    public final int gradientEnd;
    /** Row card fill. */
    public final int surfaceColor;
    /** Top sheen. */
    public final int highlight;
    /** Text on the selected, primary-filled pill: the gradient start. */
    public final int onPrimaryColor;

    public Theme(int primaryColor, int secondaryColor, int track, int outlineColor, int gradientStart, int gradientEnd, int surfaceColor, int highlight) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.track = track;
        this.outlineColor = outlineColor;
        this.gradientStart = gradientStart;
        this.gradientEnd = gradientEnd;
        this.surfaceColor = surfaceColor;
        this.highlight = highlight;
        this.onPrimaryColor = gradientStart;
    }
}
