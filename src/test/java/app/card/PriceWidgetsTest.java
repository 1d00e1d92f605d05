/*
 * Tests the price list and hero home-screen widgets, and the card-building helpers behind them,
 * under Robolectric. Each test starts from the setUp of a HomeWidgetChannelTest instance and
 * reuses its context, widget shadow and statically imported helpers (args, holdWorker, drain,
 * hits) to configure codes, let the background refresh finish and read what was rendered. Sizes
 * change through updateAppWidgetOptions. Taps are replayed with performClick and read back from
 * the data of the activity they start. Bitmaps are compared by size plus the shadow's draw
 * description, except in one test that switches to native graphics to diff real pixels.
 */
package app.card;

import static app.card.HomeWidgetChannelTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import ir.torvolix.app.R;
import ir.torvolix.torvolix_app.widget.*;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The list and hero widgets on a launcher and the price card's rules; bitmaps are checked by size and by the bitmaps
 *  drawn into them, as Robolectric's legacy graphics keep no pixels. */
@RunWith(RobolectricTestRunner.class)
public class PriceWidgetsTest {
    /**
     * Its setUp builds the context and widget manager shadow; its widgets, shown, call and ctx are
     * shared with this class instead of being set up twice.
     */
    final HomeWidgetChannelTest w = new HomeWidgetChannelTest();
    Context ctx;

    @Before
    public void setUp() throws Exception {
        // Must run before ctx is read, because ctx is only assigned by the delegate's setUp.
        w.setUp();
        ctx = w.ctx;
    }

    /**
     * Unwraps the ImageView's drawable, so it throws ClassCastException if a view with this id is
     * not an ImageView or holds something other than a BitmapDrawable.
     */
    static Bitmap bitmap(View view, int id) {
        return ((BitmapDrawable) ((ImageView) view.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * Gives for example "320x200 " followed by the shadow description, which names each bitmap
     * drawn into it such as "Bitmap (46 x 20)"; tests check the size with startsWith and the
     * contents with contains.
     */
    static String drawn(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight() + " " + shadowOf(bitmap).getDescription();
    }

    /**
     * Sets only MIN_WIDTH and MAX_HEIGHT, and these drive the canvas size (320, 200 gives a
     * 320x200 canvas below); the view is fetched again after the options change so the caller sees
     * the redrawn widget.
     */
    View resize(int id, int widthDp, int heightDp) {
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, heightDp);
        AppWidgetManager.getInstance(ctx).updateAppWidgetOptions(id, options);
        return w.widgets.getViewFor(id);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each tap's target is read exactly
     * once and a later call sees only a newer start.
     */
    String opened(View tapped) {
        tapped.performClick();
        return shadowOf((Application) ctx).getNextStartedActivity().getData().toString();
    }

    @Test
    public void listWidgetShowsLoadingThenRowsAndOpensTheBoard() throws Exception {
        w.call("configure", args("codes", List.of("usd_market", "nosuch", "eur_market"), "lang", "en"));
        // While the latch is held the first refresh cannot finish, so the freshly placed widget
        // can be caught showing only its progress view.
        CountDownLatch hold = holdWorker();
        int id = w.widgets.createWidget(PriceListWidgetProvider.class, R.layout.jw_list);
        assertEquals(List.of("jw_progress"), w.shown(id));
        // Releasing the latch and draining lets the refresh complete and the provider re-render
        // with rows.
        hold.countDown();
        drain();
        // 250 x 110 dp by default: compact, no title or brand, the refresh control in the footer.
        View view = w.widgets.getViewFor(id);
        assertEquals(List.of("jw_rows_list", "jw_foot_refresh"), w.shown(id));
        // The row list's top padding is 9 px in the compact layout and 35 px once the header is
        // drawn, so rows start below whatever sits above them.
        assertEquals(9, view.findViewById(R.id.jw_rows_list).getPaddingTop());
        assertFalse(drawn(bitmap(view, R.id.jw_canvas)).contains("jw_brand"));

        // At 320x200 dp the header with the brand appears, and a tappable title area plus a
        // separate refresh button take the place of the footer control.
        view = resize(id, 320, 200);
        String header = drawn(bitmap(view, R.id.jw_canvas));
        assertTrue(header, header.startsWith("320x200 ") && header.contains("jw_brand"));
        assertEquals(List.of("jw_rows_list", "jw_head_tap", "jw_refresh"), w.shown(id));
        assertEquals(35, view.findViewById(R.id.jw_rows_list).getPaddingTop());
        assertEquals("torvolix://price-board", opened(view.findViewById(R.id.jw_head_tap)));
        // A click on the refresh button must cause exactly one more fetch, as counted by hits.
        int before = hits.get();
        view.findViewById(R.id.jw_refresh).performClick();
        drain();
        assertEquals(before + 1, hits.get());

        // One row per configured code with a price, 40 dp tall (drawn at least 48 px), with a sparkline when wide.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(WidgetRowService.class)
                .onGetViewFactory(WidgetHelper.buildRowServiceIntent(id, ctx, "list"));
        // onCreate is what loads the rows; getCount before it would not reflect the configured
        // codes.
        rows.onCreate();
        assertEquals(2, rows.getCount());
        // Index 1 is eur_market: usd_market is row 0 and the priceless "nosuch" gets no row.
        RemoteViews row = rows.getViewAt(1);
        // With this flag, applying the RemoteViews stores the row's fill-in response as a view tag
        // instead of wiring a click, which is what makes the tag read below possible.
        row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        View rowView = row.apply(ctx, null);
        String image = drawn(bitmap(rowView, R.id.jw_row_img));
        // At 320 dp wide the row image is 298x48 px and has a 46x20 bitmap drawn into it.
        assertTrue(image, image.startsWith("298x48 ") && image.contains("Bitmap (46 x 20)"));
        Object click = rowView.getTag(com.android.internal.R.id.fillInIntent);
        // mFillIntent is private to the stored response, so reflection reads it; its data is the
        // board link with the row's code appended.
        assertEquals("torvolix://price-board/eur_market", ((Intent) ReflectionHelpers.getField(click, "mFillIntent")).getDataString());
        // Narrowing to 200 dp only takes effect in the rows after onDataSetChanged rebuilds them,
        // and then no 46x20 bitmap is drawn.
        resize(id, 200, 200);
        rows.onDataSetChanged();
        assertFalse(drawn(bitmap(rows.getViewAt(0).apply(ctx, null), R.id.jw_row_img)).contains("Bitmap (46 x 20)"));
    }

    @Test
    public void headerTimeUsesTheLanguagesDigitsAndTurnsStaleAfterSixHours() throws Exception {
        long now = System.currentTimeMillis();
        // Fetched one minute ago; its source has a leading space that the source line must trim.
        WidgetPrice fresh = WidgetHelper.parseCoin(new JSONObject("{code:a, source:' local'}").put("lastFetchedAtMs", now - 60_000));
        // 22,000,000 ms is about 6.1 hours, past the six-hour limit, so a label built only from
        // this coin is stale.
        WidgetPrice old = WidgetHelper.parseCoin(new JSONObject("{code:b, source:nobitex}").put("lastFetchedAtMs", now - 22_000_000));
        Context en = WidgetHelper.localizedContext(ctx, "en");
        // matches() covers the whole string, so the Persian label is only HH:mm written in Persian
        // digits.
        assertTrue(WidgetHelper.buildUpdatedLabel(ctx, List.of(old, fresh), new PersianNumberFormatter("fa"),
                WidgetHelper.localizedContext(ctx, "fa")).matches("[۰-۹]{2}:[۰-۹]{2}"));
        // With only the old coin, the English label reads "Updated HH:mm (stale)" in ASCII digits.
        assertTrue(WidgetHelper.buildUpdatedLabel(ctx, List.of(old), new PersianNumberFormatter("en"), en)
                .matches("Updated \\d\\d:\\d\\d \\(stale\\)"));
        // Three coins give two names: sources are trimmed, repeats dropped in first-seen order and
        // joined with " · " after the prefix.
        assertEquals("Source: local · nobitex", WidgetHelper.buildSourceLine(en, List.of(fresh, old, fresh)));
    }

    @Test
    public void heroWidgetShowsItsPinnedCodeAndDropsThePinWhenDeleted() throws Exception {
        w.call("configure", args("codes", List.of("usd_market", "eur_market")));
        int id = w.widgets.createWidget(PriceHeroWidgetProvider.class, R.layout.jw_hero);
        // No latch is held here, so draining alone lets the first render finish.
        drain();
        View view = w.widgets.getViewFor(id);
        // Without a pin the hero shows the first configured code, and tapping anywhere on it opens
        // that code's board page.
        assertEquals("torvolix://price-board/usd_market", opened(view));
        String small = drawn(bitmap(view, R.id.jw_canvas));
        // The default hero is 110x110 and draws no bitmap 34 px tall, in contrast with the 160x160
        // render below.
        assertTrue(small, small.startsWith("110x110 ") && !small.contains(" x 34)"));

        view = resize(id, 160, 160);
        // The PINNED broadcast carries the widget id and a code; after it the hero shows
        // eur_market instead of the first configured code.
        ctx.sendBroadcast(new Intent(ctx, PriceHeroWidgetProvider.class).setAction("ir.torvolix.widget.action.PINNED")
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra("ir.torvolix.widget.extra.CODE", "eur_market"));
        drain();
        assertEquals("torvolix://price-board/eur_market", opened(view));
        String tall = drawn(bitmap(view, R.id.jw_canvas));
        // At 160x160 a 134x34 bitmap is drawn into the canvas.
        assertTrue(tall, tall.startsWith("160x160 ") && tall.contains("Bitmap (134 x 34)"));
        assertEquals(List.of("jw_refresh"), w.shown(id));

        // Deleting the widget must drop its "hero_<id>" preference, which is what the null read
        // checks.
        ctx.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(ctx, PriceHeroWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        drain();
        assertNull(PriceRepository.prefs(ctx).getString("hero_" + id, null));
    }

    /** {minX, minY, maxX, maxY} of the pixels where two renders differ: the ink of what changed. */
    static int[] ink(Bitmap from, Bitmap to) {
        // Starting at MAX_VALUE and -1 means that two identical renders leave box[2] at -1, which
        // callers test with >= 0.
        int[] box = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
        // Walks from's size only, so both bitmaps must be at least that large or getPixel throws.
        for (int y = 0; y < from.getHeight(); y++)
            for (int x = 0; x < from.getWidth(); x++)
                if (from.getPixel(x, y) != to.getPixel(x, y))
                    box = new int[]{Math.min(box[0], x), Math.min(box[1], y), Math.max(box[2], x), Math.max(box[3], y)};
        return box;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headerCaptionEndsBeforeTheTitleAndWrappedMessagesStayCentred() {
        Theme theme = WidgetHelper.lightPalette;
        // Three renders of the same 150x200 card that differ only by the title and the caption, so
        // each pixel diff isolates one text's ink.
        Bitmap plain = PaintUtils.renderToBitmap(ctx, 150, 200, new HeaderCard(ctx, theme, true, "", null, "", ""));
        Bitmap title = PaintUtils.renderToBitmap(ctx, 150, 200, new HeaderCard(ctx, theme, true, "Prices", null, "", ""));
        Bitmap both = PaintUtils.renderToBitmap(ctx, 150, 200, new HeaderCard(ctx, theme, true, "Prices", null, "Updated 12:34 (stale)", ""));
        int[] caption = ink(title, both);
        // The caption must have ink (right edge >= 0) and that right edge must lie left of the
        // title's leftmost pixel, so the caption ends before the title begins.
        assertTrue(caption[2] + " < " + ink(plain, title)[0], caption[2] >= 0 && caption[2] < ink(plain, title)[0]);

        // Six one-word lines, three drawn: the drawn block is centred on the card.
        Bitmap empty = PaintUtils.renderToBitmap(ctx, 60, 200, new TextOrCard(ctx, theme, "", 0));
        // A 60 px wide card forces the message to wrap; the diff against the empty card boxes the
        // text actually drawn.
        int[] text = ink(empty, PaintUtils.renderToBitmap(ctx, 60, 200, new TextOrCard(ctx, theme, "No prices yet. Tap to refresh.", 0)));
        // The vertical midpoint (top + bottom) / 2 must land within 5 px of 100, half of the 200
        // px height.
        assertEquals(100, (text[1] + text[3]) / 2, 5);
    }

    /**
     * Every card uses code "x" and spark [1,3,2]; only language, display unit, currency, price,
     * decimals and change vary, and the toman flag is true exactly when display is "toman".
     */
    CardItem card(String lang, String display, String currency, double price, int decimals, Object change) throws Exception {
        JSONObject json = new JSONObject().put("code", "x").put("currency", currency).put("price", price)
                .put("currencyDecimals", decimals).put("change24hPct", change).put("spark", new JSONArray("[1,3,2]"));
        ApiConfig config = new ApiConfig(List.of(), true, Style.AUTO, display, lang, "https://localhost", null);
        return WidgetHelper.buildCoinCard(ctx, config, WidgetHelper.localizedContext(ctx, lang), new PersianNumberFormatter(lang),
                WidgetHelper.parseCoin(json), display.equals("toman"), 46f, 20f, 26f);
    }

    /**
     * Value, caption and badge, then the image size when the card has an image; a null image adds
     * nothing.
     */
    static String shown(CardItem card) {
        return card.value + " " + card.valueCaption + " " + card.badge + (card.image == null ? "" : " " + card.image.getWidth() + "x" + card.image.getHeight());
    }

    @Test
    public void coinCardConvertsRialAndTomanAndPicksDecimals() throws Exception {
        // An IRR price shown in toman is divided by ten: 1,035,000 becomes 103,500, and a positive
        // change gets the up mark with 0.85% kept.
        CardItem up = card("en", "toman", "IRR", 1_035_000, 0, 0.85);
        assertEquals("103,500 Toman ▲ 0.85% 46x20", shown(up));
        // A TOMAN price shown in rial is multiplied by ten, 76,500,000 becoming 765,000,000;
        // -12.345 shows as a down mark with 12.3%.
        CardItem down = card("en", "rial", "TOMAN", 76_500_000, 0, -12.345);
        assertEquals("765,000,000 Rial ▼ 12.3%", shown(down));
        // A change of 0.003% counts as flat: a bullet mark and 0%.
        CardItem flat = card("en", "rial", "IRR", 1_186_000, 0, 0.003);
        assertEquals("1,186,000 Rial • 0%", shown(flat));
        assertArrayEquals(new int[]{0xFF12B886, 0xFFF0525A, 0xFF8A94A0}, new int[]{up.badgeColor, down.badgeColor, flat.badgeColor});
        // TOMAN price in toman display stays as given.
        assertEquals("76,500,000", card("en", "toman", "TOMAN", 76_500_000, 0, 1).value);

        // Non-Iranian currencies are not scaled. 3342.6 with currencyDecimals 2 shows 3,343, while
        // 0.123456789 shows 0.12 at 0 and 0.123457 at 9, so the digits shown depend on the price's
        // size as well as on currencyDecimals.
        assertEquals("3,343 USD ▲ 1%", shown(card("en", "rial", "USD", 3342.6, 2, 1)));
        assertEquals("0.12", card("en", "rial", "USDT", 0.123456789, 0, 1).value);
        assertEquals("0.123457", card("en", "rial", "USDT", 0.123456789, 9, 1).value);
        // A negative price and a null change each render as an em dash.
        assertEquals("— Rial —", shown(card("en", "rial", "IRR", -5, 0, JSONObject.NULL)));
        // Under fa the badge uses Persian digits, decimal separator and percent sign.
        assertEquals("▲ ۰٫۸۵٪", card("fa", "rial", "IRR", 1, 0, 0.85).badge);
    }
}
