// Stand-in for the XCL-Charts library (not served by any registry): dp to pixels.
package org.xclcharts.common;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
