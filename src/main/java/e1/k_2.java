package e1;

import app.card.Style;

/**
 * Reads a stored widget style name. Its constructors are a library role of this merged class and
 * keep nothing.
 */
public class k_2 {
    public k_2(int kind) {
    }

    public k_2(Object client) {
    }

    /** "light" and "dark" pick that style; anything else, null included, follows the system. */
    public static Style k(String name) {
        if ("light".equals(name)) return Style.LIGHT;
        if ("dark".equals(name)) return Style.DARK;
        return Style.AUTO;
    }
}
