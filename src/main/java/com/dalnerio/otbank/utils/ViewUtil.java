/*
 * Converts dp to whole pixels with the given context's display density, rounding to nearest.
 */
package com.dalnerio.otbank.utils;

import android.content.Context;

public class ViewUtil {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
