/*
 * Builds a picker for when a repetition stops. A radio group chooses between ending on a date and
 * never ending, and three wheels pick that date's year, month and day. The wheels write their
 * values into a string array that is the same array object stored in the RepeatTime, so the bean
 * reflects each scroll as it happens. On OK the day is first lowered to fit the chosen month, and
 * then the bean goes to the registered listener with true. Cancel passes the same bean with false.
 */
package com.selrador.mobile.frame.widget.dialog.repeat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quadatra.widget.wheel.commonselectwheel.OnWheelChangedListener;
import com.quadatra.widget.wheel.commonselectwheel.OnWheelScrollListener;
import com.quadatra.widget.wheel.commonselectwheel.WheelView;
import com.quadatra.widget.wheel.commonselectwheel.adapter.WheelTextAdapter;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.repeatbean.RepeatBean;
import com.selrador.mobile.utiltools.programutils.ScheduleUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChooseRepeatTimeView extends LinearLayout {
    private Context context;
    private TextView tvOk,tvCancel;
    private RepeatBean.RepeatTime repeatTime;
    private RadioGroup radioGroup;
    private WheelView yearWheelView,monthWheelView,dayWheelView;
    private SelectBean yearSelectBean,monthSelectBean,daySelectBean;
    /**
     * Holds year, month and day as strings at indexes 0, 1 and 2. After init this is the same
     * array as repeatTime.resultArray, so writes here change the bean directly.
     */
    private String []resultArray;

    public ChooseRepeatTimeView(Context context,RepeatBean.RepeatTime repeatTime) {
        super(context);
        this.context=context;
        this.repeatTime=repeatTime;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_chouse_repeat_time, this);
        tvOk = (TextView) view.findViewById(R.id.view_chouse_repeat_time_tv_ok);
        tvCancel = (TextView) view.findViewById(R.id.view_chouse_repeat_time_tv_cancel);
        radioGroup= (RadioGroup) view.findViewById(R.id.view_chouse_repeat_time_radio_group);
        yearWheelView= (WheelView) view.findViewById(R.id.view_chouse_repeat_time_wheel_year);
        monthWheelView= (WheelView) view.findViewById(R.id.view_chouse_repeat_time_wheel_month);
        dayWheelView= (WheelView) view.findViewById(R.id.view_chouse_repeat_time_wheel_day);
        // A null bean is replaced by a fresh one, so every later step and the listener callbacks
        // can dereference repeatTime without checks.
        if (repeatTime==null){
            repeatTime=new RepeatBean.RepeatTime();
        }
        // Position 0 means "ends on a date", which shows the wheels. Any other value hides them
        // and selects "never ends", so the stored flag and the radio state start out matching.
        int checkPosition=repeatTime.checkPositionRepeatTimeView;
        if (checkPosition==0){
            changeView(View.VISIBLE);
            radioGroup.check(R.id.view_chouse_repeat_time_rb_to_date_over);
        }else {
            changeView(View.INVISIBLE);
            radioGroup.check(R.id.view_chouse_repeat_time_rb_never_over);
        }
        // The array is only created and stored back into the bean when the bean has none,
        // defaulting to the current year, month and day from ScheduleUtil.
        resultArray=repeatTime.resultArray;
        if (resultArray==null){
            resultArray=new String[] {String.valueOf(ScheduleUtil.getYear()),String.valueOf(ScheduleUtil.getMonth()),String.valueOf(ScheduleUtil.getCurrentMonthDay())};
            repeatTime.resultArray=resultArray;
        }

        // The year range runs from 50 years before the current year to 50 after. For a current
        // year of 2024 that is 1974 to 2074, 101 entries.
        yearSelectBean=new SelectBean(1,ScheduleUtil.getYear()-50,ScheduleUtil.getYear()+50,resultArray[0]);
        monthSelectBean=new SelectBean(2,1,12,resultArray[1]);
        // Days always run 1 to 31 whatever the month. A day that is too large is only corrected on
        // OK, by limitDayToMonth.
        daySelectBean=new SelectBean(3,1,31,resultArray[2]);

        initYearWheelView();
        initMonthWheelView();
        initDayWheelView();
        // The listeners are attached last, so the radioGroup.check call above does not trigger the
        // checked-change handler or rewrite checkPositionRepeatTimeView during setup.
        setClickListener();
    }
    private void initYearWheelView() {
        final List<String> yearStrList=getSelectStringList(yearSelectBean);
        // If the stored year is outside the generated range, the index falls back to 0, the top of
        // the descending list.
        int firstIndex=getListIndex(yearStrList, yearSelectBean.key);
        final WheelTextAdapter yearWheelViewAdapter = new WheelTextAdapter(context, yearStrList, firstIndex);
        yearWheelView.setVisibleItems(3);
        yearWheelView.setViewAdapter(yearWheelViewAdapter);
        yearWheelView.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads the label at the wheel's current item rather than using newValue, then
                // resizes the visible labels so the selected one stands out. The scroll-finished
                // handler below repeats this.
                resultArray[0]=yearStrList.get(wheel.getCurrentItem());
                setTextViewSize(resultArray[0] , yearWheelViewAdapter);
            }
        });

        yearWheelView.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }
            public void onScrollingFinished(WheelView wheel) {
                resultArray[0]=yearStrList.get(wheel.getCurrentItem());
                setTextViewSize(resultArray[0], yearWheelViewAdapter);
            }
        });
        // The starting position is applied after the adapter and listeners are in place.
        yearWheelView.setCurrentItem(firstIndex);
    }
    private void initMonthWheelView() {
        final List<String> monthStrList=getSelectStringList(monthSelectBean);
        int firstIndex=getListIndex(monthStrList, monthSelectBean.key);
        final WheelTextAdapter monthWheelViewAdapter = new WheelTextAdapter(context, monthStrList, firstIndex);
        monthWheelView.setVisibleItems(3);
        monthWheelView.setViewAdapter(monthWheelViewAdapter);
        monthWheelView.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                resultArray[1]=monthStrList.get(wheel.getCurrentItem());
                setTextViewSize(resultArray[1] , monthWheelViewAdapter);
            }
        });

        monthWheelView.addScrollingListener(new OnWheelScrollListener() {

            public void onScrollingStarted(WheelView wheel) {
            }
            public void onScrollingFinished(WheelView wheel) {
                resultArray[1]=monthStrList.get(wheel.getCurrentItem());
                setTextViewSize(resultArray[1], monthWheelViewAdapter);
            }
        });
        monthWheelView.setCurrentItem(firstIndex);
    }
    private void initDayWheelView() {
        final List<String> dayStrList=getSelectStringList(daySelectBean);
        int firstIndex=getListIndex(dayStrList, daySelectBean.key);
        final WheelTextAdapter dayWheelViewAdapter = new WheelTextAdapter(context, dayStrList, firstIndex);
        dayWheelView.setVisibleItems(3);
        dayWheelView.setViewAdapter(dayWheelViewAdapter);
        dayWheelView.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                resultArray[2]=dayStrList.get(wheel.getCurrentItem());
                setTextViewSize(resultArray[2] , dayWheelViewAdapter);
            }
        });

        dayWheelView.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }
            public void onScrollingFinished(WheelView wheel) {
                resultArray[2]=dayStrList.get(wheel.getCurrentItem());
                setTextViewSize(resultArray[2], dayWheelViewAdapter);
            }
        });
        dayWheelView.setCurrentItem(firstIndex);
    }

    /**
     * Builds labels from end down to start inclusive, so the list is descending. For start 1 and
     * end 12 it is "12","11",…,"1". A null bean or a start or end of -1 gives an empty list.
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
     * Scans the whole list, so the last match wins. With no match it returns 0. The key must be
     * non-null, since equals is called on it.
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
        // Compares each view the adapter reports by its text. The matching one gets size 24 and
        // the rest get 14, in scaled pixels as TextView.setTextSize(float) uses.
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
    private void setClickListener() {
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day is clamped before the listener sees the bean, so the array it receives
                // holds a valid date for the chosen month.
                limitDayToMonth();
                if (listener!=null){
                    listener.checkRepeatTime(repeatTime,true);
                }
            }
        });
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // The bean passed here is the same object the wheels have been writing into.
                    // Only the false flag tells the listener not to save.
                    listener.checkRepeatTime(repeatTime,false);
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Keeps the bean's position flag in step with the radio choice, using the same 0/1
                // meaning that init reads.
                if (checkedId==R.id.view_chouse_repeat_time_rb_to_date_over){
                    changeView(View.VISIBLE);
                    repeatTime.checkPositionRepeatTimeView=0;
                }else {
                    changeView(View.INVISIBLE);
                    repeatTime.checkPositionRepeatTimeView=1;
                }
            }
        });
    }
    /**
     * Lowers the chosen day to the last day of the chosen month when it exceeds it.
     */
    private void limitDayToMonth() {
        // The calendar is cleared first so that no time or other fields from the current moment
        // affect the maximum.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are zero-based, so 1 is subtracted. For 2023, 2, 31, February 2023 has a
        // maximum of 28, so the day becomes "28". In 2024 it would become "29".
        calendar.set(Integer.parseInt(resultArray[0]), Integer.parseInt(resultArray[1]) - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (Integer.parseInt(resultArray[2]) > maxDay) {
            resultArray[2] = String.valueOf(maxDay);
        }
    }
    /**
     * INVISIBLE hides the wheels but keeps their space in the layout, so the dialog does not
     * change size when switching options.
     */
    private void changeView(int visibility){
        yearWheelView.setVisibility(visibility);
        monthWheelView.setVisibility(visibility);
        dayWheelView.setVisibility(visibility);
    }

    /**------------------------
     *---------视图变化接口--------
     *---------------------------*/
    public interface OnCheckListener{
        void checkRepeatTime(RepeatBean.RepeatTime repeatTime,boolean isSaveTime);
    }
    /**
     * The listener stays null until set. Both button handlers check for null, so clicks before
     * registration do nothing.
     */
    private  OnCheckListener listener;
    public void setOnCheckListener(OnCheckListener listener){
        this.listener=listener;
    }
}
