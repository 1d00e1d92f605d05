package app.card;

import android.content.Context;

public abstract class WidgetTheme {
  // Accent colour for each market category key.
  public static final Object palette = k7.p_2.m0(
    new j7.c_2("tala", 0xFFF0_B429),
    new j7.c_2("arz_digital", 0xFF7A_5AF8),
    new j7.c_2("arz", 0xFF2E_90FA),
    new j7.c_2("sahm", 0xFF0B_A66B),
    new j7.c_2("mellk", 0xFFF7_9009),
    new j7.c_2("khodro", 0xFF06_AED4)
  );

  /**
   * For example 8 dp at density 2.75 gives 22 px.
   */
  public static float dpToPx(Context ctx, float dp) {
    return dp * ctx.getResources().getDisplayMetrics().density;
  }

  /**
   * Up = green, down = red, flat/unknown = grey.
   */
  public static int trendColor(Double change) {
    // Changes within ±0.004, such as 0.003, count as flat.
    if (change != null && ((Number) change).doubleValue() > 0.004) return 0xFF12_B886;
    if (change != null && ((Number) change).doubleValue() < -0.004) return 0xFFF0_525A;
    return 0xFF8A_94A0;
  }
}
