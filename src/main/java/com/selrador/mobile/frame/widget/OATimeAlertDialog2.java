/*
 * Shows a nine-cell reminder grid (no reminder, on time, six fixed advance offsets and a custom
 * offset) and passes the checked cells to a listener on OK. Cell 0 excludes every other cell,
 * while cells 1 to 8 toggle independently, so several reminders can be chosen together. The
 * constructor builds the views, then the cells and adapter, then the listeners; setData can then
 * pre-check cells from saved items. Tapping cell 8 swaps the grid for a day/hour/minute picker,
 * whose confirmed total becomes that cell's minutes and checks it. OK with nothing checked yields
 * a single no-reminder model.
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

public class OATimeAlertDialog2 extends Dialog {

    private LinearLayout container;
    private GridViewAdapter gridViewAdapter;
    private Context context;
    private GridView gridView;
    /**
     * Nine cells in display order. Index 0 is treated as exclusive by setChecked and index 8 is
     * the custom cell, both addressed by position elsewhere in this class.
     */
    private List<Model> listData;
    private TipDialogCustomView tipDialogCustomView;
    private LinearLayout rootview;

    private SelectBean daySelectBean;
    private SelectBean hourSelectBean;
    private SelectBean minuteSelectBean;
    /**
     * The last confirmed picker values, reused as starting values; null until the picker first
     * opens, then "0".
     */
    private String daySelectBeanKey;
    private String hourSelectBeanKey;
    private String minuteSelectBeanKey;

    private TextView tvOk;
    private TextView tvCancel;
    private OnDialogOkListener listener;

    public OATimeAlertDialog2(Context context) {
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
     * Adds checks without clearing earlier ones. A TimerType 2 item checks every cell with the
     * same minute, whatever that cell's own type, so an item with Minute 0 matches each cell still
     * holding 0 minutes. A TimerType 1 item checks the on-time cell. For example, items (2, 15)
     * and (1, 0) check the 15-minute and on-time cells. A null list only refreshes the grid.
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
                if (Item.TimerType == 1) {
                    for (Model model : listData) {
                        if (model.TimerType == 1) {
                            model.isChecked = true;
                        }
                    }
                }
            }
        }
        gridViewAdapter.notifyDataSetChanged();
    }

    private void initData() {
        listData = new ArrayList<>();
        // The first two cells carry no offset, so their minutes are 0; the TimerType values follow
        // the Model field comment. 4320 minutes is three days.
        listData.add(new Model(0, "不提醒", 0));
        listData.add(new Model(1, "正点提醒", 0));
        listData.add(new Model(2, "提前5分钟", 5));
        listData.add(new Model(2, "提前15分钟", 15));
        listData.add(new Model(2, "提前30分钟", 30));
        listData.add(new Model(2, "提前1小时", 60));
        listData.add(new Model(2, "提前1天", 1440));
        listData.add(new Model(2, "提前3天", 4320));
        // The custom cell starts at 0 minutes and gets its value from setUserDefined.
        listData.add(new Model(2, "自定义", 0));
        gridViewAdapter = new GridViewAdapter();
        gridView.setAdapter(gridViewAdapter);
    }

    private void setView() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets the same Model objects the grid holds, or the fallback
                    // model when none are checked.
                    listener.onClick(processChecked());
                }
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
                // The custom cell is checked only after the picker confirms a nonzero total, never
                // by this tap.
                if (position == 8) {
                    openYearMonthDayHourMinute();
                } else {
                    setChecked(position);
                }
            }
        });
    }

    /**
     * Returns the checked cells in grid order. When none are checked it returns one new unchecked
     * no-reminder model, not cell 0 itself, so the listener never receives an empty list.
     */
    public List<Model> processChecked() {
        List<Model> models = new ArrayList<>();

        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).isChecked) {
                models.add(listData.get(i));
            }
        }

        if (models.size() == 0) {
            models.add(new Model(0, "不提醒", 0));
        }

        return models;
    }

    /**
     * Cell 0 is exclusive: tapping it checks it and clears every other cell. Any other tap flips
     * that cell and unchecks cell 0. For example, tapping cells 2 and then 5 leaves both checked,
     * and tapping 2 again leaves only 5.
     */
    private void setChecked(int position) {
        if (position == 0) {
            for (int i = 0; i < listData.size(); i++) {
                if (i == 0) {
                    listData.get(i).isChecked = true;
                } else {
                    listData.get(i).isChecked = false;
                }
            }
        } else {
            for (int i = 0; i < listData.size(); i++) {
                if (i == position) {
                    listData.get(i).isChecked = !listData.get(i).isChecked;
                }
                // Clears the no-reminder cell on every non-zero tap, even a tap that unchecks its
                // own cell.
                listData.get(0).isChecked = false;
            }
        }

        gridViewAdapter.notifyDataSetChanged();
    }

    /**
     * Converts the picker strings into total minutes; for example 0 days, 1 hour and 15 minutes
     * give 0 + 60 + 15 = 75. A non-numeric entry makes Integer.valueOf throw
     * NumberFormatException.
     */
    private void setUserDefined(String advaceText, String[] resultArr) {
        int day = Integer.valueOf(resultArr[0]);
        int hour = Integer.valueOf(resultArr[1]);
        int minut = Integer.valueOf(resultArr[2]);
        int countMinute = day * 24 * 60 + hour * 60 + minut;
        // A zero total leaves the custom cell's type, text, minutes and check state unchanged.
        if (countMinute >= 1) {
            // TimerType 2 marks the custom cell as an advance reminder, so setData's minute
            // matching can select it later.
            listData.get(8).TimerType = 2;
            listData.get(8).tipText = advaceText;
            listData.get(8).minute = countMinute;
            // setChecked toggles, so clear the custom cell first to leave it checked.
            listData.get(8).isChecked = false;
            setChecked(8);
        }
    }

    /**
     * Swaps the grid for a newly built picker in the same dialog, starting from the last confirmed
     * keys.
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
        tipDialogCustomView.setSpecialTip(false);
        // Hiding the grid before adding the picker leaves only the picker visible until its
        // callback runs.
        container.setVisibility(View.GONE);
        rootview.addView(tipDialogCustomView);
        tipDialogCustomView.setOnClickListener(new TipDialogCustomView.OnClickListener() {

            @Override
            public void onClick(String[] resultArray, String advaceText, boolean isOk) {
                // Both outcomes restore the grid and detach the picker. Only OK updates the keys
                // and applies the total, so Cancel keeps the previous starting values.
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
     * Reads listData directly, so every change to a cell's check state needs notifyDataSetChanged
     * before it shows.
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
            // A recycled view's holder comes from its tag, so the child lookups happen once per
            // view.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_view_select_tip, null);
                viewHolder.tvTipText = (TextView) convertView.findViewById(R.id.item_view_select_tip_tv_tip);
                viewHolder.llBg = (LinearLayout) convertView.findViewById(R.id.item_view_select_tip_ll_bg);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Model item = getItem(position);
            viewHolder.tvTipText.setText(item.tipText);
            // Both branches set the background and text colour, so a recycled view never keeps its
            // previous cell's look.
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
     * A mutable cell record whose public fields the dialog reads and writes directly; isChecked
     * starts false.
     */
    public static class Model {
        public int TimerType;//提醒(0=不提醒; 1=正点提醒; 2=自定义提前提醒)
        public String fiexdTime;
        public String fiexdTimeText;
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
