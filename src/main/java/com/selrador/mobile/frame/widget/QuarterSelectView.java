/*
 * Compound view for picking a year and a quarter: it inflates its layout, binds the year label and
 * four quarter buttons, and reports changes to an optional OnSelectQuarterListener. initTimer
 * seeds the year and checks one quarter. The page areas step the stored year down or up and report
 * it through selectYear. A quarter button reports its number through selectQuarter only when it
 * becomes checked. Set the listener before initTimer if the initial quarter should also be
 * reported, since checking a button there goes through the same path.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.selrador.mobile.R;

public class    QuarterSelectView extends LinearLayout {

    /**
     * Null until setQuarterListener is called; every callback checks it, so the view works without
     * one.
     */
    private OnSelectQuarterListener quarterListener;

    @Bind(R.id.view_common_quarter_filter_select_layout_tv_yearTitle)
    TextView tvYear;
    @Bind(R.id.view_common_quarter_filter_select_layout_quarter1)
    RadioButton quarter1;
    @Bind(R.id.view_common_quarter_filter_select_layout_quarter2)
    RadioButton quarter2;
    @Bind(R.id.view_common_quarter_filter_select_layout_quarter3)
    RadioButton quarter3;
    @Bind(R.id.view_common_quarter_filter_select_layout_quarter4)
    RadioButton quarter4;

    public QuarterSelectView(Context context) {
        super(context);
        initContentView(context);
    }

    public QuarterSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContentView(context);
    }

    /**
     * Year shown in the label; initTimer sets it, and clickBack and clickNext shift it by one with
     * no lower or upper bound.
     */
    private int year;

    //初始化控件
    private void initContentView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_common_quarter_filter_select_layout, this);
        // Binding must follow the inflate, because the fields are found among the children just
        // added to this view.
        ButterKnife.bind(this);
    }

    public void initTimer(int year,int quarter){
        this.year = year;
        tvYear.setText(year + "年");
        // A quarter outside 1 to 4 leaves every button as it was; checking a button fires its
        // checked listener, so with a listener set, initTimer(y, 2) calls selectQuarter(2).
        switch (quarter){
            case 1:
                quarter1.setChecked(true);
                break;
            case 2:
                quarter2.setChecked(true);
                break;
            case 3:
                quarter3.setChecked(true);
                break;
            case 4:
                quarter4.setChecked(true);
                break;
        }
    }

    @OnClick(R.id.view_common_quarter_filter_select_layout_ll_pageLeft)
    public void clickBack(){
        // Each tap lowers the year by one, e.g. 5 becomes 4, relabels it with the 年 suffix and
        // passes the new value to selectYear; the checked quarter is left unchanged.
        year--;
        tvYear.setText(year + "年");
        if(quarterListener != null){
            quarterListener.selectYear(year);
        }
    }

    @OnClick(R.id.view_common_quarter_filter_select_layout_ll_pageRight)
    public void clickNext(){
        year++;
        tvYear.setText(year + "年");
        if(quarterListener != null){
            quarterListener.selectYear(year);
        }
    }

    @OnCheckedChanged(R.id.view_common_quarter_filter_select_layout_quarter1)
    public void clickQuarter1(boolean isChecked){
        // Unchecking events also arrive here with false and are ignored, so only the newly checked
        // quarter is reported.
        if(quarterListener != null && isChecked){
            quarterListener.selectQuarter(1);
        }
    }

    @OnCheckedChanged(R.id.view_common_quarter_filter_select_layout_quarter2)
    public void clickQuarter2(boolean isChecked){
        if(quarterListener != null && isChecked) {
            quarterListener.selectQuarter(2);
        }
    }

    @OnCheckedChanged(R.id.view_common_quarter_filter_select_layout_quarter3)
    public void clickQuarter3(boolean isChecked){
        if(quarterListener != null && isChecked) {
            quarterListener.selectQuarter(3);
        }
    }

    @OnCheckedChanged(R.id.view_common_quarter_filter_select_layout_quarter4)
    public void clickQuarter4(boolean isChecked){
        if(quarterListener != null && isChecked) {
            quarterListener.selectQuarter(4);
        }
    }

    public void setQuarterListener(OnSelectQuarterListener quarterListener) {
        this.quarterListener = quarterListener;
    }

    public interface OnSelectQuarterListener{
        void selectQuarter(int quarter);
        void selectYear(int year);
    }


}
