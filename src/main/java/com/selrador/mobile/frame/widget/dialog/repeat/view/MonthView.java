/*
 * Shows a single-row wheel of months from 12 down to 1 and passes each newly selected month, as a
 * string, to a registered listener. The selected label is kept in monthResult and updated by both
 * the change and scroll-finished handlers before notification. A null starting month becomes "1".
 * The view holds no other state.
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

public class MonthView extends LinearLayout {
    private Context context;
    private WheelView monthWheelView;
    private SelectBean monthSelectBean;
    /**
     * The selected month as its wheel label, "1" to "12", which is what checkMonth is given.
     */
    private String monthResult;

    public MonthView(Context context,String month) {
        super(context);
        this.context=context;
        this.monthResult=month;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_month, this);
        monthWheelView= (WheelView) view.findViewById(R.id.view_month_wheel_view);
        if (monthResult==null){
            monthResult= String.valueOf(1);
        }
        // The range is fixed at 1 to 12. In the descending list "12" is index 0 and the default
        // "1" is index 11.
        monthSelectBean=new SelectBean(2,1,12,monthResult);
        initMonthWheelView();
    }

    private void initMonthWheelView() {
        final List<String> dayStrList=getSelectStringList(monthSelectBean);
        // A starting month that matches no label, such as "13" or "01", falls back to index 0,
        // which is "12".
        int firstIndex=getListIndex(dayStrList, monthSelectBean.key);
        final WheelTextAdapter monthWheelViewAdapter = new WheelTextAdapter(context, dayStrList, firstIndex);
        monthWheelView.setVisibleItems(1);
        monthWheelView.setViewAdapter(monthWheelViewAdapter);
        monthWheelView.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Uses the wheel's current item to look up the label, not the newValue argument,
                // so the string always matches what the wheel shows.
                monthResult=dayStrList.get(wheel.getCurrentItem());
                setTextViewSize(monthResult , monthWheelViewAdapter);
                changeMonth();
            }
        });

        monthWheelView.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }
            public void onScrollingFinished(WheelView wheel) {
                monthResult=dayStrList.get(wheel.getCurrentItem());
                setTextViewSize(monthResult, monthWheelViewAdapter);
                changeMonth();
            }
        });
        // Runs during construction, before any listener can be registered, so the initial position
        // never reaches checkMonth.
        monthWheelView.setCurrentItem(firstIndex);
    }

    /**
     * Counts down from end to start inclusive. For 1 to 12 this gives "12","11",…,"1". A missing
     * bean or a start or end of -1 returns an empty list.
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
     * Walks the entire list and keeps the last equal entry, returning 0 if the key is absent. The
     * key must not be null.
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
     * Sets text view style
     */
    private void setTextViewSize(String curriteItemText, WheelTextAdapter adapter) {
        // Sets the view whose text equals the chosen month to 24 sp and all others the adapter
        // reports to 14 sp.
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
        void checkMonth(String monthResult);
    }
    private  OnCheckListener listener;
    public void setOnCheckListener(OnCheckListener listener){
        this.listener=listener;
    }
    /**
     * Notifies only when a listener is set. It is called after each selection change or finished
     * scroll.
     */
    private void changeMonth(){
        if (listener!=null){
            listener.checkMonth(monthResult);
        }
    }
}
