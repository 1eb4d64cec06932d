/*
 * Builds the stacked event bars for one week of a calendar: each map entry becomes one horizontal
 * row, and each LocalCalendarT in it becomes a coloured TextView bar. A bar's horizontal position
 * and width are derived from its start and end dates against the first and seventh DayData of the
 * week, in whole-day columns of one seventh of the screen width. The first bar in a row is offset
 * from the week's first day, and each later bar is offset from the previous bar's end date. Thin
 * spacers separate consecutive rows, and every call rebuilds the view from scratch.
 */
package com.selrador.mobile.frame.widget.schedule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.scheduledata.DayData;
import com.selrador.mobile.module.table.LocalCalendarT;
import com.selrador.mobile.utiltools.programutils.ScheduleSelectColorUtil;
import com.selrador.mobile.utiltools.programutils.ScheduleUtil;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * description:日历item的详细内容
 */
public class ScheduleItemContentView extends LinearLayout {

    /**
     * Fixed 16dp height of each event row; field initializers run after the super constructor, so
     * getContext() is already available here.
     */
    int height = ScreenUtils.dp2px(getContext(), 16);
    /**
     * 1dp used both as the height of the spacer between rows and as the horizontal gap between
     * neighbouring bars in a row.
     */
    int spaceSize = ScreenUtils.dp2px(getContext(), 1);
    int screenWidth;
    int dayWidth;
    // 此处设置内容部分字体大小
    int textSize = 10;

    public ScheduleItemContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        screenWidth = ScreenUtils.screenWidth(context);
        // Integer division gives one day column, e.g. a 1080 px screen yields 154 px, so seven
        // columns span 1078 px.
        dayWidth = screenWidth / 7;
    }

    public ScheduleItemContentView(Context context) {
        this(context, null);
    }

    /**
     * 设置日历项内容
     *
     * @param mapContentData 日历数据
     * @param list           当前日历日期数据
     */
    public void setItemContent(Map<Integer, List<LocalCalendarT>> mapContentData, List<DayData> list) {
        removeAllViews();

        // Because views were removed above, null or empty input leaves the view blank; otherwise
        // list must hold at least seven days for get(6).
        if (mapContentData == null || mapContentData.isEmpty() || list == null || list.isEmpty()) {
            return;
        }
        //当前日历第一天Calendar对象
        Calendar calendarDayFirst = list.get(0).getCalendar();
        //当前日历最后一天Calendar对象
        Calendar calendarDayLast = list.get(6).getCalendar();

        Drawable img = ContextCompat.getDrawable(getContext(), R.mipmap.schedule_attention);
        // Bounds must be set because setCompoundDrawables below draws the drawable at its existing
        // bounds.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());

        // Map keys are read as row indices 0 to size-1; a missing key or an empty list adds no
        // row, though the spacer after it is still added.
        for (int i = 0; i < mapContentData.size(); i++) {
            List<LocalCalendarT> tempList = mapContentData.get(i);
            //是否是对象为空的占位
            if (tempList != null && !tempList.isEmpty()) {
                // Bars are placed left to right in this row, each positioned only by its left
                // margin and width.
                LinearLayout lineLinear = new LinearLayout(getContext());
                lineLinear.setOrientation(LinearLayout.HORIZONTAL);

                for (int j = 0; j < tempList.size(); j++) {
                    LocalCalendarT item = tempList.get(j);
                    //当前日历项的开始日期
                    Calendar calendarStart = ScheduleUtil.getCalendar(item.StartDate);
                    //当前日历项的结束日期
                    Calendar calendarEnd = ScheduleUtil.getCalendar(item.EndDate);

                    TextView textView = new TextView(getContext());
                    LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                    if (j == 0) {
                        //每行的第一个日历对象
                        //条件:当前日历第一个日期和当前日历项的开始日期不相等并且当前日历第一个日期不在当前日历项的开始结束日期之内
                        if (!ScheduleUtil.isEqual(calendarDayFirst, calendarStart) && !ScheduleUtil.isContainCalendar(calendarDayFirst, calendarStart, calendarEnd)) {

                            // Number of day columns before the bar starts, e.g. getDateLength
                            // returning 3 gives 2, so the margin is two day widths.
                            int dateSize = ScheduleUtil.getDateLength(calendarDayFirst, calendarStart) - 1;

                            //条件:当前日历项的结束日期大于当前日历的最后一天
                            if (ScheduleUtil.isBig(calendarEnd, calendarDayLast)) {
                                // The event runs past the week's last day, so the bar fills the
                                // rest of the week, e.g. dateSize 2 gives 5 day widths.
                                int endSize = 7 - dateSize;
                                textLp.width = endSize * dayWidth;
                            } else {
                                // Otherwise the width is the span to the end date minus the
                                // leading days, e.g. 4 minus 2 gives a 2-day bar.
                                int endSize = ScheduleUtil.getDateLength(calendarDayFirst, calendarEnd) - dateSize;
                                textLp.width = endSize * dayWidth;
                            }
                            textLp.setMargins(dateSize * dayWidth, 0, 0, 0);

                        } else {
                            //条件:当前日历项的结束日期大于当前日历的最后一天
                            if (ScheduleUtil.isBig(calendarEnd, calendarDayLast)) {
                                // The event starts on or before the week's first day and outlasts
                                // the week, so the bar spans the whole screen width.
                                textLp.width = screenWidth;
                            } else {
                                int len = ScheduleUtil.getDateLength(calendarDayFirst, calendarEnd);
                                textLp.width = len * dayWidth;
                            }
                        }
                    } else {
                        //每行的除第一个的日历对象

                        int dateSize = ScheduleUtil.getDateLength(calendarDayFirst, calendarStart) - 1;
                        //条件:当前日历项的结束日期大于当前日历的最后一天
                        if (ScheduleUtil.isBig(calendarEnd, calendarDayLast)) {
                            int endSize = 7 - dateSize;
                            textLp.width = endSize * dayWidth;
                        } else {
                            int endSize = ScheduleUtil.getDateLength(calendarDayFirst, calendarEnd) - dateSize;
                            textLp.width = endSize * dayWidth;
                        }

                        //和前面的日历项之间有空档,前面日历项的结束日期和当前日历项的开始日期有空档
                        int spaceCount = ScheduleUtil.getDateLength(ScheduleUtil.getCalendar(mapContentData.get(i).get(j - 1).EndDate), ScheduleUtil.getCalendar(item.StartDate)) - 2;
                        textLp.setMargins(spaceCount * dayWidth + spaceSize, 0, 0, 0);
                        // The width shrinks by the same 1dp added to the margin, so the bar still
                        // ends on its day boundary.
                        textLp.width = textLp.width - spaceSize;
                    }

                    // setTextSize with a plain float is read in sp units.
                    textView.setTextSize(textSize);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_style_white));
                    ReplyCommonUtils.spannableEmoticonFilter(textView, null, item.Content, true);

                    String colorCode = item.ColorCode;
                    if (TextUtils.isEmpty(item.ColorCode)) {
                        // An event without a colour code falls back to the default entry of the
                        // colour palette.
                        colorCode = ScheduleSelectColorUtil.COLOR_CODE_LIST.get(ScheduleSelectColorUtil.DEFAULT_COLOR_POSITION);
                    }

                    try {
                        // Color.parseColor throws IllegalArgumentException for unparsable codes,
                        // which is caught here so that blue is used instead.
                        textView.setBackgroundColor(Color.parseColor(colorCode));
                    } catch (Exception e) {
                        textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_style_blue));
                    }

                    // Text padding and drawable padding are raw pixels, not dp.
                    textView.setPadding(12, 0, 0, 0);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setSingleLine();
                    // Only events with MyConcern equal to 1 get the attention icon to the left of
                    // the text.
                    if (item.MyConcern == 1) {
                        textView.setCompoundDrawables(img, null, null, null);
                        textView.setCompoundDrawablePadding(12);
                    }
                    lineLinear.addView(textView, textLp);
                }

                // The row is as wide as its bars plus margins and has the fixed row height.
                LinearLayout.LayoutParams juleLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
                addView(lineLinear, juleLp);
            }

            // Spacers go only between consecutive indices, so none follows the last row.
            if (i + 1 < mapContentData.size()) {
                Space space = new Space(getContext());
                LinearLayout.LayoutParams splLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, spaceSize);
                addView(space, splLp);
            }

        }
    }
}
