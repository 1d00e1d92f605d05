/*
 * Two named constants, LIST and HERO, with no fields or behavior of their own.
 */
package app.card;

public enum WidgetMode {
    LIST,
    HERO
}
