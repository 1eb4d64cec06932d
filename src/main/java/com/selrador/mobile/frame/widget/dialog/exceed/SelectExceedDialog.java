/*
 * Shows a bottom dialog with a six-cell grid of reminder lead-time options and returns the choice
 * through OnClickOkListener. The constructor sizes the window, then init reads the incoming
 * ExceedBean's option list, custom minute key and default position, falling back to
 * SelectExceedDialogUtil's list when none is given. Grid taps flip isChecked flags on that list.
 * Tapping cell 5 swaps the grid for a SelectExceedDialogCustomer panel, whose callback writes
 * custom minutes back into cell 5. Because the list is the bean's own reference, taps change the
 * caller's entries even when the dialog is cancelled; OK also copies the list and minute key into
 * the bean before notifying.
 */
package com.selrador.mobile.frame.widget.dialog.exceed;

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

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.ExceedBean;
import com.selrador.mobile.utiltools.programutils.SelectExceedDialogUtil;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择提醒时间弹框
 */
public class SelectExceedDialog extends Dialog {

    /**
     * Set through setOnClickOkListener; when it is null, OK only dismisses and writes nothing back
     * to the bean.
     */
    private OnClickOkListener listener;
    private Context context;

    private TextView tvOk;
    private TextView tvCancel;
    private GridView gridView;

    private LinearLayout llRootView;
    private LinearLayout llNineView;

    /**
     * 提醒时间
     */
    private List<ExceedBean.ExceedDescBean> exceedDescBeanList;

    /**
     * 分钟
     */
    private int minuteSelectBeanKey;


    /**
     * 默认选中的提前时间
     */
    private int defaultCheckedPosition;

    /**
     * 自定义view
     */
    private SelectExceedDialogCustomer selectExceedDialogCustomer;


    private ExceedBean exceedBean;

    /**
     * The context must be an Activity, since initStatus casts it to read display metrics; init
     * must run after that to inflate the layout and load the options.
     */
    public SelectExceedDialog(Context context, ExceedBean exceedBean) {
        super(context, R.style.CommonSelectWheelStyle);
        this.context = context;
        this.exceedBean = exceedBean;
        initStatus();
        init();
    }

    private void initStatus() {
        Window window = this.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width fills the display. Height is the display height minus the pixel value
            // ScreenUtils gives for 25 dp; if that value is 75, a 1920 px display gives 1845.
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels;
            lp.height = lp.height - ScreenUtils.dp2px(context, 25);
            // Bottom gravity anchors the dialog at the foot of the screen, and setAttributes
            // applies the size just computed.
            window.setGravity(Gravity.BOTTOM);

            window.setAttributes(lp);
        }
    }

    private void init() {
        setContentView(R.layout.dialog_select_exceed);
        tvOk = (TextView) findViewById(R.id.dialog_select_exceed_tv_ok);
        tvCancel = (TextView) findViewById(R.id.dialog_select_exceed_tv_cancel);
        gridView = (GridView) findViewById(R.id.dialog_select_exceed_grid_view);
        llRootView = (LinearLayout) findViewById(R.id.dialog_select_exceed_ll_rootview);
        llNineView = (LinearLayout) findViewById(R.id.dialog_select_exceed_ll_nine_view);

        // A null bean is replaced so that OK always has an object to fill. The key and default
        // position then stay 0, so cell 0 acts as the default.
        if (exceedBean == null) {
            exceedBean = new ExceedBean();
        } else {
            exceedDescBeanList = exceedBean.exceedDescBeanList;
            minuteSelectBeanKey = exceedBean.minuteSelectBeanKey;
            defaultCheckedPosition = exceedBean.defaultCheckedPosition;
        }

        // A null or empty list falls back to the utility's options. Any list that is supplied must
        // hold at least six entries, because the adapter and every loop index cells 0 to 5.
        if (exceedDescBeanList == null || exceedDescBeanList.isEmpty()) {
            exceedDescBeanList = new ArrayList<>();
            exceedDescBeanList.addAll(SelectExceedDialogUtil.getExceedDescBean());
        }

        gridViewAdapter = new GridViewAdapter();
        gridView.setAdapter(gridViewAdapter);

        setClickListener();
    }

    private GridViewAdapter gridViewAdapter;

    private void setClickListener() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The list and minute key are copied into the same bean instance the caller
                    // passed in, or into the fresh one created in init.
                    exceedBean.exceedDescBeanList = exceedDescBeanList;
                    exceedBean.minuteSelectBeanKey = minuteSelectBeanKey;
                    listener.onClick(exceedBean);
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
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Cell 0 becomes the only checked cell. Tapping it again while it is checked
                // changes nothing, so a tap cannot clear it.
                if (position == 0) {
                    ExceedBean.ExceedDescBean exceedDescBean = exceedDescBeanList.get(0);
                    boolean isChecked = exceedDescBean.isChecked;
                    if (!isChecked) {
                        exceedDescBean.isChecked = true;
                        setOtherExceedDescBeanNotChecked(position);
                    }
                } else if (position == 5) {
                    llNineView.setVisibility(View.GONE);
                    selectExceedDialogCustomer =
                            new SelectExceedDialogCustomer(context, minuteSelectBeanKey);
                    llRootView.addView(selectExceedDialogCustomer);
                    selectExceedDialogCusomerSetClickListener();
                } else if (position == defaultCheckedPosition) {
                    ExceedBean.ExceedDescBean descBean = exceedDescBeanList.get(defaultCheckedPosition);
                    if (descBean.isChecked) {
                        // 判断当前时间已启用,是否有其他时间为Checked;
                        if (isOtherChecked()) {
                            descBean.isChecked = false;
                        }
                    } else {
                        // 判断当前时间未启用,则启用当前时间;
                        descBean.isChecked = true;
                    }
                    setOtherExceedDescBeanNotChecked(position);
                } else {
                    ExceedBean.ExceedDescBean descBean = exceedDescBeanList.get(position);
                    descBean.isChecked = !descBean.isChecked;
                    setOtherExceedDescBeanNotChecked(position);

                    if (!isAllChecked()) {
                        ExceedBean.ExceedDescBean tipBean = exceedDescBeanList.get(defaultCheckedPosition);
                        tipBean.isChecked = true;
                    }
                }
                // Redraws all six cells so their backgrounds match the flags just changed.
                gridViewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 自定义布局事件点击
     */
    private void selectExceedDialogCusomerSetClickListener() {
        if (selectExceedDialogCustomer != null) {
            selectExceedDialogCustomer.setOnClickListener(new SelectExceedDialogCustomer.OnClickListener() {
                @Override
                public void onClick(int minuteSelectBeanKey, String advanceText, boolean isOk) {
                    // Either button of the panel restores the grid and removes the panel; only a
                    // result with isOk true changes any state.
                    llNineView.setVisibility(View.VISIBLE);
                    llRootView.removeView(selectExceedDialogCustomer);
                    if (isOk) {
                        SelectExceedDialog.this.minuteSelectBeanKey = minuteSelectBeanKey;
                        ExceedBean.ExceedDescBean descBean = exceedDescBeanList.get(5);
                        // A key of 0 means no custom value, which the panel also sends on empty or
                        // invalid input. Cell 5 gets its placeholder label back and is unchecked,
                        // and the default is re-checked if no cell is left on.
                        if (SelectExceedDialog.this.minuteSelectBeanKey == 0) {
                            // 未自定义值
                            descBean.tipText = "自定义";
                            descBean.isChecked = false;
                            if (!isAllChecked()) {
                                ExceedBean.ExceedDescBean tipBean = exceedDescBeanList.get(defaultCheckedPosition);
                                tipBean.isChecked = true;
                            }
                        } else {
                            // 自定义设置成功
                            setOtherExceedDescBeanNotChecked(5);
                            descBean.tipText = advanceText;
                            descBean.isChecked = true;
                            descBean.minute = SelectExceedDialog.this.minuteSelectBeanKey;
                        }
                        gridViewAdapter.notifyDataSetChanged();
                    }
                }

            });
        }
    }

    /**
     * 设置其他不选中
     *
     * @param beenPosition
     */
    private void setOtherExceedDescBeanNotChecked(int beenPosition) {
        // Uses the fixed bound of six, matching the adapter count, so the list must have at least
        // six entries.
        for (int i = 0; i < 6; i++) {
            if (i != beenPosition) {
                exceedDescBeanList.get(i).isChecked = false;
            }
        }
    }

    /**
     * 判断除开默认选中项,是否有其它选中;
     */
    private boolean isOtherChecked() {
        // Scans cells 0 to 5, skipping the default position, and returns true at the first checked
        // one.
        boolean isChecked = false;
        for (int i = 0; i < 6; i++) {
            if (i != defaultCheckedPosition) {
                if (exceedDescBeanList.get(i).isChecked) {
                    isChecked = true;
                    break;
                }
            } else {
                continue;
            }
        }
        return isChecked;
    }

    /**
     * 判断是否有选中项存在；
     */
    private boolean isAllChecked() {
        // Returns true as soon as any of the six cells is checked, and false only when none are.
        boolean isChecked = false;
        for (int i = 0; i < 6; i++) {
            if (exceedDescBeanList.get(i).isChecked) {
                isChecked = true;
                break;
            }
        }
        return isChecked;
    }

    public void setOnClickOkListener(OnClickOkListener listener) {
        this.listener = listener;
    }

    /**
     * Called only from the OK button, with the bean whose list and minute key were just updated.
     */
    public interface OnClickOkListener {
        /**
         * 确定按钮被点击
         */
        void onClick(ExceedBean exceedBean);
    }

    /**
     * Always shows exactly six cells, whatever the list length, reading each one straight from
     * exceedDescBeanList.
     */
    private class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public ExceedBean.ExceedDescBean getItem(int position) {
            return exceedDescBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a cell only when there is no recycled view; recycled views carry their
            // ViewHolder in the tag, which avoids repeated findViewById calls.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_view_select_tip, null);
                viewHolder.tvTipText = (TextView) convertView.findViewById(R.id.item_view_select_tip_tv_tip);
                viewHolder.llBg = (LinearLayout) convertView.findViewById(R.id.item_view_select_tip_ll_bg);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            ExceedBean.ExceedDescBean item = getItem(position);
            viewHolder.tvTipText.setText(item.tipText);
            // Checked cells get the blue rounded background with white text, and unchecked cells
            // get the gray one with #666666 text, so notifyDataSetChanged alone is enough to show
            // new selections.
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

    /**
     * Caches the label and background views of one grid cell for reuse.
     */
    private class ViewHolder {
        TextView tvTipText;
        LinearLayout llBg;
    }

}
