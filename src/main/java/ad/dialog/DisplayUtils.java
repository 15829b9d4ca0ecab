/*
 * Converts between dp and px with the display density, rounding to the nearest int.
 */
package ad.dialog;

import android.content.Context;

/**
 * dp与px换算
 */
public class DisplayUtils {
    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before truncation rounds: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, int px) {
        return pxToDp(px, context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(int px, float density) {
        return (int) (px / density + 0.5f);
    }

    public static double scaleByRatio(double a, double b) {
        // Plain double division; a b of 0 gives infinity or NaN, not an exception.
        return a / b;
    }
}
