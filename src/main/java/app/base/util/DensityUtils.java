/*
 * Converts dp values to pixels from the display density, rounding by adding 0.5 before truncating:
 * 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates to 28 px.
 */
package app.base.util;

import android.content.Context;

public final class DensityUtils {
  public static final DensityUtils INSTANCE = new DensityUtils();
  /**
   * instance and Companion are aliases of the same object as INSTANCE.
   */
  public static final DensityUtils instance = INSTANCE;
  public static final DensityUtils Companion = INSTANCE;

  public final int dipToPx(Context context, float dipValue) {
    float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dipValue * scale + 0.5F);
  }

  public final float toPxFloat(Context context, float dipValue) {
    float scale = context.getResources().getDisplayMetrics().density;
    // Adds the 0.5 rounding offset but does not truncate, so 10 dp at density 2.75 returns 28.0f
    // rather than 27.5f.
    return dipValue * scale + 0.5F;
  }

  /**
   * Static form of dipToPx with identical arithmetic.
   */
  public static final int dpToPx(Context context, float dipValue) {
    float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dipValue * scale + 0.5F);
  }



}
