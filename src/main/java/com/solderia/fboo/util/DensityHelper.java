/*
 * Scales dp by the display density and rounds to whole pixels.
 */
package com.solderia.fboo.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public final class DensityHelper {

    private DensityHelper() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
