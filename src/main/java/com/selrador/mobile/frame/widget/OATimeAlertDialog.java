/*
 * Shows a dialog with a nine-cell grid of reminder offsets (eight fixed minute counts and a last
 * custom cell) and passes the checked cells to a listener when OK is pressed. The constructor
 * inflates the layout, then builds the cell list and its adapter, then wires the buttons; each
 * step uses views or data from the one before it. Tapping a fixed cell makes it the only checked
 * cell. Tapping the custom cell swaps the grid for a day/hour/minute picker, whose confirmed total
 * replaces that cell's label and minutes. The Model objects in listData are shared by the grid,
 * the picker callback and the listener.
 */
package com.selrador.mobile.frame.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.dialog.tip.TipDialogCustomView;
import com.selrador.mobile.module.entity.OATimerRemindBean;

import java.util.ArrayList;
import java.util.List;

public class OATimeAlertDialog extends Dialog {

    private LinearLayout container;
    private GridViewAdapter gridViewAdapter;
    private Context context;
    private GridView gridView;
    /**
     * Nine cells in display order. Index 8 is the custom cell, which the item-click and picker
     * code address by position, so adding or reordering cells means changing those indices too.
     */
    private List<Model> listData;
    private TipDialogCustomView tipDialogCustomView;
    private LinearLayout rootview;

    private SelectBean daySelectBean;
    private SelectBean hourSelectBean;
    private SelectBean minuteSelectBean;
    /**
     * The last confirmed picker values as strings, used as the picker's starting values when it
     * reopens. They are null until the picker first opens, then default to "0".
     */
    private String daySelectBeanKey;
    private String hourSelectBeanKey;
    private String minuteSelectBeanKey;

    private TextView tvOk;
    private TextView tvCancel;
    private OnDialogOkListener listener;

    public OATimeAlertDialog(Context context) {
        super(context, R.style.CommonSelectWheelStyle);
        this.context = context;
        init();
        initData();
        setView();
    }

    private void init() {
        setContentView(R.layout.view_select_tip);
        rootview = (LinearLayout) findViewById(R.id.view_select_tip_ll_rootview);
        container = (LinearLayout) findViewById(R.id.view_select_tip_ll_nine_view);
        tvOk = (TextView) findViewById(R.id.view_select_tip_tv_ok);
        tvCancel = (TextView) findViewById(R.id.view_select_tip_tv_cancel);
        gridView = (GridView) findViewById(R.id.view_select_tip_grid_view);
    }

    /**
     * Checks each cell whose minute equals the Minute of an item with TimerType 2; other items are
     * ignored. Existing checks are never cleared, so items with minutes 5 and 60 leave both the
     * first and fifth cells checked until a tap narrows the selection to one. A null list only
     * refreshes the grid.
     */
    public void setData(List<OATimerRemindBean.OATimeItemsBean> Items) {
        if (Items != null) {
            for (OATimerRemindBean.OATimeItemsBean Item : Items) {
                if (Item.TimerType == 2) {
                    for (Model model : listData) {
                        if (Item.Minute == model.minute) {
                            model.isChecked = true;
                        }
                    }
                }
            }
        }
        // The adapter reads listData directly, so the grid shows the new check states only after
        // this notification.
        gridViewAdapter.notifyDataSetChanged();
    }

    private void initData() {
        listData = new ArrayList<>();
        // The first argument is the TimerType stored in the cell and the third is the offset in
        // minutes; 1440 is one day and 2880 is two.
        listData.add(new Model(4, "5分钟之后", 5));
        listData.add(new Model(4, "15分钟之后", 15));
        listData.add(new Model(4, "30分钟之后", 30));
        listData.add(new Model(4, "45分钟之后", 45));
        listData.add(new Model(4, "1小时之后", 60));
        listData.add(new Model(4, "3小时之后", 180));
        listData.add(new Model(4, "1天之后", 1440));
        listData.add(new Model(4, "2天之后", 2880));
        // The custom cell starts at 0 minutes and only gets a real value from setUserDefined.
        listData.add(new Model(4, "自定义", 0));
        gridViewAdapter = new GridViewAdapter();
        gridView.setAdapter(gridViewAdapter);
    }

    private void setView() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener receives the same Model objects the grid holds, so changing
                    // them also changes the dialog's state.
                    listener.onClick(processChecked());
                }
                // The dialog closes whether or not a listener is set.
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The custom cell is not checked here; it becomes checked only after the picker
                // confirms a nonzero total.
                if (position == 8) {
                    openYearMonthDayHourMinute();
                } else {
                    setChecked(position);
                }
            }
        });
    }

    /**
     * Collects the checked cells in grid order. Returns an empty list when nothing is checked, for
     * example when OK is pressed before any tap or setData match.
     */
    private List<Model> processChecked() {
        List<Model> models = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).isChecked) {
                models.add(listData.get(i));
            }
        }
        return models;
    }

    /**
     * Single choice: clears every cell and checks only the given position, so tapping an already
     * checked cell keeps it checked. A position outside 0 to 8 leaves every cell unchecked.
     */
    private void setChecked(int position) {
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).isChecked = false;
            if (i == position) {
                listData.get(i).isChecked = true;
            }
        }
        gridViewAdapter.notifyDataSetChanged();
    }

    /**
     * Converts the picker's day, hour and minute strings into total minutes; for example 1 day, 2
     * hours and 30 minutes give 1440 + 120 + 30 = 1590. Integer.valueOf throws
     * NumberFormatException on a non-numeric entry.
     */
    private void setUserDefined(String advaceText, String[] resultArr) {
        int day = Integer.valueOf(resultArr[0]);
        int hour = Integer.valueOf(resultArr[1]);
        int minut = Integer.valueOf(resultArr[2]);
        int countMinute = day * 24 * 60 + hour * 60 + minut;
        // A zero total leaves the custom cell and the current selection unchanged. Otherwise the
        // custom cell takes the picker's text and minutes and becomes the only checked cell.
        if (countMinute >= 1) {
            listData.get(8).TimerType = 4;
            listData.get(8).tipText = advaceText;
            listData.get(8).minute = countMinute;
            setChecked(8);
        }
    }

    /**
     * Replaces the grid area with a picker inside the same dialog. A new picker and new
     * SelectBeans are built on every open, starting from the last confirmed keys.
     */
    private void openYearMonthDayHourMinute() {
        if (daySelectBeanKey == null) {
            daySelectBeanKey = "0";
        }
        if (hourSelectBeanKey == null) {
            hourSelectBeanKey = "0";
        }
        if (minuteSelectBeanKey == null) {
            minuteSelectBeanKey = "0";
        }
        daySelectBean = new SelectBean(3, 0, 365, daySelectBeanKey);
        hourSelectBean = new SelectBean(4, 0, 23, hourSelectBeanKey);
        minuteSelectBean = new SelectBean(5, 0, 59, minuteSelectBeanKey);
        tipDialogCustomView = new TipDialogCustomView(context, daySelectBean, hourSelectBean, minuteSelectBean);
        tipDialogCustomView.setSpecialTip(true);
        // The grid container is hidden before the picker is added, so only the picker shows until
        // the callback restores the grid.
        container.setVisibility(View.GONE);
        rootview.addView(tipDialogCustomView);
        tipDialogCustomView.setOnClickListener(new TipDialogCustomView.OnClickListener() {

            @Override
            public void onClick(String[] resultArray, String advaceText, boolean isOk) {
                // Both picker outcomes restore the grid and detach the picker. Only OK stores the
                // keys and applies the values, so after Cancel the next open starts from the
                // previous confirmed values.
                container.setVisibility(View.VISIBLE);
                rootview.removeView(tipDialogCustomView);
                if (isOk) {
                    daySelectBeanKey = resultArray[0];
                    hourSelectBeanKey = resultArray[1];
                    minuteSelectBeanKey = resultArray[2];
                    setUserDefined(advaceText, resultArray);
                }
            }
        });
    }

    public void setOnDialogOkListener(OnDialogOkListener listener) {
        this.listener = listener;
    }

    /**
     * Serves listData cells straight from the list. Any change to the list or to a cell's
     * isChecked needs notifyDataSetChanged before it shows.
     */
    private class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Model getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled cell views keep their ViewHolder in the tag, so their children are looked
            // up only once.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflated without a parent, so the item root's layout width and height are not
                // applied as layout params; the GridView gives the cell its own params.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_view_select_tip, null);
                viewHolder.tvTipText = (TextView) convertView.findViewById(R.id.item_view_select_tip_tv_tip);
                viewHolder.llBg = (LinearLayout) convertView.findViewById(R.id.item_view_select_tip_ll_bg);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Model item = getItem(position);
            viewHolder.tvTipText.setText(item.tipText);
            // Every cell gets its background and text colour reset here, so a recycled view never
            // keeps the look of its previous cell.
            if (item.isChecked) {
                viewHolder.llBg.setBackgroundResource(R.drawable.shape_rect_bule_and_corners);
                viewHolder.tvTipText.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                viewHolder.llBg.setBackgroundResource(R.drawable.shape_rect_gray_and_corners);
                viewHolder.tvTipText.setTextColor(Color.parseColor("#666666"));
            }
            return convertView;
        }
    }

    private class ViewHolder {
        LinearLayout llBg;
        TextView tvTipText;
    }

    //弹窗按钮的回调接口
    public interface OnDialogOkListener {
        void onClick(List<Model> models);
    }

    /**
     * A mutable cell record with public fields that the dialog sets directly; isChecked starts
     * false.
     */
    public static class Model {
        public int TimerType;
        public String fiexdTime;
        public String tipText;
        public boolean isChecked;
        public int minute;

        public Model(int TimerType, String tipText, int minute) {
            this.TimerType = TimerType;
            this.tipText = tipText;
            this.minute = minute;
        }
    }
}
