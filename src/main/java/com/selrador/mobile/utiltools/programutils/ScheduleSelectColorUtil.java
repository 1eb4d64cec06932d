/*
 * Maps a stored hex color code to one of twelve schedule color image resources. COLOR_CODE_LIST
 * and COLOR_PIC_LIST line up by index: getColorPicPosition finds the index of a code, and
 * getColorPic returns the image at that index.
 */
package com.selrador.mobile.utiltools.programutils;

import com.pelrofen.vcard.TextUtils;
import com.selrador.mobile.R;

import java.util.Arrays;
import java.util.List;

public class ScheduleSelectColorUtil {


    /**
     * Must keep the same length and order as COLOR_CODE_LIST, because entries are matched by
     * position.
     */
    public static List<Integer> COLOR_PIC_LIST = Arrays.asList(R.mipmap.schedule_color1_1, R.mipmap.schedule_color1_2, R.mipmap.schedule_color1_3, R.mipmap.schedule_color1_4,
            R.mipmap.schedule_color2_1, R.mipmap.schedule_color2_2, R.mipmap.schedule_color2_3, R.mipmap.schedule_color2_4,
            R.mipmap.schedule_color3_1, R.mipmap.schedule_color3_2, R.mipmap.schedule_color3_3, R.mipmap.schedule_color3_4
    );

    public static List<String> COLOR_CODE_LIST = Arrays.asList("#FF4242","#FECB2F","#4A89DC","#41A0FF","#FC6E51","#FD9527",
            "#60C9F9","#11DBCF","#EC87C0","#967ADC","#51D76A","#15C88B");

    public static int DEFAULT_COLOR_POSITION = 3;

    /**
     * Public and mutable; it starts equal to DEFAULT_COLOR_POSITION.
     */
    public static int CHECK_COLOR_POSITION = DEFAULT_COLOR_POSITION;

    /**
     * Matching ignores case, so "#4a89dc" gives 2. An empty or unmatched code gives position 3,
     * which is "#41A0FF".
     */
    public static int getColorPicPosition(String colorCode) {
        int position = DEFAULT_COLOR_POSITION;
        if (!TextUtils.isEmpty(colorCode)) {
            for (int i = 0; i < COLOR_CODE_LIST.size(); i++) {
                if (COLOR_CODE_LIST.get(i).equalsIgnoreCase(colorCode)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    public static int getColorPic(String colorCode) {
        return COLOR_PIC_LIST.get(getColorPicPosition(colorCode));
    }


}
