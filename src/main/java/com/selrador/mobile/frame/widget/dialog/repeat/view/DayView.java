/*
 * Shows a single-row wheel of day counts from 365 down to 1 and reports each newly selected value
 * as a string to a registered listener. The current value lives in dayResult, which both the
 * change and scroll-finished handlers update before notifying. A null starting value becomes "1".
 */
package com.selrador.mobile.frame.widget.dialog.repeat.view;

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

public class DayView extends LinearLayout {
    private Context context;
    private WheelView dayWheelView;
    private SelectBean daySelectBean;
    /**
     * Holds the selected label as shown on the wheel, for example "30", and is what checkDay
     * receives.
     */
    private String dayResult;

    public DayView(Context context,String day) {
        super(context);
        this.context=context;
        this.dayResult=day;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_day, this);
        dayWheelView= (WheelView) view.findViewById(R.id.view_day_wheel_view);
        if (dayResult==null){
            dayResult= String.valueOf(1);
        }
        // The range is 1 to 365. Because the list is descending, "365" sits at index 0 and the
        // default "1" at index 364.
        daySelectBean=new SelectBean(2,1,365,dayResult);
        initDayWheelView();
    }

    private void initDayWheelView() {
        final List<String> dayStrList=getSelectStringList(daySelectBean);
        int firstIndex=getListIndex(dayStrList, daySelectBean.key);
        final WheelTextAdapter dayWheelViewAdapter = new WheelTextAdapter(context, dayStrList, firstIndex);
        // Only one item is visible at a time, unlike the three-row wheels in the repeat-time
        // picker.
        dayWheelView.setVisibleItems(1);
        dayWheelView.setViewAdapter(dayWheelViewAdapter);
        dayWheelView.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                dayResult=dayStrList.get(wheel.getCurrentItem());
                setTextViewSize(dayResult , dayWheelViewAdapter);
                // The listener is told on every change, not only when scrolling ends, so it may
                // receive the same value twice in a row.
                changeDay();
            }
        });

        dayWheelView.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }
            public void onScrollingFinished(WheelView wheel) {
                dayResult=dayStrList.get(wheel.getCurrentItem());
                setTextViewSize(dayResult, dayWheelViewAdapter);
                changeDay();
            }
        });
        // This runs inside the constructor, before setOnCheckListener can be called, so any
        // callback it causes finds the listener null and reports nothing.
        dayWheelView.setCurrentItem(firstIndex);
    }

    /**
     * Produces labels from end down to start inclusive. For 1 to 365 that is 365 strings, "365"
     * first. A start or end of -1 yields an empty list.
     */
    private List<String >getSelectStringList(SelectBean selectBean){
        List<String>strList=new ArrayList<String>();
        if (selectBean!=null&&selectBean.start!=-1&&selectBean.end!=-1){
            for (int i=selectBean.end;i>selectBean.start-1;i--){
                strList.add(""+i);
            }
        }
        return strList;
    }
    /**
     * Returns the last index whose label equals the key, or 0 when none does. A starting day
     * outside 1 to 365 therefore lands on "365".
     */
    private int getListIndex(List<String> stringList,String key){
        int index=0;
        for (int i=0;i<stringList.size();i++){
            if (key.equals(stringList.get(i))){
                index=i;
            }
        }
        return index;
    }
    /**
     * Sets text style
     */
    private void setTextViewSize(String curriteItemText, WheelTextAdapter adapter) {
        // Enlarges the label equal to the current value to 24 sp and sets every other view the
        // adapter reports to 14 sp.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(24);
            } else {
                textvew.setTextSize(14);
            }
        }
    }
    /**------------------------
     *---------视图变化接口--------
     *---------------------------*/
    public interface OnCheckListener{
        void checkDay(String dayResult);
    }
    private  OnCheckListener listener;
    public void setOnCheckListener(OnCheckListener listener){
        this.listener=listener;
    }
    /**
     * Called after each selection update. It does nothing until a listener is registered.
     */
    private void changeDay(){
        if (listener!=null){
            listener.checkDay(dayResult);
        }
    }
}
