/*
 * Shows a dialog as soon as it is constructed: a four-column grid of color images from
 * ScheduleSelectColorUtil.COLOR_PIC_LIST, with the one at CHECK_COLOR_POSITION highlighted. A tap
 * reports its position and closes the dialog. The dialog is already showing when the constructor
 * returns, so the listener must be set right away; a tap before that only closes it.
 */
package com.selrador.mobile.frame.widget.schedule;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.programutils.ScheduleSelectColorUtil;

/**
 * 日程颜色选择框：创建即显示，以宫格列出可选颜色，选中后回调位置并关闭
 */
public class ScheduleSelectColorDialog extends Dialog {

    public interface ScheduleSelectColorInterface {
        void selectColorOver(int checkPosition);
    }

    private ScheduleSelectColorInterface listener;

    public ScheduleSelectColorDialog(Context context) {
        super(context);
        GridView gridView = new GridView(context);
        gridView.setNumColumns(4);
        // The same 16dp serves as the padding and as the vertical spacing between rows.
        int padding = dp(16);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setVerticalSpacing(padding);
        gridView.setBackgroundColor(context.getResources().getColor(R.color.common_style_white));
        gridView.setAdapter(new ColorAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes COLOR_PIC_LIST; the dialog itself never writes
                // CHECK_COLOR_POSITION and only passes the position on.
                if (listener != null) {
                    listener.selectColorOver(position);
                }
                // Dismisses after every tap, whether or not a listener is set.
                dismiss();
            }
        });
        setContentView(gridView);
        // Shown at the end of construction, so callers never call show themselves.
        show();
    }

    public void setScheduleSelectColorListener(ScheduleSelectColorInterface listener) {
        this.listener = listener;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    private class ColorAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return ScheduleSelectColorUtil.COLOR_PIC_LIST.size();
        }

        @Override
        public Object getItem(int position) {
            return ScheduleSelectColorUtil.COLOR_PIC_LIST.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            // Each cell is a 40dp square, which is 120px at density 3.
            imageView.setLayoutParams(new GridView.LayoutParams(dp(40), dp(40)));
            imageView.setImageResource(ScheduleSelectColorUtil.COLOR_PIC_LIST.get(position));
            // 当前选中的颜色加底色标出
            imageView.setBackgroundColor(getContext().getResources().getColor(
                    position == ScheduleSelectColorUtil.CHECK_COLOR_POSITION ? R.color.common_style_gray_hint_9 : R.color.common_style_trans));
            return imageView;
        }
    }
}
