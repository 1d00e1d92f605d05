/*
 * Checks the rules the widgets build on, with no widget placed: PersianNumberFormatter's grouping,
 * rounding and digit sets, and how parseCoin, parseReport and parseGlance turn loose JSON into
 * their objects. Each test feeds edge input (blank codes, numbers sent as strings, non-finite
 * values, wrong types inside arrays, bad colours, duplicate ids, hidden flags) and asserts the
 * resulting fields, so the expected values serve as worked examples of each rule.
 */
package app.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import androidx.lifecycle.i0_2;

import app.support.MixedHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The number formatting and payload parsing the widgets rest on. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    /**
     * Five bullets, the text that replaces a value when hidden is set.
     */
    private static final String BULLETS = "\u2022\u2022\u2022\u2022\u2022";

    @Test
    public void formatterGroupsRoundsHalfUpAndLocalizesDigits() {
        PersianNumberFormatter en = new PersianNumberFormatter("en");
        // Groups thousands with commas and rounds to the given decimals: 1234567.891 at 2 gives
        // 1,234,567.89.
        assertEquals("1,234,567.89", en.formatNumber(1234567.891, 2));
        // Rounds half up on the decimal value, so 2.345 at 2 decimals gives 2.35.
        assertEquals("2.35", en.formatNumber(2.345, 2));
        // Trailing zeros are dropped: 1200.50 gives 1,200.5, not 1,200.50.
        assertEquals("1,200.5", en.formatNumber(1200.50, 2));
        // Half rounds away from zero for negatives too: -1234.5 at 0 gives -1,235.
        assertEquals("-1,235", en.formatNumber(-1234.5, 0));
        // 0.001 at 2 decimals rounds to plain "0", with no fraction part.
        assertEquals("0", en.formatNumber(0.001, 2));
        assertEquals("999", en.formatNumber(999, 0));
        assertEquals("100,000", en.formatNumber(100000, 0));
        assertEquals("12:30", en.localizeDigits("12:30"));
        // A language other than fa or ar formats like en.
        assertEquals("1,234", new PersianNumberFormatter("de").formatNumber(1234, 0));
        assertEquals("\u06f1\u066c\u06f2\u06f3\u06f4\u066b\u06f5", new PersianNumberFormatter("fa").formatNumber(1234.5, 1));
        assertEquals("\u0661\u066c\u0662\u0663\u0664\u066b\u0665", new PersianNumberFormatter("ar").formatNumber(1234.5, 1));
        // localizeDigits changes only digits and leaves the colon as it is.
        assertEquals("\u06f1\u06f2:\u06f3\u06f0", new PersianNumberFormatter("fa").localizeDigits("12:30"));
    }

    @Test
    public void parseCoinRejectsAndDefaultsFields() throws Exception {
        // A code that is blank after trimming rejects the whole coin, even with a valid price.
        assertNull(WidgetHelper.parseCoin(new JSONObject("{code:'  ',price:5}")));

        // Number fields may arrive as strings. The spark keeps numeric strings after trimming and
        // drops text, null, NaN, Infinity and booleans.
        WidgetPrice coin = WidgetHelper.parseCoin(new JSONObject("{code:' usd ',price:'-5',change24hPct:'-3.2',"
                + "spark:[1,'2.5',' 3 ','x',null,'NaN','Infinity',true],lastFetchedAt:'2024-01-02T03:04:05Z'}"));
        assertEquals("usd", coin.code);
        // Missing category defaults to "digar".
        assertEquals("digar", coin.category);
        // A negative price is discarded as null.
        assertNull(coin.price);
        assertEquals(-3.2, coin.change24hPct, 0);
        assertEquals(Arrays.asList(1.0, 2.5, 3.0), coin.spark);
        // An ISO-8601 lastFetchedAt is turned into epoch milliseconds when no lastFetchedAtMs is
        // given.
        assertEquals(Long.valueOf(1704164645000L), coin.lastFetchedAtMs);

        WidgetPrice other = WidgetHelper.parseCoin(new JSONObject("{code:'eur',price:12.5,category:'fx',"
                + "lastFetchedAtMs:'5',lastFetchedAt:'2024-01-02T03:04:05Z',change24hPct:'n/a'}"));
        assertEquals(12.5, other.price, 0);
        assertEquals("fx", other.category);
        // lastFetchedAtMs, even as a string, wins over lastFetchedAt.
        assertEquals(Long.valueOf(5), other.lastFetchedAtMs);
        // An unparseable change becomes null, not zero.
        assertNull(other.change24hPct);
        assertTrue(other.spark.isEmpty());
        // Every missing spark is the same shared empty list, and it rejects writes.
        assertSame(WidgetHelper.parseCoin(new JSONObject("{code:'x'}")).spark, other.spark);
        assertThrows(UnsupportedOperationException.class, () -> other.spark.add(1.0));
        assertNull(WidgetHelper.parseCoin(new JSONObject("{code:'a',price:0,lastFetchedAt:'null'}")).lastFetchedAtMs);
        // Text that is not a timestamp gives null, like the literal string "null" above.
        assertNull(WidgetHelper.parseCoin(new JSONObject("{code:'a',lastFetchedAt:'yesterday'}")).lastFetchedAtMs);
    }

    @Test
    public void parseReportDefaultsSkipsAndSortsMonths() throws Exception {
        // An empty object gives rial display, fa, not hidden and no months.
        ReportData empty = WidgetHelper.parseReport(new JSONObject("{}"));
        assertEquals("rial", empty.currencyDisplay);
        assertEquals("fa", empty.lang);
        assertFalse(empty.hidden);
        assertEquals(0, empty.months.size());

        // The bare number 3 in months is skipped; only objects become months.
        ReportData report = WidgetHelper.parseReport(new JSONObject("{hidden:true,currencyDisplay:'toman',lang:'ar',months:["
                + "3,{year:1404,month:1},{year:1403,month:12,label:'Esfand',expense:{total:10,count:2,slices:["
                + "{name:'A',color:'ff0000',total:4,share:0.4},'bad',{name:'B',color:'nope'},{name:'C',color:'#00ff00'}]}},"
                + "{year:1403,month:2}]}"));
        assertEquals("toman", report.currencyDisplay);
        assertEquals("ar", report.lang);
        List<Integer> keys = new ArrayList<>();
        for (Object month : report.months) keys.add(((ChartSummary) month).toKey());
        // Keys are year * 100 + month, and months come out sorted oldest first whatever the input
        // order.
        assertEquals(Arrays.asList(140302, 140312, 140401), keys);

        ChartSummary esfand = (ChartSummary) report.months.get(1);
        assertEquals("Esfand", esfand.title);
        assertEquals(10, esfand.expenses.amount, 0);
        assertEquals(2, esfand.expenses.count);
        List<ReportSlice> slices = (List<ReportSlice>) esfand.expenses.entries;
        // The string entry is dropped, leaving three of the four slices.
        assertEquals(3, slices.size());
        // A six-digit hex colour is accepted without "#".
        assertEquals(Color.RED, slices.get(0).color);
        assertEquals(0.4, slices.get(0).fraction, 0);
        assertEquals(4, slices.get(0).amount, 0);
        // An unparseable colour falls back to this fixed value instead of failing the slice.
        assertEquals(-15774401, slices.get(1).color);
        assertEquals(Color.GREEN, slices.get(2).color);
        // A missing income section becomes an empty one with count 0.
        assertEquals(0, esfand.income.count);
        assertEquals(0, ((List<?>) esfand.income.entries).size());
    }

    @Test
    public void parseGlanceHidesClampsAndFallsBack() throws Exception {
        i0_2 glance = WidgetHelper.parseGlance(new JSONObject("{hidden:true,items:{k1:{title:'One',progress:0.5,"
                + "hero:{value:'12',unit:'T',label:'L',tone:'good'},deepLink:'https://evil',footer:null,rows:["
                + "{label:'r1',value:'1',tone:'bad',progress:1.4},'skip',{label:'r3',value:'3',tone:'odd',progress:-0.2},"
                + "{label:'r4',progress:'x'},{label:'r5',progress:null},{label:'r6'},{label:'r7'}]},"
                + "k2:{id:'two',title:'Two'},k3:5,k4:{id:'two',title:'Again',deepLink:'torvolix://two',footer:'  '}}}"));
        // The items are read from field l, keyed by each item's id when it has one, otherwise by
        // its map key.
        Map<String, DisplayItem> items = (Map<String, DisplayItem>) glance.l;
        // k3 is not an object and is skipped. k4 has the same id as k2, so it replaces k2's
        // content (title "Again") while the key keeps k2's place.
        assertEquals(Arrays.asList("k1", "two"), new ArrayList<>(items.keySet()));

        DisplayItem one = items.get("k1");
        assertEquals("One", one.title);
        assertEquals(0.5f, one.progress, 0);
        // A link outside the app's scheme is replaced by the home link.
        assertEquals("torvolix://home", one.link);
        assertNull(one.footer);
        MixedHelper hero = one.hero;
        // Hidden masks only the hero value; unit, label and tone are kept.
        assertEquals(Arrays.asList(BULLETS, "T", "L", "good"),
                Arrays.asList(hero.primary, hero.secondary, hero.tertiary, hero.quaternary));
        List<String> seen = new ArrayList<>();
        for (Object o : one.rows) {
            GlanceRow row = (GlanceRow) o;
            seen.add(row.label + " " + row.value + " " + row.status + " " + row.progress);
        }
        // The non-object row is dropped and r7 is not kept, leaving five rows. Progress is clamped
        // to 0..1 (1.4 to 1.0, -0.2 to 0.0), and text, null or missing progress becomes null. An
        // unknown tone reads neutral, and every value is masked.
        assertEquals(Arrays.asList("r1 " + BULLETS + " bad 1.0", "r3 " + BULLETS + " neutral 0.0",
                "r4 " + BULLETS + " neutral null", "r5 " + BULLETS + " neutral null", "r6 " + BULLETS + " neutral null"), seen);

        DisplayItem two = items.get("two");
        assertEquals("Again", two.title);
        assertEquals("torvolix://two", two.link);
        // A footer that is only spaces becomes null, and an item without a hero has a null hero.
        assertNull(two.footer);
        assertNull(two.hero);

        // Without hidden, hero and row values are kept as given.
        DisplayItem shown = ((Map<String, DisplayItem>) WidgetHelper.parseGlance(new JSONObject(
                "{items:{a:{hero:{value:'12',tone:'bad'},rows:[{value:'3'}],footer:'f'}}}")).l).get("a");
        assertEquals("12", shown.hero.primary);
        assertEquals("bad", shown.hero.quaternary);
        assertEquals("3", ((GlanceRow) shown.rows.get(0)).value);
        assertEquals("f", shown.footer);
    }
}
