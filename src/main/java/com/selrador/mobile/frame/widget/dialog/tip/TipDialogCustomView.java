/*
 * Lets the user pick a day, hour and minute offset on three wheels and reports the chosen strings
 * and a summary label to a listener. Each wheel lists its SelectBean range from end down to start
 * and opens on the item that matches the bean's key. Scrolling or changing a wheel writes its
 * value into the shared resultArray, enlarges the centred text and rebuilds the label in
 * tvAdvance. OK passes resultArray and the label text with true, and Cancel passes nulls with
 * false.
 */
package com.selrador.mobile.frame.widget.dialog.tip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatra.widget.wheel.commonselectwheel.OnWheelChangedListener;
import com.quadatra.widget.wheel.commonselectwheel.OnWheelScrollListener;
import com.quadatra.widget.wheel.commonselectwheel.WheelView;
import com.quadatra.widget.wheel.commonselectwheel.adapter.WheelTextAdapter;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择活动提醒中的自定义
 */
public class TipDialogCustomView extends LinearLayout {
    private Context context;
    private WheelView dayWheelView, hourWheelView, minuteWheelView;
    private TextView tvAdvance, tvOk, tvCancel;

    /**
     * Index 0 holds days, 1 hours and 2 minutes, as the decimal strings shown on the wheels. This
     * array itself is handed to the listener on OK.
     */
    private String[] resultArray = new String[3];

    private SelectBean daySelectBean, hourSelectBean, minuteSelectBean;

    private TipDialogCustomView.OnClickListener listener;

    /**
     * Switches the label from a "提前" prefix to a "之后" suffix.
     */
    private boolean isSpecialTip;       //为true时显示"之后"而不是"提前"

    public TipDialogCustomView(Context context, SelectBean daySelectBean,
                               SelectBean hourSelectBean, SelectBean minuteSelectBean) {
        super(context);
        this.context = context;
        this.daySelectBean = daySelectBean;
        this.hourSelectBean = hourSelectBean;
        this.minuteSelectBean = minuteSelectBean;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_select_custom,this);
        tvOk = (TextView) view.findViewById(R.id.view_select_custom_tv_ok);
        tvCancel = (TextView) view.findViewById(R.id.view_select_custom_tv_cancel);
        tvAdvance = (TextView) view.findViewById(R.id.view_select_custom_tv_advance);
        dayWheelView = (WheelView) view.findViewById(R.id.view_select_custom_wheel_dialog_item_wheel_day);
        hourWheelView = (WheelView) view.findViewById(R.id.view_select_custom_wheel_dialog_item_wheel_hour);
        minuteWheelView = (WheelView) view.findViewById(R.id.view_select_custom_wheel_dialog_item_wheel_minute);

        // Fallback ranges used only when a bean is passed as null. They match the beans
        // SelectTipDialog builds.
        if (daySelectBean == null) {
            daySelectBean = new SelectBean(3, 0, 365, String.valueOf(0));
        }
        if (hourSelectBean == null) {
            hourSelectBean = new SelectBean(4, 0, 23, String.valueOf(0));
        }
        if (minuteSelectBean == null) {
            minuteSelectBean = new SelectBean(5, 0, 59, String.valueOf(0));
        }

        // Seeded from the keys so that OK without any scrolling reports the starting values.
        // changeAdvanceText also needs all three entries to be non-null.
        resultArray[0] = daySelectBean.key;
        resultArray[1] = hourSelectBean.key;
        resultArray[2] = minuteSelectBean.key;

        initDayWheelView();
        initHourWheelView();
        initMinuteWheelView();

        setClickListener();
    }

    /**
     * Rebuilds the label only when turning the mode on. Turning it off leaves the current text
     * until the next wheel change.
     */
    public void setSpecialTip(boolean specialTip) {
        isSpecialTip = specialTip;
        if (isSpecialTip) {
            changeAdvanceText();
        }
    }

    private void initDayWheelView() {
        final List<String> dayStrList = getSelectStringList(daySelectBean);
        // The list is descending, so a key of "0" on the 365..0 day list sits at index 365. An
        // unknown key falls back to index 0, the largest value.
        int firstIndex = getListIndex(dayStrList, daySelectBean.key);
        final WheelTextAdapter dayWheelViewAdapter = new WheelTextAdapter(context, dayStrList, firstIndex);
        dayWheelView.setVisibleItems(3);
        dayWheelView.setViewAdapter(dayWheelViewAdapter);
        // Both the change listener and the scroll-end listener store the current item, so the
        // result follows the wheel whether it is dragged or settles.
        dayWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                resultArray[0] = dayStrList.get(wheel.getCurrentItem());
                setTextViewSize(resultArray[0], dayWheelViewAdapter);
                changeAdvanceText();
            }
        });
        dayWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                resultArray[0] = dayStrList.get(wheel.getCurrentItem());
                setTextViewSize(resultArray[0], dayWheelViewAdapter);
                changeAdvanceText();
            }
        });
        // Positions the wheel on the key's item after the adapter and listeners are set.
        dayWheelView.setCurrentItem(firstIndex);
    }

    /**
     * Same setup as the day wheel, writing to resultArray[1].
     */
    private void initHourWheelView() {
        final List<String> hourStrList = getSelectStringList(hourSelectBean);
        int firstIndex = getListIndex(hourStrList, hourSelectBean.key);
        final WheelTextAdapter hourWheelViewAdapter = new WheelTextAdapter(context, hourStrList, firstIndex);
        hourWheelView.setVisibleItems(3);
        hourWheelView.setViewAdapter(hourWheelViewAdapter);
        hourWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                resultArray[1] = hourStrList.get(wheel.getCurrentItem());
                setTextViewSize(resultArray[1], hourWheelViewAdapter);
                changeAdvanceText();
            }
        });
        hourWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                resultArray[1] = hourStrList.get(wheel.getCurrentItem());
                setTextViewSize(resultArray[1], hourWheelViewAdapter);
                changeAdvanceText();
            }
        });
        hourWheelView.setCurrentItem(firstIndex);
    }

    /**
     * Same setup as the day wheel, writing to resultArray[2].
     */
    private void initMinuteWheelView() {
        final List<String> minuteStrList = getSelectStringList(minuteSelectBean);
        int firstIndex = getListIndex(minuteStrList, minuteSelectBean.key);
        final WheelTextAdapter minuteWheelViewAdapter = new WheelTextAdapter(context, minuteStrList, firstIndex);
        minuteWheelView.setVisibleItems(3);
        minuteWheelView.setViewAdapter(minuteWheelViewAdapter);
        minuteWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                resultArray[2] = minuteStrList.get(wheel.getCurrentItem());
                setTextViewSize(resultArray[2], minuteWheelViewAdapter);
                changeAdvanceText();
            }
        });
        minuteWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                resultArray[2] = minuteStrList.get(wheel.getCurrentItem());
                setTextViewSize(resultArray[2], minuteWheelViewAdapter);
                changeAdvanceText();
            }
        });
        minuteWheelView.setCurrentItem(firstIndex);
    }

    private List<String> getSelectStringList(SelectBean bean) {
        List<String> list = new ArrayList<>();
        // A null bean or a start or end of -1 yields an empty list. The wheel then has no items,
        // and index lookups on the list would fail.
        if (bean == null || bean.start == -1 || bean.end == -1) {
            return list;
        }
        //根据需要生成时间
        for (int i = bean.end; i > bean.start - 1; i--) {
            list.add("" + i);
        }
        return list;
    }


    /**
     * 返回默认current的位置
     */
    private int getListIndex(List<String> list, String key) {
        // The last match wins, no match leaves 0, and key must not be null.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (key.equals(list.get(i))) {
                index = i;
            }
        }
        return index;
    }

    /**
     * 设置当前居中的TextView的大小情况
     */
    private void setTextViewSize(String currentItemText, WheelTextAdapter adapter) {
        // Sets every view the adapter returns to 24 if its text equals the current value and to 14
        // otherwise. The sizes are in scaled pixels.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (currentItemText.equals(currentText)) {
                textvew.setTextSize(24);
            } else {
                textvew.setTextSize(14);
            }
        }
    }

    private void setClickListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Cancel passes null for both the array and the text, so the listener must not
                    // read them when isOk is false.
                    listener.onClick(null, null,false);
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(resultArray, tvAdvance.getText().toString(),true);
                }
            }
        });
    }

    private void changeAdvanceText() {
        StringBuilder stringBuilder = new StringBuilder();
        // Days and hours are left out when they are "0", but minutes are always shown. For
        // example, {"0","2","5"} gives "2时5分", which becomes "提前2时5分" or, in special mode,
        // "2时5分之后".
        if (!resultArray[0].equals("0")) {
            stringBuilder.append(resultArray[0]);
            stringBuilder.append("天");
        }
        if (!resultArray[1].equals("0")) {
            stringBuilder.append(resultArray[1]);
            stringBuilder.append("时");
        }
        stringBuilder.append(resultArray[2]);
        stringBuilder.append("分");

        String text = stringBuilder.toString();
        if (!isSpecialTip) {//正常的
            tvAdvance.setText(String.format(Locale.CHINESE, "提前%s", text));
        }else{//特殊模式
            tvAdvance.setText(String.format(Locale.CHINESE, "%s之后", text));
        }
    }

    public void setOnClickListener(TipDialogCustomView.OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(String[] resultArray, String advaceText,boolean isOk);
    }
}
