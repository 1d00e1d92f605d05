/*
 * Holds shared drawing values for widgets: an accent colour per category key, dp-to-pixel scaling,
 * and a colour chosen from the sign of a change.
 */
package app.card;

import android.content.Context;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class WidgetTheme {
  // Accent colour for each market category key.
  public static final Map<String, Integer> palette = MapsKt.mapOf(
    new Pair<>("tala", 0xFFF0_B429),
    new Pair<>("arz_digital", 0xFF7A_5AF8),
    new Pair<>("arz", 0xFF2E_90FA),
    new Pair<>("sahm", 0xFF0B_A66B),
    new Pair<>("mellk", 0xFFF7_9009),
    new Pair<>("khodro", 0xFF06_AED4)
  );

  /**
   * Example: 16 dp at density 2.75 gives 44 px; no rounding is applied.
   */
  public static float dpToPx(Context ctx, float dp) {
    return dp * ctx.getResources().getDisplayMetrics().density;
  }

  /**
   * Up = green, down = red, flat/unknown = grey.
   */
  public static int trendColor(Double change) {
    // Changes within ±0.004 count as flat, so 0.003 and null both get the last colour, while 0.005
    // gets the first.
    if (change != null && change.doubleValue() > 0.004) return 0xFF12_B886;
    if (change != null && change.doubleValue() < -0.004) return 0xFFF0_525A;
    return 0xFF8A_94A0;
  }
}
