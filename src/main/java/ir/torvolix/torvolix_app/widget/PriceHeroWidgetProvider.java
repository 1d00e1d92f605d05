package ir.torvolix.torvolix_app.widget;

public class PriceHeroWidgetProvider {
}
