// Stand-in for the lib_zxing scan library (not served by any registry): library set-up; keeps the
// screen density the scan view sizes itself by.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    static float density = 1f;

    public static void initDisplayOpinion(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }
}
