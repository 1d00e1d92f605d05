/*
 * Tells the shared widget base class that these widgets show prices as a list.
 */
package ir.torvolix.torvolix_app.widget;

import app.card.BaseWidgetProvider;
import app.card.WidgetMode;

public final class PriceListWidgetProvider extends BaseWidgetProvider {
    @Override
    public WidgetMode getKind() {
        return WidgetMode.LIST;
    }
}
