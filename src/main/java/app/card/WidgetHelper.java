/*
 * Builds the home-screen widget views for the price list, the single-price hero, the monthly
 * category report and the glance card, and parses the JSON payloads behind them. Each update
 * method follows the same path: it reads config and cached data from SharedPreferences, localizes
 * strings, measures the widget in dp, paints a card into a bitmap through PaintUtils, wires click
 * PendingIntents, and pushes the RemoteViews to AppWidgetManager. Report state (payload, selected
 * month, selected tab) lives in the "jib_report_widget" preferences and glance state in
 * "jib_glance_widget", both keyed per widget id. Request codes are derived from the widget id so
 * different widgets and buttons do not overwrite each other's PendingIntents.
 */
package app.card;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import androidx.lifecycle.i0_2;

import app.support.MixedHelper;
import ir.torvolix.app.R;
import ir.torvolix.torvolix_app.MainActivity;
import ir.torvolix.torvolix_app.widget.CategoryReportWidgetProvider;
import ir.torvolix.torvolix_app.widget.PriceHeroWidgetProvider;
import ir.torvolix.torvolix_app.widget.PriceListWidgetProvider;
import ir.torvolix.torvolix_app.widget.WidgetRowService;

import java.io.File;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class WidgetHelper
{
	/**
	 * Light colour set handed positionally to Theme; paletteFor returns this one for LIGHT, or for
	 * AUTO when the night bits are not set.
	 */
	public static final Theme lightPalette = new Theme(
			0xFF0F1720,
			0xFF5B6670,
			0x0D0F1720,
			0x14000000,
			0xF2FFFFFF,
			0xE8F1F5F7,
			0x33FFFFFF,
			0x66FFFFFF
	);
	/**
	 * Dark counterpart of lightPalette with the same eight positional slots, returned for DARK and
	 * for AUTO in night mode.
	 */
	public static final Theme darkPalette = new Theme(
			0xFFF3F6F8,
			0xFFA3AEB7,
			0x14FFFFFF,
			0x1FFFFFFF,
			0xE61B2026,
			0xDE0F1316,
			0x1FFFFFFF,
			0x1AFFFFFF
	);

	/**
	 * Returns the widget size in dp, not pixels; callers multiply by display density themselves.
	 * With null options the given defaults come back unchanged.
	 */
	public static Pair<Integer, Integer> getWidgetSize(Context context, Bundle options, int defaultWidth, int defaultHeight)
	{
		if (options == null) return new Pair<>(defaultWidth, defaultHeight);

		// Anything other than landscape, including an undefined orientation, counts as portrait.
		boolean isPortrait = context.getResources().getConfiguration().orientation
				!= Configuration.ORIENTATION_LANDSCAPE;

		// Portrait reads the minimum width and maximum height, landscape the maximum width and
		// minimum height, matching how the launcher reports the widget's size in each orientation.
		int widthOption = options.getInt(
				(isPortrait) ? AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH : AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
		int heightOption = options.getInt(
				(isPortrait) ? AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT : AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);

		// A missing option reads as 0 from the Bundle, so any non-positive value falls back to the
		// caller's default.
		Integer widthDp = (widthOption > 0) ? widthOption : defaultWidth;
		Integer heightDp = (heightOption > 0) ? heightOption : defaultHeight;

		return new Pair<>(widthDp, heightDp);
	}

	/**
	 * Collects the trimmed source names of the rows, drops blanks and duplicates while keeping
	 * first-seen order, and formats them into one localized line. For sources " A ", "B", "A" the
	 * joined part is "A · B"; with no non-blank source the result is an empty string.
	 */
	public static String buildSourceLine(Context context, List<WidgetPrice> rows)
	{
		ArrayList<String> allSources = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rows, 10));
		for (WidgetPrice row : rows)
			allSources.add(StringsKt.trim(row.source).toString());

		ArrayList<String> filtered = new ArrayList<>();
		for (String s : allSources)
			if (s.length() > 0) filtered.add(s);

		List<String> distinct = CollectionsKt.distinct(new LinkedHashSet<>(filtered));
		// An empty string tells the painters there is no source line to draw.
		if (distinct.isEmpty()) return "";

		return context.getString(R.string.jw_source_fmt,
				CollectionsKt.joinToString(distinct, " \u00B7 ", "", "", -1, "...", null));
	}

	/**
	 * Moves the widget's selected report month by delta positions in the parsed month list and
	 * saves the new month's key. A move past either end saves nothing, so the selection stays at
	 * the first or last month; with three months and the last selected, delta +1 gives index 3 and
	 * returns early.
	 */
	public static void shiftReportMonth(Context context, int widgetId, int delta)
	{
		ReportData report = loadReportPayload(context);
		if (report == null) return;
		List<ChartSummary> months = report.months;
		// The current month is resolved the same way the renderer resolves it, so an unsaved or
		// stale key starts from the last month.
		ChartSummary current = selectReportMonth(context, widgetId, report);
		if (current == null) return;
		int currentIndex = -1;
		int i = 0;
		for (ChartSummary item : months)
		{
			// current was taken from the same list, so a match is always found and currentIndex
			// does not stay at -1 here.
			if (item.toKey() == current.toKey())
			{
				currentIndex = i;
				break;
			}
			i++;
		}
		int nextIndex = currentIndex + delta;
		ChartSummary next = (nextIndex >= 0 && nextIndex < months.size()) ? months.get(nextIndex) : null;
		if (next == null) return;

		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("jib_report_widget", Context.MODE_PRIVATE);
		// apply() writes asynchronously; the caller is expected to re-render, and
		// selectReportMonth reads the in-memory value immediately.
		prefs.edit().putInt("report_month_" + widgetId, next.toKey()).apply();
	}

	/**
	 * Only the stored value "income" is honoured; a missing key or any other text resolves to
	 * "expense", so callers can compare the result against "expense" alone.
	 */
	public static String getReportTab(Context context, int widgetId)
	{
		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("jib_report_widget", Context.MODE_PRIVATE);
		String stored = prefs.getString("report_tab_" + widgetId, null);
		String resolved = null;
		if (stored != null)
		{
			if (stored.equals("income")) resolved = stored;
			if (resolved != null)
				return resolved;
		}
		return "expense";
	}

	/**
	 * Formats a rial amount for the report card, masking it with five bullets when the payload
	 * says values are hidden.
	 */
	public static String formatAmount(Context context, ReportData report, double rialValue,
									  PersianNumberFormatter numberFormatter, boolean withUnit)
	{
		if (report.hidden) return "\u2022\u2022\u2022\u2022\u2022";

		// Any currencyDisplay other than "toman" shows rials. Example: 1,250,000 rial with "toman"
		// becomes 125,000 before formatting.
		boolean showToman = report.currencyDisplay.equals("toman");
		double amount = showToman ? rialValue / 10 : rialValue;
		// Formatted with zero decimals, so fractions left by the division by ten are rounded away
		// by the formatter.
		String digits = numberFormatter.formatNumber(amount, 0);
		if (!withUnit) return digits;

		// The unit string comes from the payload's language, which can differ from the context's
		// own locale.
		Context localized = localizedContext(context, report.lang);
		int unitResId = showToman ? R.string.jw_unit_toman : R.string.jw_unit_rial;
		return digits + " " + localized.getString(unitResId);
	}

	/**
	 * Builds a broadcast back to the report provider that carries the widget id and, for tab
	 * buttons, the tab name. The slot must stay unique per button within one widget, otherwise
	 * FLAG_UPDATE_CURRENT would replace another button's extras.
	 */
	public static PendingIntent createReportAction(Context context, int widgetId, String action,
												   String tab, int slot)
	{
		Intent intent = new Intent(context, CategoryReportWidgetProvider.class)
				.setAction(action)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		if (tab != null) intent.putExtra("ir.torvolix.widget.extra.TAB", tab);

		// Request codes use 8 slots per widget, widgetId * 8 + n. Report broadcasts use n = 1..4
		// (prev, next, expense tab, income tab).
		return PendingIntent.getBroadcast(context, widgetId * 8 + slot, intent,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Produces the "updated" label: the newest lastFetchedAtMs across the rows, or the
	 * repository's lastSuccessAt when no row has one, shown as local HH:mm in the formatter's
	 * digits.
	 */
	public static String buildUpdatedLabel(Context context, List<WidgetPrice> rows,
										   PersianNumberFormatter numberFormatter, Context localized)
	{
		ArrayList<Long> timestamps = new ArrayList<>();
		for (WidgetPrice row : rows)
			if (row.lastFetchedAtMs != null) timestamps.add(row.lastFetchedAtMs);

		// Newest fetch time among the rows
		Long updatedAtMs = null;
		Iterator<Long> timestampIterator = timestamps.iterator();
		if (timestampIterator.hasNext())
		{
			updatedAtMs = timestampIterator.next();
			while (timestampIterator.hasNext())
			{
				Long candidate = timestampIterator.next();
				if (updatedAtMs.compareTo(candidate) < 0) updatedAtMs = candidate;
			}
		}
		if (updatedAtMs == null)
		{
			// A stored 0 is treated as never fetched, and the label is then an empty string.
			long lastMs = PriceRepository.prefs(context).getLong("lastSuccessAt", 0L);
			Long cachedLast = lastMs > 0L ? Long.valueOf(lastMs) : null;
			if (cachedLast == null) return "";
			updatedAtMs = cachedLast;
		}

		Calendar calendar = Calendar.getInstance();
		// Calendar uses the device's default time zone, so the label reflects the phone's local
		// clock.
		calendar.setTimeInMillis(updatedAtMs);
		// Hour and minute are zero-padded to two digits.
		StringBuilder time = new StringBuilder()
				.append(StringsKt.padStart(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)), 2, '0')).append(":")
				.append(StringsKt.padStart(String.valueOf(calendar.get(Calendar.MINUTE)), 2, '0'));
		// Example: 9:05 becomes "09:05", then localizeDigits swaps in the formatter's digit set.
		String timeStr = numberFormatter.localizeDigits(time.toString());
		// 21,600,000 ms is six hours; anything older is wrapped in the stale format string instead
		// of showing the bare time.
		boolean stale = System.currentTimeMillis() - updatedAtMs > 21600000L;
		if (!stale)
		{
			return timeStr;
		}

		return localized.getString(R.string.jw_stale_fmt, timeStr);
	}

	/**
	 * Shows a loading or empty message painted onto the canvas and hides every list, tap and
	 * refresh control except the centred progress spinner while loading. Tapping anywhere then
	 * sends a REFRESH broadcast to the given provider.
	 */
	public static void showPlaceholder(Context context, RemoteViews views, int widgetId,
									   boolean loading, Context localized, Theme theme,
									   int widthPx, int heightPx, Class<?> providerClass)
	{
		int stringRes = loading ? R.string.jw_loading : R.string.jw_empty;
		String message = localized.getString(stringRes);

		Bitmap bitmap = PaintUtils.renderToBitmap(
				context, widthPx, heightPx, new TextOrCard(context, theme, message, 0));

		// If rendering fails the previous bitmap stays, but the visibility changes below still
		// apply.
		if (bitmap != null) views.setImageViewBitmap(R.id.jw_canvas, bitmap);

		views.setViewVisibility(R.id.jw_rows_list, View.GONE);
		views.setViewVisibility(R.id.jw_head_tap, View.GONE);
		views.setViewVisibility(R.id.jw_foot_tap, View.GONE);
		views.setViewVisibility(R.id.jw_refresh, View.GONE);
		views.setViewVisibility(R.id.jw_progress, !loading ? View.GONE : View.VISIBLE);
		// Any Throwable from these two calls is ignored, so the root click binding below always
		// runs.
		try
		{
			views.setViewVisibility(R.id.jw_foot_refresh, View.GONE);
			views.setViewVisibility(R.id.jw_foot_progress, View.GONE);
		}
		catch (Throwable th)
		{
		}
		Intent intent = new Intent(context, providerClass).setAction("ir.torvolix.widget.action.REFRESH");
		// Request code is the bare widget id with the same action and class as in
		// applyRefreshVisibility, so both resolve to one PendingIntent that FLAG_UPDATE_CURRENT
		// refreshes.
		PendingIntent pending = PendingIntent.getBroadcast(context, widgetId, intent,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.jw_root, pending);
	}

	/**
	 * Reads an optional "progress" fraction and clamps it into 0..1; a missing, JSON-null or
	 * non-numeric value yields null so no bar is drawn. Example: 1.4 becomes 1.0 and -0.2 becomes
	 * 0.0.
	 */
	public static Float parseProgress(JSONObject obj)
	{
		float value;
		if (obj.has("progress") && !obj.isNull("progress"))
		{
			double numeric = obj.optDouble("progress", Double.NaN);
			if (!Double.isNaN(numeric))
			{
				if (!(numeric < 0.0))
				{
					value = (numeric > 1.0) ? 1.0f : (float) numeric;
				}
				else
				{
					value = 0.0f;
				}
				return value;
			}
		}
		return null;
	}

	/**
	 * Turns one price JSON object into a WidgetPrice. A blank or missing code returns null so
	 * callers can skip the entry; every other field is optional and falls back to empty text, null
	 * or a default.
	 */
	public static WidgetPrice parseCoin(JSONObject obj)
	{
		String code = StringsKt.trim(obj.optString("code")).toString();
		if (code.length() == 0) return null;

		JSONArray rawSpark = obj.optJSONArray("spark");
		// Spark points may arrive as numbers or numeric strings; anything else, including JSON
		// null, is skipped rather than ending the series.
		List<Double> spark = CollectionsKt.createListBuilder(10);
		if (rawSpark != null)
		{
			int length = rawSpark.length();
			for (int i = 0; i < length; i++)
			{
				Object raw = rawSpark.opt(i);
				Double value = null;
				if (raw != null && !raw.equals(JSONObject.NULL))
				{
					if (raw instanceof Number)
					{
						value = Double.valueOf(((Number) raw).doubleValue());
					}
					else if (raw instanceof String)
					{
						String trimmed = StringsKt.trim((String) raw).toString();
						boolean numeric = false;
						try
						{
							if (StringsKt.toDoubleOrNull(trimmed) != null)
							{
								value = Double.parseDouble(trimmed);
								numeric = true;
							}
						}
						catch (NumberFormatException numberFormatException)
						{
						}
						if (!numeric) value = null;
					}
				}
				if (value != null)
				{
					double d = value.doubleValue();
					// NaN fails this comparison and infinities exceed MAX_VALUE, so only finite
					// points reach the sparkline.
					if (Math.abs(d) <= Double.MAX_VALUE)
					{
						spark.add(d);
					}
				}
			}
		}
		// Freezes the series. An empty series is replaced by the builder's shared empty instance.
		List<Double> sparkValues = CollectionsKt.build(spark);
		String name = obj.optString("name");
		String symbol = obj.optString("symbol");
		String icon = obj.optString("icon");
		// Entries without a category get "digar", which is also the key looked up later in
		// WidgetTheme.palette for the fallback icon colour.
		String category = obj.optString("category", "digar");
		String unit = obj.optString("unit");
		Double priceValue = parseDoubleOrNull(obj.opt("price"));
		// Zero, negative, NaN and infinite prices all become null, and the card then shows a dash
		// instead of a value.
		if (priceValue == null || !(priceValue.doubleValue() > 0.0)
				|| !(Math.abs(priceValue.doubleValue()) <= Double.MAX_VALUE))
		{
			priceValue = null;
		}
		String currency = obj.optString("currency");
		int currencyDecimals = obj.optInt("currencyDecimals", 0);
		Double change = parseDoubleOrNull(obj.opt("change24hPct"));
		// Only finite changes are kept; a null change shows a dash and a neutral trend colour.
		if (change == null || !(Math.abs(change.doubleValue()) <= Double.MAX_VALUE))
		{
			change = null;
		}
		Long lastFetchedAtMs = null;
		// A numeric epoch-millisecond field wins; the ISO-8601 text field is only consulted when
		// it is absent or unparseable.
		Double fetchedAtMs = parseDoubleOrNull(obj.opt("lastFetchedAtMs"));
		if (fetchedAtMs != null)
		{
			lastFetchedAtMs = (long) fetchedAtMs.doubleValue();
		}
		else
		{
			String fetchedAt = obj.optString("lastFetchedAt");
			// optString renders a JSON null as the text "null", which is why that word is rejected
			// here along with blank text.
			if (fetchedAt != null && !StringsKt.isBlank(fetchedAt) && !fetchedAt.equals("null"))
			{
				try
				{
					// OffsetDateTime.parse needs an explicit offset such as "Z" or "+03:30"; text
					// without one throws and leaves the timestamp null.
					lastFetchedAtMs = OffsetDateTime.parse(fetchedAt).toInstant().toEpochMilli();
				}
				catch (Exception ignored)
				{
				}
			}
		}
		return new WidgetPrice(
				code,
				name,
				symbol,
				icon,
				category,
				unit,
				priceValue,
				currency,
				currencyDecimals,
				change,
				lastFetchedAtMs,
				sparkValues,
				obj.optString("source")
		);
	}

	/**
	 * Returns the glance item id chosen for this widget, treating a blank stored value the same as
	 * none.
	 */
	public static String loadGlanceInstance(Context context, int widgetId)
	{
		String stored = glancePrefs(context).getString("glance_instance_" + widgetId, null);
		return (stored != null && !StringsKt.isBlank(stored)) ? stored : null;
	}

	/**
	 * Builds the intent that binds the row list to WidgetRowService, carrying the widget id and
	 * list kind.
	 */
	public static Intent buildRowServiceIntent(int widgetId, Context context, String kind)
	{
		Intent intent = new Intent(context, WidgetRowService.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
				.putExtra("ir.torvolix.widget.extra.KIND", kind);
		// Intent equality ignores extras, so the intent's own URI is set as its data to make each
		// widget and kind distinct; otherwise the system could reuse one row factory for several
		// widgets.
		return intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
	}

	/**
	 * Returns a context whose resources resolve strings in the given language. The configuration
	 * is copied first so the app's shared resources keep their own locale.
	 */
	public static Context localizedContext(Context context, String lang)
	{
		android.content.res.Resources resources = context.getResources();
		Configuration configuration = new Configuration(resources.getConfiguration());
		configuration.setLocale(new Locale(lang));
		return context.createConfigurationContext(configuration);
	}

	/**
	 * Lenient number reader shared by the parsers: accepts JSON numbers or trimmed numeric strings
	 * and returns null for JSON null, blank or non-numeric text, or any other type. It does not
	 * filter NaN or infinities; callers check that.
	 */
	public static Double parseDoubleOrNull(Object raw)
	{
		if (raw == null || raw.equals(JSONObject.NULL)) return null;
		if (raw instanceof Number) return Double.valueOf(((Number) raw).doubleValue());
		if (raw instanceof String)
		{
			String trimmed = StringsKt.trim((String) raw).toString();
			try
			{
				if (StringsKt.toDoubleOrNull(trimmed) != null)
					return Double.parseDouble(trimmed);
				return null;
			}
			catch (NumberFormatException unused) { return null; }
		}
		return null;
	}

	public static PendingIntent createViewPendingIntent(Context context, int requestCode, Uri target)
	{
		// A launch from outside an activity requires FLAG_ACTIVITY_NEW_TASK.
		Intent intent = new Intent(Intent.ACTION_VIEW, target, context, MainActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// FLAG_UPDATE_CURRENT means a later call with the same request code replaces the target
		// URI of the earlier PendingIntent.
		return PendingIntent.getActivity(context, requestCode, intent,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * AUTO checks the night bits of uiMode on each call, so a widget update
	 * picks up a system theme change.
	 */
	public static Theme paletteFor(Context context, Style style)
	{
		switch (style)
		{
			case LIGHT:
				return lightPalette;
			case DARK:
				return darkPalette;
			case AUTO:
				int nightMask = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
				return nightMask == Configuration.UI_MODE_NIGHT_YES ? darkPalette : lightPalette;
			default:
				throw new NoWhenBranchMatchedException();
		}
	}

	/**
	 * Parses the glance payload into a map of display items keyed by item id, in payload order.
	 * When "hidden" is true every hero and row value is replaced by five bullets while labels stay
	 * visible.
	 */
	public static i0_2 parseGlance(JSONObject obj)
	{
		boolean hideValues = obj.optBoolean("hidden", false);
		LinkedHashMap<String, DisplayItem> items = new LinkedHashMap<>();
		JSONObject itemsObj = obj.optJSONObject("items");
		if (itemsObj != null)
		{
			Iterator<String> keys = itemsObj.keys();
			while (keys.hasNext())
			{
				String mapKey = keys.next();
				JSONObject itemObj = itemsObj.optJSONObject(mapKey);
				// Entries that are not JSON objects are skipped without affecting the others.
				if (itemObj == null) continue;
				MixedHelper hero = null;
				JSONObject heroObj = itemObj.optJSONObject("hero");
				if (heroObj != null)
				{
					String value = hideValues ? "\u2022\u2022\u2022\u2022\u2022" : heroObj.optString("value");
					String unit = heroObj.optString("unit");
					String label = heroObj.optString("label");
					String rawTone = heroObj.optString("tone");
					// Tone is normalised to "good", "bad" or "neutral"; any other text, including
					// an empty one, becomes "neutral".
					String tone = (rawTone.equals("good") || rawTone.equals("bad")) ? rawTone : "neutral";
					hero = new MixedHelper(value, unit, label, tone);
				}
				ArrayList<GlanceRow> rowsList = new ArrayList<>();
				JSONArray rowsArr = itemObj.optJSONArray("rows");
				if (rowsArr != null)
				{
					// At most six rows per item are read; the rest of the array is ignored.
					int n = Math.min(rowsArr.length(), 6);
					for (int i = 0; i < n; i++)
					{
						JSONObject rowObj = rowsArr.optJSONObject(i);
						if (rowObj == null) continue;
						String rowLabel = rowObj.optString("label");
						String rowValue = hideValues ? "\u2022\u2022\u2022\u2022\u2022" : rowObj.optString("value");
						String rawTone = rowObj.optString("tone");
						String rowTone = (rawTone.equals("good") || rawTone.equals("bad")) ? rawTone : "neutral";
						Float bar = parseProgress(rowObj);
						rowsList.add(new GlanceRow(rowLabel, rowValue, rowTone, bar));
					}
				}
				String rawLink = itemObj.optString("deepLink");
				// Only links with the app's own scheme prefix are kept; any other or empty link is
				// replaced by the home link.
				String link = rawLink.startsWith("torvolix://") ? rawLink : null;
				if (link == null) link = "torvolix://home";
				String optId = itemObj.optString("id");
				// A blank id falls back to the map key. If two items resolve to the same id, the
				// later one replaces the earlier while keeping the first one's position in the
				// map.
				String id = StringsKt.isBlank(optId) ? mapKey : optId;
				String key = itemObj.optString("key");
				String title = itemObj.optString("title");
				Float progress = parseProgress(itemObj);
				String rawFooter = itemObj.optString("footer");
				// isNull catches a JSON null footer, which optString would otherwise return as the
				// text "null".
				String footer = (StringsKt.isBlank(rawFooter) || itemObj.isNull("footer")) ? null : rawFooter;
				items.put(id, new DisplayItem(
						id, key, title, hero, progress, rowsList, footer, link));
			}
		}
		String generatedAt = obj.optString("generatedAt");
		return new i0_2(Objects.requireNonNull(generatedAt), items);
	}

	/**
	 * Parses the report payload into months with expense and income breakdowns plus display
	 * settings. Missing settings default to rial amounts, "fa" language and visible values.
	 */
	public static ReportData parseReport(JSONObject obj)
	{
		JSONArray monthsArr = obj.optJSONArray("months");
		ArrayList<ChartSummary> months = new ArrayList<>();
		if (monthsArr != null)
		{
			int n = monthsArr.length();
			for (int i = 0; i < n; i++)
			{
				JSONObject month = monthsArr.optJSONObject(i);
				// Non-object entries in "months" are skipped; missing year or month fields read as
				// 0.
				if (month == null) continue;
				int year = month.optInt("year");
				int monthNum = month.optInt("month");
				String label = month.optString("label");
				Breakdown expense = parsePieSummary(month.optJSONObject("expense"));
				Breakdown income = parsePieSummary(month.optJSONObject("income"));
				months.add(new ChartSummary(year, monthNum, label, expense, income));
			}
		}
		if (months.size() > 1)
		{
			// The month list is reordered by this comparator; selectReportMonth falls back to the
			// last element of the resulting order, and shiftReportMonth moves by index within it.
			com.google.gson.internal.j comparator = new com.google.gson.internal.j(1);
			if (months.size() > 1)
			{
				Collections.sort(months, comparator);
			}
		}
		String currencyDisplay = obj.optString("currencyDisplay", "rial");
		String lang = obj.optString("lang", "fa");
		boolean hidden = obj.optBoolean("hidden", false);
		obj.optLong("pushedAt", 0L); // present in the payload; not used for rendering
		return new ReportData(months, currencyDisplay, lang, hidden);
	}

	/**
	 * Loads and parses the cached report payload. A missing payload and a malformed one both give
	 * null, which the renderer shows as the open-app message.
	 */
	public static ReportData loadReportPayload(Context context)
	{
		SharedPreferences prefs = context.getApplicationContext()
				.getSharedPreferences("jib_report_widget", Context.MODE_PRIVATE);
		String raw = prefs.getString("payload", null);
		if (raw != null)
		{
			try
			{
				JSONObject json = new JSONObject(raw);
				return parseReport(json);
			}
			catch (Exception e)
			{
			}
		}
		return null;
	}

	public static SharedPreferences glancePrefs(Context context)
	{
		return context.getApplicationContext()
				.getSharedPreferences("jib_glance_widget", Context.MODE_PRIVATE);
	}

	/**
	 * Shows exactly one of four refresh controls: the header button or header spinner for
	 * full-size widgets, the footer button or footer spinner for compact ones, spinner while
	 * loading. Both buttons get the same refresh broadcast even when hidden.
	 */
	public static void applyRefreshVisibility(Context context, RemoteViews views, int widgetId,
											  boolean loading, boolean compact, Class<?> providerClass)
	{
		Intent intent = new Intent(context, providerClass).setAction("ir.torvolix.widget.action.REFRESH");
		PendingIntent refreshIntent = PendingIntent.getBroadcast(context, widgetId, intent,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		boolean showFull = !compact && !loading;
		views.setViewVisibility(R.id.jw_refresh, showFull ? View.VISIBLE : View.GONE);
		boolean showFullProgress = !compact && loading;
		views.setViewVisibility(R.id.jw_progress, showFullProgress ? View.VISIBLE : View.GONE);
		boolean showFoot = compact && !loading;
		views.setViewVisibility(R.id.jw_foot_refresh, showFoot ? View.VISIBLE : View.GONE);
		boolean showFootProgress = compact && loading;
		views.setViewVisibility(R.id.jw_foot_progress, showFootProgress ? View.VISIBLE : View.GONE);
		views.setOnClickPendingIntent(R.id.jw_refresh, refreshIntent);
		views.setOnClickPendingIntent(R.id.jw_foot_refresh, refreshIntent);
	}

	/**
	 * Renders the category report widget for one widget id: selected month, selected tab, the
	 * total and count painted on the canvas, and the category rows supplied by the row service.
	 */
	public static void updateReportWidget(Context context, AppWidgetManager manager, int widgetId)
	{
		ApiConfig config = PriceRepository.loadConfig(context);
		ReportData report = loadReportPayload(context);
		// The payload's language wins over the app config so the widget matches the language the
		// report was pushed in.
		String lang = (report != null) ? report.lang : config.lang;
		Context localized = localizedContext(context, lang);
		PersianNumberFormatter numberFormatter = new PersianNumberFormatter(lang);
		Theme theme = paletteFor(context, config.style);
		Bundle options = manager.getAppWidgetOptions(widgetId);
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.jw_report);
		// Falls back to 250×180 dp when the host gives no size.
		Pair<Integer, Integer> size = getWidgetSize(context, options, 250, 180);

		int widthDp = size.getFirst();
		int heightDp = size.getSecond();
		float density = context.getResources().getDisplayMetrics().density;
		// Example: 250 dp at density 2.0 gives a 500 px wide bitmap.
		int widthPx = (int) (widthDp * density);
		int heightPx = (int) (heightDp * density);
		// Request codes for this widget occupy widgetId*8 .. widgetId*8+7; here +3 is the open-app
		// tap, +4 the row template, and 1..4 are used by the report broadcasts.
		int requestBase = widgetId * 8;
		PendingIntent openAppIntent = createViewPendingIntent(context, requestBase + 3,
				WidgetRefresher.reportsUri);

		views.setOnClickPendingIntent(R.id.jw_root, openAppIntent);
		views.setOnClickPendingIntent(R.id.jw_head_tap, openAppIntent);
		views.setOnClickPendingIntent(R.id.jw_foot_tap, openAppIntent);
		ChartSummary month = (report != null) ? selectReportMonth(context, widgetId, report) : null;
		boolean expenseTab = getReportTab(context, widgetId).equals("expense");
		// Picks the expense or income breakdown for the selected month; with no month there is
		// nothing to show.
		Breakdown breakdown = month != null
				? (expenseTab ? month.expenses : month.income)
				: null;
		String emptyMessage;
		// emptyMessage == null means there are entries to list. No payload or month asks the user
		// to open the app; a month without entries shows the empty-month text.
		if (report == null || month == null)
		{
			emptyMessage = localized.getString(R.string.jw_report_open_app);
		}
		else
		{
			emptyMessage = breakdown != null && !((List) breakdown.entries).isEmpty()
					? null : localized.getString(R.string.jw_report_empty_month);
		}
		// The amount is drawn only when the breakdown has entries; an empty month shows its
		// message without a total.
		String amount = (report != null && breakdown != null && !((Collection) breakdown.entries).isEmpty())
				? formatAmount(context, report, breakdown.amount, numberFormatter, true) : "";
		String countLine = "";
		if (report != null && breakdown != null && breakdown.count > 0)
		{
			String countFmt = numberFormatter.formatNumber(breakdown.count, 0);
			countLine = localized.getString(R.string.jw_report_count_fmt, countFmt);
		}

		String title = localized.getString(R.string.jw_report_title);
		Bitmap brand = null;
		try
		{
			// A failure decoding the brand image leaves it null and the card is drawn without it.
			brand = BitmapFactory.decodeResource(context.getResources(), R.drawable.jw_brand);
		}
		catch (Throwable th)
		{
		}
		String monthLabel = month != null ? month.title : "";
		String expenseLabel = localized.getString(R.string.jw_report_tab_expense);
		String incomeLabel = localized.getString(R.string.jw_report_tab_income);
		boolean hasNav = month != null;
		SummaryCard card = new SummaryCard(
				context,
				theme,
				brand,
				title,
				hasNav,
				monthLabel,
				expenseLabel,
				expenseTab,
				incomeLabel,
				amount,
				emptyMessage,
				countLine);
		Bitmap canvas = PaintUtils.renderToBitmap(context, widthPx, heightPx, card);
		if (canvas != null)
			views.setImageViewBitmap(R.id.jw_canvas, canvas);

		boolean showList = emptyMessage == null;
		views.setViewVisibility(R.id.jw_rows_list, showList ? View.VISIBLE : View.GONE);
		if (showList)
		{
			float density2 = context.getResources().getDisplayMetrics().density;
			// Top and bottom padding keep the rows clear of the title area and footer painted on
			// the canvas behind the list.
			int padTop = (int) (67.0f * density2);
			int padBottom = (int) (22.0f * density2);
			int horizontalPadding = PaintUtils.getUnitPx(context);
			views.setViewPadding(R.id.jw_rows_list, horizontalPadding, padTop, horizontalPadding, padBottom);
			views.setRemoteAdapter(R.id.jw_rows_list,
					buildRowServiceIntent(widgetId, context, "report"));
			// The template is combined with each row's fill-in intent, which is why
			// createOpenAppIntent makes it mutable.
			PendingIntent template = createOpenAppIntent(context, requestBase + 4);
			views.setPendingIntentTemplate(R.id.jw_rows_list, template);
		}

		// Navigation arrows are hidden without a month, but their click intents are still bound
		// below.
		int navVisibility = (month != null) ? View.VISIBLE : View.GONE;
		views.setViewVisibility(R.id.jw_prev, navVisibility);
		views.setViewVisibility(R.id.jw_next, navVisibility);
		views.setOnClickPendingIntent(R.id.jw_prev, createReportAction(context, widgetId,
				"ir.torvolix.widget.action.REPORT_PREV", null, 1));
		views.setOnClickPendingIntent(R.id.jw_next, createReportAction(context, widgetId,
				"ir.torvolix.widget.action.REPORT_NEXT", null, 2));
		views.setOnClickPendingIntent(R.id.jw_tab_expense, createReportAction(context, widgetId,
				"ir.torvolix.widget.action.REPORT_TAB", "expense", 3));
		views.setOnClickPendingIntent(R.id.jw_tab_income, createReportAction(context, widgetId,
				"ir.torvolix.widget.action.REPORT_TAB", "income", 4));
		try
		{
			// Any exception from the host while pushing the views is ignored, leaving the previous
			// widget content on screen.
			manager.updateAppWidget(widgetId, views);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Renders either the price list widget or the single-price hero widget; loading switches the
	 * refresh control to a spinner. Both branches push their views and return inside the switch,
	 * so nothing runs after it.
	 */
	public static void updateListOrHeroWidget(Context context, AppWidgetManager manager, int widgetId,
											  WidgetMode mode, boolean loading)
	{
		switch (mode)
		{
			case LIST:
				ApiConfig listConfig = PriceRepository.loadConfig(context);
				String lang = listConfig.lang;
				Context localized = localizedContext(context, lang);
				PersianNumberFormatter numberFormatter = new PersianNumberFormatter(lang);
				RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.jw_list);
				Bundle options = manager.getAppWidgetOptions(widgetId);
				// List widgets default to 250×110 dp when the host reports no size.
				Pair<Integer, Integer> size = getWidgetSize(context, options, 250, 110);
				int widthDp = size.getFirst();
				int heightDp = size.getSecond();
				Theme theme = WidgetHelper.paletteFor(context, listConfig.style);
				float density = context.getResources().getDisplayMetrics().density;
				int widthPx = (int) (widthDp * density);
				int heightPx = (int) (heightDp * density);
				views.setOnClickPendingIntent(R.id.jw_root,
						createViewPendingIntent(context, widgetId, WidgetRefresher.priceBoardUri(null)));
				// Below 118 dp the header is not painted and the refresh control moves to the
				// footer. Example: the 110 dp default height is compact.
				boolean compact = heightDp < 118;
				Map allPrices = PriceRepository.loadPrices(context);
				Iterable configuredCodes = listConfig.codes;
				ArrayList prices = new ArrayList();
				// Rows follow the configured code order; codes with no cached price are dropped
				// silently.
				Iterator iterator = configuredCodes.iterator();
				while (iterator.hasNext())
				{
					String code = (String) iterator.next();
					WidgetPrice price = (WidgetPrice) allPrices.get(code);
					if (price != null) prices.add(price);
				}
				// With no cached price for any configured code the placeholder is shown instead of
				// an empty list.
				if (prices.isEmpty())
				{
					showPlaceholder(context, views, widgetId, loading, localized, theme, widthPx, heightPx,
							PriceListWidgetProvider.class);
				}
				else
				{
					String updatedLabel = buildUpdatedLabel(context, prices, numberFormatter, localized);
					String title = localized.getString(R.string.jw_title);
					Bitmap brand = null;
					try
					{
						brand = BitmapFactory.decodeResource(context.getResources(),
								R.drawable.jw_brand);
					}
					catch (Throwable th)
					{
					}
					String sourceText = buildSourceLine(localized, prices);
					HeaderCard card = new HeaderCard(
							context, theme, !compact, title, brand, updatedLabel, sourceText);
					Bitmap canvas = PaintUtils.renderToBitmap(context, widthPx, heightPx, card);
					if (canvas != null)
					{
						views.setImageViewBitmap(R.id.jw_canvas, canvas);
					}
					float density2 = context.getResources().getDisplayMetrics().density;
					int headerOffsetDp = compact ? 0 : 26;
					// Compact widgets pad the list 9 dp from the top; full ones add 26 dp for the
					// header, giving 35 dp.
					int padTop = (int) ((9 + headerOffsetDp) * density2);
					int padBottom = (int) (22.0f * density2);
					int horizontalPadding = PaintUtils.getUnitPx(context);
					views.setViewVisibility(R.id.jw_rows_list, View.VISIBLE);
					views.setViewPadding(R.id.jw_rows_list, horizontalPadding, padTop, horizontalPadding, padBottom);
					views.setRemoteAdapter(R.id.jw_rows_list, buildRowServiceIntent(widgetId, context, "list"));
					// Slot 1 of this widget's request-code block; the root, head and footer taps
					// use the bare widget id instead.
					PendingIntent template = createOpenAppIntent(context, widgetId * 8 + 1);
					views.setPendingIntentTemplate(R.id.jw_rows_list, template);
					views.setViewVisibility(R.id.jw_head_tap, compact ? View.GONE : View.VISIBLE);
					views.setOnClickPendingIntent(R.id.jw_head_tap, createViewPendingIntent(context, widgetId,
							WidgetRefresher.priceBoardUri(null)));
					views.setOnClickPendingIntent(R.id.jw_foot_tap, createViewPendingIntent(context, widgetId,
							WidgetRefresher.priceBoardUri(null)));
					applyRefreshVisibility(context, views, widgetId, loading, compact, PriceListWidgetProvider.class);
				}
				try
				{
					manager.updateAppWidget(widgetId, views);
					return;
				}
				catch (Exception e)
				{
					return;
				}
			case HERO:
				ApiConfig heroConfig = PriceRepository.loadConfig(context);
				String heroLang = heroConfig.lang;
				Context heroLocalized = localizedContext(context, heroLang);
				PersianNumberFormatter heroNumberFormatter = new PersianNumberFormatter(heroLang);
				RemoteViews heroViews = new RemoteViews(context.getPackageName(), R.layout.jw_hero);
				Bundle heroOptions = manager.getAppWidgetOptions(widgetId);
				Pair<Integer, Integer> heroSize = getWidgetSize(context, heroOptions, 110, 110);
				int heroWidthDp = heroSize.getFirst();
				int heroHeightDp = heroSize.getSecond();
				Theme heroTheme = WidgetHelper.paletteFor(context, heroConfig.style);
				float heroDensity = context.getResources().getDisplayMetrics().density;
				int heroWidthPx = (int) (heroWidthDp * heroDensity);
				int heroHeightPx = (int) (heroHeightDp * heroDensity);
				SharedPreferences heroStored = PriceRepository.prefs(context);
				// A per-widget hero code overrides the config; without one the first configured
				// code is used, and with no codes at all the placeholder is shown.
				String heroCodeKey = "hero_" + widgetId;
				String heroCode = heroStored.getString(heroCodeKey, null);
				if (heroCode == null)
				{
					heroCode = CollectionsKt.firstOrNull(heroConfig.codes);
				}
				WidgetPrice heroPrice = null;
				if (heroCode != null)
				{
					Map heroAllPrices = PriceRepository.loadPrices(context);
					heroPrice = (WidgetPrice) heroAllPrices.get(heroCode);
				}
				// Slot 0 of the widget's block, with the chosen code in the price-board URI so the
				// app can open that entry.
				PendingIntent heroOpenIntent = createViewPendingIntent(context, widgetId * 8,
						WidgetRefresher.priceBoardUri(heroCode));
				heroViews.setOnClickPendingIntent(R.id.jw_root, heroOpenIntent);
				if (heroPrice == null)
				{
					showPlaceholder(context, heroViews, widgetId, loading, heroLocalized, heroTheme, heroWidthPx,
							heroHeightPx,
							PriceHeroWidgetProvider.class);
				}
				else
				{
					// The sparkline is drawn only on widgets at least 130 dp tall.
					boolean isTall = heroHeightDp >= 130;
					int minSparkWidthDp = 60;
					float heroIconSizeDp = 30;
					float sparkInsetDp = 26.0f;
					float sparkWidth = heroWidthDp;
					sparkWidth -= sparkInsetDp;
					// Sparkline width is the widget width minus 26 dp, but never under 60 dp.
					// Example: 110 dp gives 84 dp and 80 dp gives 60 dp.
					float sparkWidthDp = (sparkWidth < minSparkWidthDp) ? minSparkWidthDp : sparkWidth;
					CardItem heroCard = buildCoinCard(context, heroConfig, heroLocalized, heroNumberFormatter,
							heroPrice,
							isTall,
							sparkWidthDp,
							34.0f,
							heroIconSizeDp);
					String heroUpdatedLabel = buildUpdatedLabel(context, CollectionsKt.listOf(heroPrice), heroNumberFormatter, heroLocalized);
					String heroSourceLine = WidgetHelper.buildSourceLine(heroLocalized, CollectionsKt.listOf(heroPrice));
					ItemCardPainter itemCardPainter = new ItemCardPainter(
							context, heroTheme, heroCard, heroSourceLine, heroUpdatedLabel);
					Bitmap heroCanvas = PaintUtils.renderToBitmap(context, heroWidthPx, heroHeightPx, itemCardPainter);
					if (heroCanvas != null)
					{
						heroViews.setImageViewBitmap(R.id.jw_canvas, heroCanvas);
					}
					// The hero card always uses the full-size refresh controls, never the footer
					// ones.
					applyRefreshVisibility(context, heroViews, widgetId, loading, false, PriceHeroWidgetProvider.class);
				}
				try
				{
					manager.updateAppWidget(widgetId, heroViews);
					return;
				}
				catch (Exception e)
				{
					return;
				}
			default:
				throw new NoWhenBranchMatchedException();
		}
	}

	/**
	 * Renders the glance widget from the cached glance payload and the item id saved for this
	 * widget. The payload is re-parsed on every update, and any parse failure is handled like a
	 * missing payload.
	 */
	public static void updateGlanceWidget(Context context, AppWidgetManager manager, int widgetId)
	{
		ApiConfig config = PriceRepository.loadConfig(context);
		String lang = config.lang;
		Context localized = localizedContext(context, lang);
		Theme theme = WidgetHelper.paletteFor(context, config.style);
		Bundle options = manager.getAppWidgetOptions(widgetId);
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.jw_glance);
		Pair<Integer, Integer> size = getWidgetSize(context, options, 250, 110);
		int widthDp = size.getFirst();
		int heightDp = size.getSecond();
		float density = context.getResources().getDisplayMetrics().density;
		int widthPx = (int) (widthDp * density);
		int heightPx = (int) (heightDp * density);
		SharedPreferences glanceStored = WidgetHelper.glancePrefs(context);
		String payload = glanceStored.getString("payload", null);
		i0_2 glancePayload = null;
		if (payload != null)
		{
			try
			{
				JSONObject parsed = new JSONObject(payload);
				glancePayload = parseGlance(parsed);
			}
			catch (Exception e)
			{
			}
		}
		DisplayItem selectedInstance = null;
		if (glancePayload != null)
		{
			String selectedId = loadGlanceInstance(context, widgetId);
			if (selectedId != null)
			{
				// A saved id that no longer appears in the payload leaves no selection, and the
				// open-app text is painted.
				selectedInstance = (DisplayItem) ((LinkedHashMap) glancePayload.l).get(selectedId);
			}
		}
		// Tapping opens the selected item's deep link, or the home link when nothing is selected.
		String instanceLink = selectedInstance != null ? selectedInstance.link : "torvolix://home";
		// Slot 5 of this widget's request-code block.
		int requestCode = widgetId * 8 + 5;
		Uri uri = Uri.parse(instanceLink);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri, context, MainActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent openIntent = PendingIntent.getActivity(context, requestCode, intent,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.jw_root, openIntent);
		views.setOnClickPendingIntent(R.id.jw_tap, openIntent);
		if (selectedInstance == null)
		{
			String openAppText = localized.getString(R.string.jw_report_open_app);
			Bitmap emptyCanvas = PaintUtils.renderToBitmap(
					context, widthPx, heightPx, new TextOrCard(context, theme, openAppText, 0));
			if (emptyCanvas != null) views.setImageViewBitmap(R.id.jw_canvas, emptyCanvas);
		}
		else
		{
			Bitmap contentBrand = null;
			try
			{
				contentBrand = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.jw_brand);
			}
			catch (Throwable th)
			{
			}
			String selectedTitle = selectedInstance.title;
			MixedHelper selectedHero = selectedInstance.hero;
			Float selectedProgress = selectedInstance.progress;
			ArrayList selectedRows = selectedInstance.rows;
			String selectedFooter = selectedInstance.footer;
			ReceiptCard contentCard = new ReceiptCard(
					context,
					theme,
					selectedFooter,
					heightDp < 95,
					selectedTitle,
					selectedHero,
					contentBrand,
					selectedProgress,
					selectedRows);
			Bitmap contentCanvas = PaintUtils.renderToBitmap(
					context, widthPx, heightPx, contentCard);
			if (contentCanvas != null) views.setImageViewBitmap(R.id.jw_canvas, contentCanvas);
		}
		try
		{
			manager.updateAppWidget(widgetId, views);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Builds the display model for one price: converted value and unit, trend-marked change, an
	 * icon bitmap (file from the icons directory or a generated initials badge) and, when
	 * requested, a sparkline bitmap. Sizes are given in dp and converted with WidgetTheme.dpToPx.
	 */
	public static CardItem buildCoinCard(Context context, ApiConfig config, Context localized,
										 PersianNumberFormatter numberFormatter, WidgetPrice price,
										 boolean withSparkline, float sparkWidthDp, float sparkHeightDp,
										 float iconSizeDp)
	{
		String name = price.name;
		String symbol = price.symbol;
		String iconName = price.icon;
		String category = price.category;
		Double value = price.price;
		Double change = price.change24hPct;
		List spark = price.spark;
		String currencyDisplay = config.currencyDisplay;
		String currency = price.currency;

		Pair<Double, String> displayValueAndUnit = null;
		// The currency code is matched case-insensitively after trimming; unrecognised codes keep
		// the value as is and show the raw currency text as the unit.
		String upperCurrency = StringsKt.trim(currency).toString().toUpperCase(Locale.ROOT);

		Double displayValue = null;
		String unitText = null;
		switch (upperCurrency)
		{
			case "EUR":
				displayValue = value;
				unitText = localized.getString(R.string.jw_unit_eur);
				break;
			case "IRR":
				if (currencyDisplay.equals("toman"))
				{
					// Rials shown as tomans are divided by ten. Example: 600,000 IRR in toman mode
					// shows 60,000.
					displayValue = (value != null) ? Double.valueOf(value / 10.0) : null;
					unitText = localized.getString(R.string.jw_unit_toman);
				}
				else
				{
					displayValue = value;
					unitText = localized.getString(R.string.jw_unit_rial);
				}
				break;
			case "USDT":
				displayValue = value;
				unitText = localized.getString(R.string.jw_unit_usdt);
				break;
			case "USD":
				displayValue = value;
				unitText = localized.getString(R.string.jw_unit_usd);
				break;
			case "TOMAN":
				if (currencyDisplay.equals("rial"))
				{
					// Toman prices are multiplied by ten only when the config asks for rials;
					// otherwise they stay in tomans.
					displayValue = (value != null) ? Double.valueOf(value * 10) : null;
					unitText = localized.getString(R.string.jw_unit_rial);
				}
				else
				{
					displayValue = value;
					unitText = localized.getString(R.string.jw_unit_toman);
				}
				break;
			default:
				displayValue = value;
				unitText = currency;
				break;
		}
		displayValueAndUnit = new Pair<>(displayValue, unitText);
		Double shownValue = displayValueAndUnit.getFirst();
		String shownUnit = displayValueAndUnit.getSecond();
		// A blank symbol falls back to the price code.
		String displaySymbol = StringsKt.isBlank(symbol) ? price.code : symbol;
		String formattedValue = "\u2014";
		if (shownValue != null)
		{
			double num = shownValue.doubleValue();
			int targetDecimals = price.currencyDecimals;
			int defaultedDecimals = targetDecimals;
			// Zero or negative decimals default to 2 and anything above 6 is capped at 6. Example:
			// 0.5 with decimals 0 is formatted to 2 places.
			if (targetDecimals <= 0)
				defaultedDecimals = 2;
			int decimalDigits = defaultedDecimals;
			if (defaultedDecimals > 6)
				decimalDigits = 6;
			// Large amounts are shown without decimals
			if (Math.abs(num) >= 1000.0)
				decimalDigits = 0;
			formattedValue = numberFormatter.formatNumber(num, decimalDigits);
		}
		String formattedChange = "\u2014";
		if (change != null)
		{
			double changeValue = change.doubleValue();
			// Changes within ±0.004 count as flat and get a dot instead of an up or down triangle.
			boolean rising = changeValue > 0.004;
			String trendMark = rising ? "\u25B2" : changeValue < -0.004 ? "\u25BC" : "\u2022";
			// Example: -12.345 has magnitude at least 10, so it shows as the down triangle, then
			// "12.3" and the Arabic percent sign; 3.456 keeps two decimals.
			int decimalPlaces = Math.abs(change) >= 10.0 ? 1 : 2;
			String changeNumber = numberFormatter.formatNumber(Math.abs(change), decimalPlaces);
			StringBuilder changeBuilder = new StringBuilder();
			changeBuilder.append(trendMark).append(" ").append(changeNumber).append("\u066A");
			formattedChange = changeBuilder.toString();
			// A formatter without a custom digit set swaps the Arabic percent sign for a plain
			// "%".
			boolean latinDigits = numberFormatter.digits == null;
			if (latinDigits)
				formattedChange = formattedChange.replace("\u066A", "%");
		}
		int trendColor = WidgetTheme.trendColor(change);
		String iconsDir = config.iconsDir;

		Bitmap iconBitmap = null;
		// The icon name must be lowercase letters, digits or underscores only, so it cannot carry
		// a path separator or dot into the File path built below.
		boolean hasSafeIconName = iconsDir != null
				&& !StringsKt.isBlank(iconsDir)
				&& !StringsKt.isBlank(iconName)
				&& Pattern.compile("[a-z0-9_]+").matcher(iconName).matches();
		if (hasSafeIconName)
		{
			String assetFileName = iconName + ".png";
			File file = new File(iconsDir, assetFileName);
			if (file.isFile())
			{
				int minimumIconPx = 16;
				// Icons are at least 16 px square whatever the dp size and density give.
				int targetIconPx = (int) WidgetTheme.dpToPx(context, iconSizeDp);
				if (targetIconPx < minimumIconPx)
				{
					targetIconPx = minimumIconPx;
				}
				Bitmap loadedIcon = BitmapFactory.decodeFile(file.getAbsolutePath());
				if (loadedIcon != null)
				{
					// Only the width is compared, and scaling always produces a square, so a
					// non-square file is stretched to targetIconPx on both sides.
					if (loadedIcon.getWidth() != targetIconPx)
					{
						loadedIcon = Bitmap.createScaledBitmap(loadedIcon, targetIconPx, targetIconPx, true);
					}
					iconBitmap = loadedIcon;
				}
			}
		}
		if (iconBitmap == null)
		{
			// Fallback icon: tinted circle with up to three initials
			int minimumIconPx = 16;
			int targetIconPx = (int) WidgetTheme.dpToPx(context, iconSizeDp);
			if (targetIconPx < minimumIconPx)
			{
				targetIconPx = minimumIconPx;
			}
			Bitmap fallbackBitmap = Bitmap.createBitmap(targetIconPx, targetIconPx, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(fallbackBitmap);
			Integer categoryColor = WidgetTheme.palette.get(category);
			// Categories missing from WidgetTheme.palette use this fixed fallback colour.
			int tone = categoryColor != null ? categoryColor.intValue() : -10063739;
			RectF oval = new RectF(0.0f, 0.0f, targetIconPx, targetIconPx);
			Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// Each channel moves 35% of the way toward white for the gradient's top-left colour.
			// Example: a red channel of 100 becomes 100 + 54 = 154.
			int redChannel = Color.red(tone) + (int) ((255 - Color.red(tone)) * 0.35f);
			int greenChannel = Color.green(tone) + (int) ((255 - Color.green(tone)) * 0.35f);
			int blueChannel = Color.blue(tone) + (int) ((255 - Color.blue(tone)) * 0.35f);
			gradientPaint.setShader(new LinearGradient(0.0f, 0.0f, targetIconPx, targetIconPx,
					Color.rgb(redChannel, greenChannel, blueChannel), tone, Shader.TileMode.CLAMP));
			canvas.drawOval(oval, gradientPaint);
			// Initials come from the symbol, or the name when the symbol is blank, keeping only
			// letters and digits.
			String fallbackSource = StringsKt.isBlank(symbol) ? name : symbol;
			StringBuilder initials = new StringBuilder();
			for (int i = 0; i < fallbackSource.length(); i++)
			{
				char character = fallbackSource.charAt(i);
				if (Character.isLetterOrDigit(character))
				{
					initials.append(character);
				}
			}
			String iconText = StringsKt.take(initials.toString(), 3).toUpperCase(Locale.ROOT);
			if (iconText.length() > 0)
			{
				Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				textPaint.setColor(Color.WHITE);
				textPaint.setTypeface(Typeface.DEFAULT_BOLD);
				textPaint.setTextAlign(Paint.Align.CENTER);
				// Three-character badges use a smaller text size (30% of the icon) than one or two
				// characters (38%).
				float textRatio = iconText.length() >= 3 ? 0.3f : 0.38f;
				textPaint.setTextSize(targetIconPx * textRatio);
				// Subtracting half of descent plus ascent centres the glyphs vertically on the
				// circle's middle.
				float textCenterY = (targetIconPx / 2.0f)
						- ((textPaint.descent() + textPaint.ascent()) / 2.0f);
				canvas.drawText(iconText, targetIconPx / 2.0f, textCenterY, textPaint);
			}
			iconBitmap = fallbackBitmap;
		}
		Bitmap sparklineBitmap = null;
		if (withSparkline)
		{
			int trendStrokeColor = WidgetTheme.trendColor(change);
			// A single point cannot form a line, so one or zero points leave the sparkline null.
			boolean hasEnoughPoints = spark.size() >= 2;
			if (hasEnoughPoints)
			{
				int minimumSparkPx = 8;
				int sparkWidthPx = (int) WidgetTheme.dpToPx(context, sparkWidthDp);
				if (sparkWidthPx < minimumSparkPx)
				{
					sparkWidthPx = minimumSparkPx;
				}
				int sparkHeightPx = (int) WidgetTheme.dpToPx(context, sparkHeightDp);
				if (sparkHeightPx < minimumSparkPx)
				{
					sparkHeightPx = minimumSparkPx;
				}
				Bitmap chartBitmap = Bitmap.createBitmap(sparkWidthPx, sparkHeightPx, Bitmap.Config.ARGB_8888);
				Canvas chartCanvas = new Canvas(chartBitmap);
				float strokeWidth = WidgetTheme.dpToPx(context, 1.8f);
				float dotRadiusBase = WidgetTheme.dpToPx(context, 2.6f);
				// Inset on every edge equals the end-dot radius plus the stroke width, so the line
				// and dot are not clipped at the bitmap border.
				float sparkPadding = dotRadiusBase + strokeWidth;
				Iterator iterator = spark.iterator();
				if (!iterator.hasNext())
				{
					throw new NoSuchElementException();
				}
				double minimum = ((Number) iterator.next()).doubleValue();
				while (iterator.hasNext())
				{
					double point = ((Number) iterator.next()).doubleValue();
					minimum = Math.min(minimum, point);
				}
				Iterator valueIterator = spark.iterator();
				if (!valueIterator.hasNext())
				{
					throw new NoSuchElementException();
				}
				double maximum = ((Number) valueIterator.next()).doubleValue();
				while (valueIterator.hasNext())
				{
					double point = ((Number) valueIterator.next()).doubleValue();
					maximum = Math.max(maximum, point);
				}
				double sparkRange = maximum - minimum;
				Double rangeCandidate = null;
				if (sparkRange > 0.0)
				{
					rangeCandidate = sparkRange;
				}
				// A flat series gets range 1 to avoid division by zero; its points are centred
				// vertically below anyway.
				double range = rangeCandidate != null ? rangeCandidate : 1.0;
				int padding = 2;
				float paddingPx = padding * sparkPadding;
				float sparkUsableWidth = sparkWidthPx - paddingPx;
				// Points are spread evenly across the usable width. Example: 200 px wide, inset 10
				// px, 5 points gives a step of 45 and x values 10, 55, 100, 145, 190.
				float stepX = sparkUsableWidth / (spark.size() - 1);
				float[] xCoordinates = new float[spark.size()];
				int xIndex = 0;
				while (xIndex < xCoordinates.length)
				{
					xCoordinates[xIndex] = xIndex * stepX + sparkPadding;
					xIndex++;
				}
				float[] yCoordinates = new float[spark.size()];
				int yIndex = 0;
				while (yIndex < yCoordinates.length)
				{
					float normalized;
					if (minimum == maximum)
					{
						normalized = sparkHeightPx / 2.0f;
					}
					else
					{
						float drawableSparkHeight = sparkHeightPx - paddingPx;
						// Larger values map nearer the top. Example: min 100, max 200, height 68,
						// inset 10: value 150 gives (1 − 0.5) × 48 + 10 = 34.
						normalized = (float) ((1 - (((Number) spark.get(yIndex)).doubleValue() - minimum) / range)
								* drawableSparkHeight + sparkPadding);
					}
					yCoordinates[yIndex] = normalized;
					yIndex++;
				}
				Path linePath = new Path();
				linePath.moveTo(xCoordinates[0], yCoordinates[0]);
				int pointIndex = 1;
				while (pointIndex < xCoordinates.length)
				{
					float previousX = xCoordinates[pointIndex - 1];
					float currentX = xCoordinates[pointIndex];
					float controlX = (previousX + currentX) / 2.0f;
					float previousY = yCoordinates[pointIndex - 1];
					float currentY = yCoordinates[pointIndex];
					float controlY = (previousY + currentY) / 2.0f;
					// Each segment curves with the previous point as control and ends at the
					// midpoint, smoothing the corners; the lineTo after the loop finishes at the
					// last point.
					linePath.quadTo(previousX, previousY, controlX, controlY);
					pointIndex++;
				}
				linePath.lineTo(ArraysKt.last(xCoordinates), ArraysKt.last(yCoordinates));
				Path fillPath = new Path(linePath);
				// The fill shape runs from the line down to the bottom edge and back to the first
				// x, closing the area under the curve.
				fillPath.lineTo(ArraysKt.last(xCoordinates), sparkHeightPx);
				if (xCoordinates.length == 0)
				{
					throw new NoSuchElementException("Array is empty.");
				}
				fillPath.lineTo(xCoordinates[0], sparkHeightPx);
				fillPath.close();
				Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				// Masking keeps the RGB bits and clears alpha, so the gradient fades from a partly
				// opaque trend colour at the top to fully transparent at the bottom.
				int fillColor = trendStrokeColor & 16777215;
				fillPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, sparkHeightPx,
						fillColor | 0x5C000000, fillColor, Shader.TileMode.CLAMP));
				chartCanvas.drawPath(fillPath, fillPaint);
				Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				linePaint.setStyle(Paint.Style.STROKE);
				linePaint.setStrokeWidth(strokeWidth);
				linePaint.setStrokeCap(Paint.Cap.ROUND);
				linePaint.setStrokeJoin(Paint.Join.ROUND);
				linePaint.setColor(trendStrokeColor);
				chartCanvas.drawPath(linePath, linePaint);
				float endpointX = ArraysKt.last(xCoordinates);
				float endpointY = ArraysKt.last(yCoordinates);
				// A translucent halo 2.2 dp wider than the dot is drawn first, then the solid dot
				// on top, both at the newest point.
				float haloRadius = WidgetTheme.dpToPx(context, 2.2f) + dotRadiusBase;
				Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				haloPaint.setColor(fillColor | 0x40000000);
				chartCanvas.drawCircle(endpointX, endpointY, haloRadius, haloPaint);
				float dotX = ArraysKt.last(xCoordinates);
				float dotY = ArraysKt.last(yCoordinates);
				Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				dotPaint.setColor(trendStrokeColor);
				chartCanvas.drawCircle(dotX, dotY, dotRadiusBase, dotPaint);
				sparklineBitmap = chartBitmap;
			}
		}
		return new CardItem(name, displaySymbol, formattedValue, shownUnit, formattedChange, trendColor, iconBitmap,
				sparklineBitmap);
	}

	/**
	 * Opens the main activity with no target URI, used as the row-list click template. On Android
	 * 12 and later it is created mutable because list rows fill in their own data, which an
	 * immutable PendingIntent would not accept.
	 */
	public static PendingIntent createOpenAppIntent(Context context, int requestCode)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW).setClass(context, MainActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return PendingIntent.getActivity(context, requestCode, intent,
				(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Returns the month whose key matches the one saved for this widget, falling back to the last
	 * month in the sorted list when nothing is saved or the saved month is gone; null only when
	 * there are no months.
	 */
	public static ChartSummary selectReportMonth(Context context, int widgetId, ReportData report)
	{
		List months = report.months;
		if (months.isEmpty()) return null;

		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("jib_report_widget", Context.MODE_PRIVATE);
		// An unsaved key reads as 0, which normally matches no month and so selects the last one.
		int savedKey = prefs.getInt("report_month_" + widgetId, 0);
		ChartSummary match = null;
		for (Object item : months)
		{
			ChartSummary month = (ChartSummary) item;
			if (month.toKey() == savedKey)
			{
				match = month;
				break;
			}
		}
		return match != null ? match : (ChartSummary) CollectionsKt.last(months);
	}

	/**
	 * Saves the glance item id chosen for this widget; loadGlanceInstance reads it back on each
	 * render.
	 */
	public static void saveGlanceInstance(int widgetId, Context context, String instance)
	{
		WidgetHelper.glancePrefs(context).edit().putString("glance_instance_" + widgetId, instance).apply();
	}

	/**
	 * Removes only the shared pending-instance entry; per-widget selections under
	 * "glance_instance_" keys stay.
	 */
	public static void clearPendingGlance(Context context)
	{
		SharedPreferences prefs = WidgetHelper.glancePrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove("pending_glance_instance");
		editor.apply();
	}

	/**
	 * Parses one side (expense or income) of a month. A missing object gives a zero total, zero
	 * count and no slices, so the renderer treats the month as empty.
	 */
	public static Breakdown parsePieSummary(JSONObject obj)
	{
		if (obj == null)
		{
			return new Breakdown(0.0, 0, CollectionsKt.emptyList());
		}
		JSONArray slicesArr = obj.optJSONArray("slices");
		ArrayList<ReportSlice> slices = new ArrayList<>();
		if (slicesArr != null)
		{
			int sliceCount = slicesArr.length();
			for (int i = 0; i < sliceCount; i++)
			{
				JSONObject sliceObj = slicesArr.optJSONObject(i);
				if (sliceObj == null) continue;
				String name = sliceObj.optString("name");
				String colorStr = sliceObj.optString("color");
				int color = -15774401;
				try
				{
					// A colour without a leading "#" gets one added; text Color.parseColor rejects
					// falls back to the fixed default colour.
					String candidate = colorStr.startsWith("#") ? colorStr : "#" + colorStr;
					color = Color.parseColor(candidate);
				}
				catch (Exception ignored)
				{
					color = -15774401;
				}
				double sliceTotal = sliceObj.optDouble("total", 0.0);
				double share = sliceObj.optDouble("share", 0.0);
				slices.add(new ReportSlice(name, color, sliceTotal, share));
			}
		}
		// The breakdown total and count come from the object itself, not from summing the slices.
		double total = obj.optDouble("total", 0.0);
		int count = obj.optInt("count", 0);
		return new Breakdown(total, count, slices);
	}
}
