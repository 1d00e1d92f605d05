/*
 * Lists the three card styles, each tied to its lowercase text label.
 */
package app.card;

public enum Style {
    AUTO("auto"), LIGHT("light"), DARK("dark");

    public final String label;

    Style(String label) {
        this.label = label;
    }

    public static final e1.k_2 parser = new e1.k_2(8);
}
