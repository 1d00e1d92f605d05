package ir.torvolix.torvolix_app.widget;

import app.card.BaseWidgetProvider;
import app.card.WidgetMode;

public final class PriceHeroWidgetProvider extends BaseWidgetProvider {
    @Override
    public WidgetMode getKind() {
        return WidgetMode.HERO;
    }
}
