/*
 * One row of the summary table with 13 number cells under the header's twelve months and total.
 * The cells are built in the constructor. Each loadData overload copies counts from a list of
 * month beans, marks checked ones with a blue circle, and tags every cell with the row position
 * and a type value. A single click listener shared across rows can then read from a cell which
 * row, type and month column was tapped.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.ICReportBean;
import com.selrador.mobile.module.entity.YearReportBean;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.List;

public class OASummaryReportItemView extends LinearLayout {
    private Context context;
    private OnClickListener onClickListener;
    public OASummaryReportItemView(Context context) {
        this(context, null);
    }

    public OASummaryReportItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OASummaryReportItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    /**
     * Each cell is tagged with summary_moth equal to its index plus one, so the columns carry 1 to
     * 12 for the months and 13 for the total.
     */
    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(0xffffffff);
        for (int i = 0; i < 13; i++) {
            addTextView(i);
        }
    }
    /**
     * The list needs at least 13 entries, one per cell, or list.get fails. If the listener is
     * null, cells keep whatever listener an earlier call set.
     */
    public void loadData(int ordertype,List<YearReportBean.MothBean> list, int parentPosition, OnClickListener onClickListener){
        this.onClickListener=onClickListener;
        for (int i=0;i<getChildCount();i++){
            TextView childAt = (TextView) getChildAt(i);
            setView(childAt,list.get(i),ordertype,parentPosition);
        }
    }

    /**
     * A checked cell shows white text on the small blue circle; any other cell shows gray text on
     * white. The ordertype is stored under order_type.
     */
    private void setView(TextView childAt, YearReportBean.MothBean bean,int ordertype,int parentPosition) {
        childAt.setText(String.valueOf(bean.number));
        if(bean.checked){
            childAt.setTextColor(0xffffffff);
            childAt.setBackgroundResource(R.drawable.shape_circle_blue_small);
        }else{
            childAt.setTextColor(getResources().getColor(R.color.common_style_gray_hint_9));
            childAt.setBackgroundColor(0xffffffff);
        }
        childAt.setTag(R.id.position,parentPosition);
        childAt.setTag(R.id.order_type,ordertype);
        if(onClickListener!=null){
            childAt.setOnClickListener(onClickListener);
        }
    }
/**
 * Same fill as the YearReportBean version, but the type is stored under the ic_type tag instead of
 * order_type.
 */
public void loadData(int type,String ICTypeName,List<ICReportBean.MothBean> list, int parentPosition, OnClickListener onClickListener){
    this.onClickListener=onClickListener;
    for (int i=0;i<getChildCount();i++){
        TextView childAt = (TextView) getChildAt(i);
        setView(childAt,list.get(i),type,parentPosition);
    }
}

    private void setView(TextView childAt, ICReportBean.MothBean bean,int type,int parentPosition) {
        childAt.setText(String.valueOf(bean.number));
        if(bean.checked){
            childAt.setTextColor(0xffffffff);
            childAt.setBackgroundResource(R.drawable.shape_circle_blue_small);
        }else{
            childAt.setTextColor(getResources().getColor(R.color.common_style_gray_hint_9));
            childAt.setBackgroundColor(0xffffffff);
        }
        childAt.setTag(R.id.position,parentPosition);
        childAt.setTag(R.id.ic_type,type);
        if(onClickListener!=null){
            childAt.setOnClickListener(onClickListener);
        }
    }
    /**
     * The total row width is a 90 dp label plus 13 cells of 54 dp, which is 792 dp. At a scale of
     * 2 that is 180 + 13 × 108 = 1584 px.
     */
    public int getWidthOnPX(){
        return ScreenUtils.dp2px(context, 90)+ScreenUtils.dp2px(context, 54)*13;
    }
    /**
     * Builds a 90 dp wide, vertically centered label with 13 dp of left padding, the width that
     * getWidthOnPX counts for the label column.
     */
    @Deprecated
    private void addHeadTextView(String str) {
        TextView textView = new TextView(context);
        textView.setText(str);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(context, 90), LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(params);
        textView.setPadding(ScreenUtils.dp2px(context,13),0,0,0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(getResources().getColor(R.color.common_style_gray_hint_3));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        addView(textView);
    }
    /**
     * A 32 dp cell with 11 dp side margins takes 54 dp, matching a header cell. The index shown as
     * its first text is replaced by loadData.
     */
    private void addTextView(int number) {
        TextView textView = new TextView(context);
        textView.setText(String.valueOf(number));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(context, 32), LayoutParams.MATCH_PARENT);
        params.setMargins(ScreenUtils.dp2px(context, 11), ScreenUtils.dp2px(context, 6), ScreenUtils.dp2px(context, 11), ScreenUtils.dp2px(context, 6));
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.common_style_gray_hint_9));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textView.setTag(R.id.summary_moth,number+1);
        addView(textView);
    }
}
