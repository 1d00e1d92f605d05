/*
 * Drives the category-report and glance widgets end to end. A MainActivity is launched so its
 * Flutter engine can answer home_widget channel calls, widgets are placed with
 * ShadowAppWidgetManager, and a Canvas shadow records every drawText so assertions are made on the
 * texts each step draws. Every helper clears that shared log before acting and returns a copy, so
 * each list holds only what one call, click or placement drew. The report test walks months, tabs
 * and the row service; the glance test covers pinning, choosing an instance, link fallback,
 * masking and the compact size.
 */
package app.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViewsService;

import ir.torvolix.app.R;
import ir.torvolix.torvolix_app.MainActivity;
import ir.torvolix.torvolix_app.MainActivityTest;
import ir.torvolix.torvolix_app.widget.CategoryReportWidgetProvider;
import ir.torvolix.torvolix_app.widget.GlanceWidgetProvider;
import ir.torvolix.torvolix_app.widget.WidgetRowService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.j3;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLegacyCanvas;

/** The report and glance widgets, driven through the home_widget channel and placed under ShadowAppWidgetManager. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportGlanceWidgetsTest.TextLog.class)
public class ReportGlanceWidgetsTest {

    /** Keeps every text the painters draw (legacy graphics draw no pixels). */
    @Implements(Canvas.class)
    public static class TextLog extends ShadowLegacyCanvas {
        /**
         * Static and shared by every canvas in the process, so the helpers clear it before each
         * action and copy it after.
         */
        static final List<String> texts = new ArrayList<>();

        @Implementation
        @Override
        protected void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            // Calling super keeps the legacy shadow's own recording, so the texts are logged
            // without changing how drawing behaves.
            super.drawText(text, x, y, paint);
        }
    }

    private Application app;
    /**
     * Taken from the launched activity's engine; every channel call in these tests is sent through
     * it.
     */
    private j3 messenger;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        // setup() runs the activity through its full start, so the engine exists before it is
        // read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        messenger = (j3) activity.getFlutterEngine().c.p;
        app = activity.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    /** Calls a home_widget method; returns the texts drawn meanwhile after checking its answer. */
    private List<String> call(Object answer, String method, Object... keyValues) {
        Map<String, Object> args = new HashMap<>();
        // Reads the varargs as key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) args.put((String) keyValues[i], keyValues[i + 1]);
        TextLog.texts.clear();
        MainActivityTest.Reply reply = MainActivityTest.call(messenger, "home_widget", method, args);
        // Idling the main looper runs the redraws the call posted, so their texts are logged
        // before being copied.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", reply.kind);
        assertEquals(answer, reply.value);
        // Copied because the next helper clears the shared list.
        return new ArrayList<>(TextLog.texts);
    }

    private List<String> click(int id, int viewId) {
        TextLog.texts.clear();
        // performClick returns true only when a click handler is set, so a view left without one
        // fails here.
        assertTrue(widgets.getViewFor(id).findViewById(viewId).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return new ArrayList<>(TextLog.texts);
    }

    private List<String> place(Class<? extends android.appwidget.AppWidgetProvider> provider, int layout, int[] id) {
        TextLog.texts.clear();
        // The id comes back through a one-element array so the method can still return the drawn
        // texts.
        id[0] = widgets.createWidget(provider, layout);
        return new ArrayList<>(TextLog.texts);
    }

    private Bitmap canvasOf(int id) {
        ImageView image = widgets.getViewFor(id).findViewById(R.id.jw_canvas);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void reportWidgetShowsMonthTabsAndRows() {
        int[] id = new int[1];
        // Before any configuration the widget draws in fa, so the expected text is read from the
        // fa resources.
        String openApp = WidgetHelper.localizedContext(app, "fa").getString(R.string.jw_report_open_app);
        assertTrue(place(CategoryReportWidgetProvider.class, R.layout.jw_report, id).contains(openApp));
        Bitmap canvas = canvasOf(id[0]);
        // 250x180 is the canvas size of a newly placed report widget.
        assertEquals(250, canvas.getWidth());
        assertEquals(180, canvas.getHeight());
        View widget = widgets.getViewFor(id[0]);
        // With no months there is nothing older to go back to.
        assertEquals(View.GONE, widget.findViewById(R.id.jw_prev).getVisibility());

        // Months arrive newest first; the widget opens on the newest, amounts shown in toman.
        String json = "{currencyDisplay:'toman',lang:'en',months:[{year:1403,month:2,label:'Ordibehesht',"
                + "expense:{total:500000,count:3,slices:[{name:'Food',color:'FF0000',total:300000,share:0.6},"
                + "{name:'Rent',color:'#00ff00',total:200000,share:0.034}]},"
                + "income:{total:90000,count:1,slices:[{name:'Pay',total:90000,share:1}]}},"
                + "{year:1403,month:1,label:'Farvardin'}]}";
        // Toman display divides totals by ten, so 500,000 is drawn as "50,000 Toman", and a count
        // of 3 as "3 transactions".
        assertTrue(call(true, "configureCategoryReport", "json", json).containsAll(Arrays.asList(
                "Monthly report", "Ordibehesht", "Expenses", "Income", "50,000 Toman", "3 transactions")));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.jw_rows_list).getVisibility());
        // The previous arrow appears once an older month exists.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.jw_prev).getVisibility());

        // The rows the list's service draws: amount, percentage, category.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(WidgetRowService.class)
                .onGetViewFactory(WidgetHelper.buildRowServiceIntent(id[0], app, "report"));
        TextLog.texts.clear();
        rows.onCreate();
        // Two expense slices give two rows; the income tab is not selected.
        assertEquals(2, rows.getCount());
        // Each row draws amount, share and name in that order: 300,000 becomes 30,000, and shares
        // 0.6 and 0.034 print as 60% and 3.4%.
        assertEquals(Arrays.asList("30,000", "60%", "Food", "20,000", "3.4%", "Rent"), TextLog.texts);

        List<String> previous = click(id[0], R.id.jw_prev);
        // The older month has neither section, so the empty message is drawn and the row list is
        // hidden.
        assertTrue(previous.containsAll(Arrays.asList("Farvardin", "Nothing recorded this month")));
        assertEquals(View.GONE, widget.findViewById(R.id.jw_rows_list).getVisibility());
        click(id[0], R.id.jw_tab_income);
        // The income tab stays selected while moving to the newer month, whose income 90,000 shows
        // as 9,000 Toman; the count text stays plural even for 1.
        assertTrue(click(id[0], R.id.jw_next).containsAll(Arrays.asList("Ordibehesht", "9,000 Toman", "1 transactions")));

        // hidden: true replaces amounts with five bullets, so no formatted amount is drawn.
        List<String> hidden = call(true, "configureCategoryReport", "json", json.replace("{currencyDisplay", "{hidden:true,currencyDisplay"));
        assertTrue(hidden.contains("\u2022\u2022\u2022\u2022\u2022"));
        assertFalse(hidden.contains("9,000 Toman"));
    }

    @Test
    public void glanceWidgetShowsTheInstanceItIsGiven() {
        String json = "{generatedAt:'x',items:{a:{id:'budget',title:'Budget',hero:{value:'1,200',unit:'T',label:'Left',tone:'good'},"
                + "deepLink:'torvolix://budget',footer:'Updated'},b:{title:'Savings',hero:{value:'9',label:'Saved'},deepLink:'http://x'}}}";
        int[] first = new int[1];
        String openApp = WidgetHelper.localizedContext(app, "fa").getString(R.string.jw_report_open_app);
        // Placed before any data, the glance widget draws only the open-app text.
        assertEquals(Arrays.asList(openApp), place(GlanceWidgetProvider.class, R.layout.jw_glance, first));
        // Configuring data does not by itself give the existing widget an instance to show.
        assertEquals(Arrays.asList(openApp), call(true, "configureGlance", "json", json));

        // The pin callback names the instance; a widget placed before the callback takes the pending one.
        widgets.setRequestPinAppWidgetSupported(true);
        // The shadow numbers new widgets in order, so the widget placed after the pin request gets
        // the next id.
        int pinned = first[0] + 1;
        int[] early = new int[1];
        MainActivityTest.Reply pin = MainActivityTest.call(messenger, "home_widget", "requestPin",
                Map.of("kind", "glance", "instanceId", "budget"));
        assertEquals(true, pin.value);
        // Placed while the pin for "budget" is pending, the new widget draws that item at once:
        // title, hero value, unit, label and footer.
        assertEquals(Arrays.asList("Budget", "1,200", "T", "Left", "Updated"),
                place(GlanceWidgetProvider.class, R.layout.jw_glance, early));
        shadowOf(Looper.getMainLooper()).idle();
        // After the posted work runs, the instance is stored under the widget's id.
        assertEquals("budget", WidgetHelper.loadGlanceInstance(app, pinned));
        click(pinned, R.id.jw_tap);
        // Tapping opens the item's own deep link.
        assertEquals("torvolix://budget", shadowOf(app).getNextStartedActivity().getDataString());

        // Item b has no id, so it is selected by its map key and draws its title, hero value and
        // label.
        assertEquals(Arrays.asList("Savings", "9", "Saved"), call(true, "setGlanceInstance", "appWidgetId", first[0], "instanceId", "b"));
        click(first[0], R.id.jw_root);
        // Item b's link does not use the app scheme, so the root tap opens the home link instead.
        assertEquals("torvolix://home", shadowOf(app).getNextStartedActivity().getDataString());
        // A blank instance id is refused and answered with false.
        call(false, "setGlanceInstance", "appWidgetId", first[0], "instanceId", " ");

        // Below 95 dp the compact card shows title and hero only; hidden values become bullets.
        Bundle small = new Bundle();
        // 80 dp is under the 95 dp threshold, so the next render uses the compact card.
        small.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 80);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(pinned, small);
        call(true, "configureGlance", "json", json.replace("{generatedAt", "{hidden:true,generatedAt"));
        List<String> compact = call(true, "setGlanceInstance", "appWidgetId", pinned, "instanceId", "budget");
        // Only three texts are drawn, two of them the bulleted value and the unit.
        assertEquals(3, compact.size());
        assertTrue(compact.containsAll(Arrays.asList("\u2022\u2022\u2022\u2022\u2022", "T")));
        // The canvas height follows the 80 dp max height.
        assertEquals(80, canvasOf(pinned).getHeight());
    }
}
