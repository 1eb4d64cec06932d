/*
 * Shows a bottom-anchored dialog where the user picks reminder options from a nine-cell grid, then
 * hands the edited TipBean to a listener on confirm. The constructor sizes the window, and init
 * copies the list, the three day/hour/minute keys and defaultCheckedPosition from the passed
 * TipBean, or fills in the nine default entries. The grid click handler flips the isChecked flags
 * in the shared tipDescBeanList and then refreshes the adapter. Cell 0 clears every other cell,
 * and cell 8 swaps the grid for a TipDialogCustomView whose result is written back into cell 8. OK
 * copies the list and keys back into the TipBean before calling the listener.
 */
package com.selrador.mobile.frame.widget.dialog.tip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.TipBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒选项选择对话框
 */
public class SelectTipDialog extends Dialog {
    /**
     * Must be an Activity, because initStatus casts it to read the screen size.
     */
    private Context context;
    private String title;
    private LinearLayout llRootView, llNineView;
    private GridView gridView;
    private TextView tvOk, tvCancel;
    private GridViewAdapter gridViewAdapter;

    /**
     * Rebuilt from the current keys on every tap of cell 8, so the wheels reopen at the last
     * confirmed custom values.
     */
    private SelectBean daySelectBean, hourSelectBean, minuteSelectBean;
    private TipDialogCustomView tipDialogCustomView;
    private OnClickListener listener;

    private TipBean tipBean;
    private List<TipBean.TipDescBean> tipDescBeanList;

    /**
     * Index of the fallback cell that gets checked when a change leaves nothing checked. It stays
     * 0 when no TipBean is passed.
     */
    private int defaultCheckedPosition;

    /**
     * The three keys are decimal strings, defaulting to "0". The custom callback turns them into a
     * total in minutes.
     */
    private String daySelectBeanKey;   //存的是天
    private String hourSelectBeanKey;  //存的是小时
    private String minuteSelectBeanKey;//存的是分钟

    /**
     * initStatus sizes the window; init then inflates the layout and builds the state from
     * tipBean.
     */
    public SelectTipDialog(Context context, String title, TipBean tipBean) {
        super(context, R.style.CommonSelectWheelStyle);
        this.context = context;
        this.title = title;
        this.tipBean = tipBean;
        initStatus();
        init();
    }

    private void initStatus() {
        Window win = getWindow();
        if (win == null) {
            return;
        }
        View decorView = win.getDecorView();
        // Clears the decor view padding so the content can reach the screen edges at the width set
        // below.
        decorView.setPadding(0, 0, 0, 0);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams params = win.getAttributes();
        params.width = dm.widthPixels;
        // Leaves 25dp free at the top. For example, a 1920px screen at density 3 gives 1920 - 75 =
        // 1845px.
        params.height = dm.heightPixels - dp2px(context, 25);
        win.setGravity(Gravity.BOTTOM);
        win.setAttributes((WindowManager.LayoutParams) params);

    }


    private void init() {
        this.setContentView(R.layout.view_select_tip);

        TextView tvTitle = (TextView) this.findViewById(R.id.view_select_tip_tv_title);
        tvOk = (TextView) this.findViewById(R.id.view_select_tip_tv_ok);
        tvCancel = (TextView) this.findViewById(R.id.view_select_tip_tv_cancel);
        gridView = (GridView) this.findViewById(R.id.view_select_tip_grid_view);
        llRootView = (LinearLayout) this.findViewById(R.id.view_select_tip_ll_rootview);
        llNineView = (LinearLayout) this.findViewById(R.id.view_select_tip_ll_nine_view);

        tvTitle.setText(title);
        // With no TipBean, the list and keys stay null and are filled in by the checks below, and
        // defaultCheckedPosition stays 0.
        if (tipBean == null) {     //传进来的tipBean为空，初始化一些默认项
            tipBean = new TipBean();
        } else {
            // The same list reference is kept, so the grid edits the caller's TipDescBean objects
            // in place. Their isChecked flags change even when the dialog is cancelled.
            tipDescBeanList = tipBean.tipDescBeanList;
            daySelectBeanKey = tipBean.daySelectBeanKey;
            hourSelectBeanKey = tipBean.hourSelectBeanKey;
            minuteSelectBeanKey = tipBean.minuteSelectBeanKey;
            defaultCheckedPosition = tipBean.defaultCheckedPosition;
        }

        // A supplied list that is empty is also replaced with the nine defaults. Every loop below
        // reads indices 0..8, so a supplied list needs at least nine entries.
        if (tipDescBeanList == null || tipDescBeanList.isEmpty()) {  //tipDescBeanList为空则设置其值
            tipDescBeanList = new ArrayList<>();
            setTextToList();
        }
        // Null keys become "0", so the wheels start at zero and the "0" comparisons in the custom
        // callback have a value to compare.
        if (daySelectBeanKey == null) {
            daySelectBeanKey = String.valueOf(0);
        }
        if (hourSelectBeanKey == null) {
            hourSelectBeanKey = String.valueOf(0);
        }
        if (minuteSelectBeanKey == null) {
            minuteSelectBeanKey = String.valueOf(0);
        }

        gridViewAdapter = new GridViewAdapter();
        gridView.setAdapter(gridViewAdapter);
        setClickListener();
    }

    private void setClickListener() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are copied into tipBean only when a listener is set. The dialog is
                // dismissed either way.
                if (listener != null) {
                    tipBean.tipDescBeanList = tipDescBeanList;
                    tipBean.daySelectBeanKey = daySelectBeanKey;
                    tipBean.hourSelectBeanKey = hourSelectBeanKey;
                    tipBean.minuteSelectBeanKey = minuteSelectBeanKey;
                    listener.onClick(tipBean);
                }
                SelectTipDialog.this.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectTipDialog.this.dismiss();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an already checked cell 0 changes nothing. Otherwise cell 0 is checked
                // and cells 1..8 are cleared.
                if (position == 0) {          //"不提醒"
                    TipBean.TipDescBean tipDescBean = tipDescBeanList.get(0);
                    boolean isChecked = tipDescBean.isChecked;
                    if (!isChecked) {
                        tipDescBean.isChecked = true;
                        setOtherTipDescBeanNotChecked();
                    }
                } else if (position == 8) {   //"自定义"
                    // Hides the grid and appends a new wheel view. The view's callback removes it
                    // again and restores the grid.
                    llNineView.setVisibility(View.GONE);
                    daySelectBean = new SelectBean(3, 0, 365, daySelectBeanKey);
                    hourSelectBean = new SelectBean(4, 0, 23, hourSelectBeanKey);
                    minuteSelectBean = new SelectBean(5, 0, 59, minuteSelectBeanKey);
                    tipDialogCustomView = new TipDialogCustomView(context, daySelectBean, hourSelectBean, minuteSelectBean);
                    llRootView.addView(tipDialogCustomView);
                    tipDialogCustomViewSetClickListener();
                } else if (position == defaultCheckedPosition) {   //"提醒时间":只有其他选项都没有选的时候才能取消
                    TipBean.TipDescBean tipDescBean = tipDescBeanList.get(defaultCheckedPosition);
                    if (tipDescBean.isChecked) {
                        //有其他选项被选中时,此选项变成非选中状态
                        if (isOtherChecked()) {
                            tipDescBean.isChecked = false;
                        }
                    } else {
                        //只要点击就让此选项选上,再让"不提醒"变成非选中状态
                        tipDescBean.isChecked = true;
                    }

                    TipBean.TipDescBean tipDescBeanFirst = tipDescBeanList.get(0);
                    tipDescBeanFirst.isChecked = false;
                } else {   //其他活动提醒选项
                    TipBean.TipDescBean tipDescBean = tipDescBeanList.get(position);
                    // Toggles the tapped cell. Example with default 1 and only cell 3 checked: a
                    // tap on 3 unchecks it, nothing is left checked, so cell 1 is re-checked
                    // below.
                    tipDescBean.isChecked = !(tipDescBean.isChecked);

                    //“不提醒”变为非选中状态
                    TipBean.TipDescBean tipDescBeanFirst = tipDescBeanList.get(0);
                    tipDescBeanFirst.isChecked = false;

                    //没有任何选项被选中时,“提醒时刻”变成选中状态
                    if (!isAllChecked()) {
                        TipBean.TipDescBean tipBeanFirst = tipDescBeanList.get(defaultCheckedPosition);
                        tipBeanFirst.isChecked = true;
                    }
                }
                gridViewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 除"提醒时间"外是否还要其它选项被选中
     *
     * @return true:有其它选项被选中
     */
    private boolean isOtherChecked() {
        // Scans cells 0..8 but skips defaultCheckedPosition, so a checked cell 0 counts as
        // "other".
        boolean isChecked = false;
        for (int i = 0; i < 9; i++) {
            if (i == defaultCheckedPosition) {
                continue;
            }
            if (tipDescBeanList.get(i).isChecked) {
                isChecked = true;
                break;
            }
        }
        return isChecked;
    }

    /**
     * Returns true as soon as one of cells 0..8 is checked, and false only when all nine are
     * unchecked.
     */
    private boolean isAllChecked() {
        boolean isChecked = false;
        for (int i = 0; i < 9; i++) {
            if (tipDescBeanList.get(i).isChecked) {
                isChecked = true;
                break;
            }
        }
        return isChecked;
    }

    private void tipDialogCustomViewSetClickListener() {
        if (tipDialogCustomView != null) {
            tipDialogCustomView.setOnClickListener(new TipDialogCustomView.OnClickListener() {
                @Override
                public void onClick(String[] resultArray, String advaceText, boolean isOk) {
                    // The grid comes back and the wheel view is removed on both OK and Cancel.
                    // Keys and cells change only when isOk is true.
                    llNineView.setVisibility(View.VISIBLE);
                    llRootView.removeView(tipDialogCustomView);
                    if (isOk) {
                        daySelectBeanKey = resultArray[0];
                        hourSelectBeanKey = resultArray[1];
                        minuteSelectBeanKey = resultArray[2];
                        TipBean.TipDescBean tipDescBean = tipDescBeanList.get(8);
                        // Any nonzero part marks cell 8 with the wheel label and a total in
                        // minutes. For example, 1 day 2 hours 30 minutes gives 1440 + 120 + 30 =
                        // 1590.
                        if (!daySelectBeanKey.equals("0") || !hourSelectBeanKey.equals("0") || !minuteSelectBeanKey.equals("0")) {
                            tipDescBean.tipText = advaceText;
                            tipDescBean.isChecked = true;
                            tipDescBean.minute = Integer.valueOf(daySelectBeanKey) * 24 * 60 +
                                    Integer.valueOf(hourSelectBeanKey) * 60 + Integer.valueOf(minuteSelectBeanKey);
                            TipBean.TipDescBean tipBeanFirst = tipDescBeanList.get(0);
                            tipBeanFirst.isChecked = false;
                        } else {
                            // All zeros resets cell 8 to its default label and unchecks it.
                            tipDescBean.tipText = "自定义";
                            tipDescBean.isChecked = false;
                            //没有任何选项被选中时,“提醒时刻”变成选中状态
                            if (!isAllChecked()) {
                                TipBean.TipDescBean tipBeanFirst = tipDescBeanList.get(defaultCheckedPosition);
                                tipBeanFirst.isChecked = true;
                            }
                        }
                        gridViewAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * The third argument is minutes before the event. For example, 60 * 24 * 3 = 4320 for three
     * days. Cell 8 starts at 0 and takes its minutes from the custom picker.
     */
    private void setTextToList() {
        tipDescBeanList.add(new TipBean.TipDescBean("不提醒", false, 0));
        tipDescBeanList.add(new TipBean.TipDescBean("正点提醒", false, 0));
        tipDescBeanList.add(new TipBean.TipDescBean("提前5分钟", false, 5));
        tipDescBeanList.add(new TipBean.TipDescBean("提前15分钟", false, 15));
        tipDescBeanList.add(new TipBean.TipDescBean("提前30分钟", false, 30));
        tipDescBeanList.add(new TipBean.TipDescBean("提前1小时", false, 60));
        tipDescBeanList.add(new TipBean.TipDescBean("提前1天", false, 1440));
        tipDescBeanList.add(new TipBean.TipDescBean("提前3天", false, 60 * 24 * 3));
        tipDescBeanList.add(new TipBean.TipDescBean("自定义", false, 0));

    }

    private void setOtherTipDescBeanNotChecked() {
        // Starts at 1 so that cell 0 keeps the check it was just given.
        for (int i = 1; i < 9; i++) {
            tipDescBeanList.get(i).isChecked = false;
        }
    }

    /**
     * Reads tipDescBeanList directly and always reports nine cells. notifyDataSetChanged redraws
     * the cells from the current flags.
     */
    private class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 9;
        }

        @Override
        public TipBean.TipDescBean getItem(int position) {
            return tipDescBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Holder pattern: a recycled view reuses its looked-up children through the tag
            // instead of inflating again.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_view_select_tip, null);
                viewHolder.tvTipText = (TextView) convertView.findViewById(R.id.item_view_select_tip_tv_tip);
                viewHolder.llBg = (LinearLayout) convertView.findViewById(R.id.item_view_select_tip_ll_bg);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            TipBean.TipDescBean item = getItem(position);
            viewHolder.tvTipText.setText(item.tipText);

            // Checked cells get the blue background with white text, and unchecked cells get the
            // gray background with #666666 text.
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
        TextView tvTipText;
        LinearLayout llBg;
    }

    /**
     * Called only from the OK button, after tipBean has been updated.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(TipBean data);
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    private int dp2px(Context context, float dpValue) {
        // Adds 0.5 before truncating to round to the nearest pixel. For example, 25dp at density
        // 2.75 gives 68.75 + 0.5 = 69.25, which becomes 69.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
