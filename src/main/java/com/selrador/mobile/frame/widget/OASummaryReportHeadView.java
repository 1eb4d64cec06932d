package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

/**
 * Header row of 13 labels, "1月" to "12月" then "总计"; init(View) must be called first, since the
 * year views come from the view passed in.
 */
public class OASummaryReportHeadView extends LinearLayout {
    LinearLayout yearLayout;
    TextView yearTextView;
    /**
     * Starting year before the user picks one (this year); the picker allows 2000 to this year.
     */
    int yearNumber=java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    private Context context;
    OnDataChangeCallBack callBack;
    public OASummaryReportHeadView(Context context) {
        this(context, null);
    }

    public OASummaryReportHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OASummaryReportHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    public void init(View view){
        yearLayout = (LinearLayout) view.
                findViewById(R.id.view_summary_report_head_layout);
        yearTextView=(TextView)view.findViewById(R.id.view_summary_report_head_text);
        yearTextView.setText(String.valueOf(yearNumber));
        initView();
    }
    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(0xffffffff);
        for (int i = 0; i < 13; i++) {
            String str=(i+1)+"月";
            if(i==12){
                str="总计";
            }
            addTextView(str);
        }
        yearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectBean beanYear = new SelectBean(1, 2000, Math.max(2020, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)), String.valueOf(yearNumber));
                final CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(context,
                        "请选择年", 101, new SelectBean[]{beanYear});
                dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
                    @Override
                    public void click(String[] result) {
                        // Assumes the picker returns one numeric string; a non-number would throw
                        // NumberFormatException.
                        yearNumber=Integer.valueOf(result[0]);
                        yearTextView.setText(result[0]);
                        if(callBack!=null){
                            callBack.dataChange(result[0]);
                        }
                    }
                });
                dialog.show();
            }
        });
    }
    public int getYear() {
        return yearNumber;
    }
    private void addTextView(String str) {
        TextView textView = new TextView(context);
        textView.setText(str);
        // Each cell is 54dp wide, matching the item rows below so columns line up.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(context, 54), ScreenUtils.dp2px(context,44));
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.common_style_gray_hint_3));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(textView);
    }
    public void setOnDataChangeCallBack(OnDataChangeCallBack dataChangeCallBack){
        this.callBack=dataChangeCallBack;
    }
    public interface OnDataChangeCallBack{
        void dataChange(String str);
    }
}
