/*
 * Renders one horizontal strip of day cells from a list of DayData, one inflated item per entry.
 * setData clears the strip, then for each day picks the cell background, the solar and lunar text
 * colours and the holiday marker from the day's today, current-month, week and holiday flags.
 * Colour choices are made in a fixed order so that later rules override earlier ones for the same
 * cell. Repeated calls replace the previous cells rather than adding to them.
 */
package com.selrador.mobile.frame.widget.schedule;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.scheduledata.DayData;

import java.util.List;

public class ScheduleDateView extends LinearLayout {

    public ScheduleDateView(Context context) {
        this(context, null);
    }

    public ScheduleDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal orientation places the day cells side by side in list order.
        setOrientation(HORIZONTAL);
    }

    public void setData(List<DayData> list) {

        // Clearing first makes each call a full rebuild; an empty list leaves the strip with no
        // cells.
        removeAllViews();

        for (DayData dayData : list) {

            // Inflating with a null parent drops the item root's XML layout params, so the params
            // passed to addView below decide the cell size.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_schedule_date_view, null);
            FrameLayout flDataRootView = (FrameLayout) itemView.findViewById(R.id.item_schedule_date_view_fl_data_rootView);
            TextView tvSolarDate = (TextView) itemView.findViewById(R.id.item_schedule_date_view_tv_solar_date);
            TextView tvLunarDate = (TextView) itemView.findViewById(R.id.item_schedule_date_view_tv_lunar_date);
            ImageView ivHoliday = (ImageView) itemView.findViewById(R.id.item_schedule_date_view_iv_holiday);

            // Zero width with weight 1 splits the strip equally among all cells, e.g. seven days
            // each get one seventh of the width.
            LayoutParams layoutParamsDay = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);

            this.addView(itemView, layoutParamsDay);

            //当天日期状态:背景颜色
            if (dayData.isToday()) {
                flDataRootView.setBackgroundResource(R.drawable.shape_rect_blue_and_corners);
            } else {
                flDataRootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_style_white));
            }

            if (dayData.isCurrentMonthData()) {//当前月的数据

                //星期六和星期天颜色值设为红色,其他天颜色值为黑色
                if (dayData.getWeek() == 7 || dayData.getWeek() == 1) {
                    tvSolarDate.setTextColor(ContextCompat.getColor(getContext(), R.color.common_style_red));
                    tvLunarDate.setTextColor(ContextCompat.getColor(getContext(), R.color.common_style_red));
                } else {
                    tvSolarDate.setTextColor(ContextCompat.getColor(getContext(), R.color.common_style_black));
                    tvLunarDate.setTextColor(ContextCompat.getColor(getContext(), R.color.common_style_black));
                }

                //当天日期状态:字体颜色
                if (dayData.isToday()) {
                    // This runs after the red or black choice on purpose, so today's text becomes
                    // white over the blue background set above, whatever its week value.
                    tvSolarDate.setTextColor(ContextCompat.getColor(getContext(), R.color.common_style_white));
                    tvLunarDate.setTextColor(ContextCompat.getColor(getContext(), R.color.common_style_white));
                }

                try {
                    tvSolarDate.setText(String.valueOf(dayData.getDay()));
                    tvLunarDate.setText(dayData.getLunarData());
                } catch (Exception e) {

                }


            } else {

                //非当前月日期显示颜色
                try {
                    // Days outside the current month always get gray text, even when today, though
                    // the today background above still applies to them.
                    tvSolarDate.setTextColor(ContextCompat.getColor(getContext(), R.color.common_style_gray_hint_9));
                    tvSolarDate.setText(String.valueOf(dayData.getDay()));
                    tvLunarDate.setTextColor(ContextCompat.getColor(getContext(), R.color.common_style_gray_hint_9));
                    tvLunarDate.setText(dayData.getLunarData());
                } catch (Exception e) {

                }

            }

            //是否是假期,如果是显示假期标记
            if (dayData.isHoliday()) {
                ivHoliday.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the marker's space reserved, so cells with and
                // without a holiday keep the same layout.
                ivHoliday.setVisibility(INVISIBLE);
            }
        }


    }

}
