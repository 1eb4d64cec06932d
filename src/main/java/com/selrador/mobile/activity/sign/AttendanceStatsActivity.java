/*
 * Counts one month's sign-in records and shows the totals. The month starts at the current date;
 * the arrows move it and call load, which shows "loading" text and sends a request for that year
 * and month. The reply comes back on the handler as WHAT_REPORT, and show turns the record list
 * into four counts. Any reply whose payload is not a List shows the failure text.
 */
package com.selrador.mobile.activity.sign;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.bean.sign.SiginItem;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

import java.util.Calendar;
import java.util.List;

/**
 * 考勤统计: the user's WiFi sign-in records of one month (ReqParam.wifiSigninReport, as on the
 * sign-in record screen) summed up: days signed, days on time, late arrivals and early
 * departures. The arrows go to the month before or after.
 */
public class AttendanceStatsActivity extends Activity {

    private static final int WHAT_REPORT = 1;

    /**
     * Moved one month at a time by the arrows; Calendar.add rolls the year, so stepping back from
     * January gives December of the year before.
     */
    private final Calendar month = Calendar.getInstance();
    private TextView monthText;
    private TextView statsText;

    /**
     * Built while the activity is constructed, so it runs on the main thread's looper and can
     * update the views directly.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_REPORT) {
                // A payload that is not a List becomes null, which show turns into the failure
                // message.
                show(msg.obj instanceof List ? (List<SiginItem>) msg.obj : null);
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = UtilTool.dip2px(this, 16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("考勤统计");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button prev = new Button(this);
        prev.setText("<");
        Button next = new Button(this);
        next.setText(">");
        monthText = new TextView(this);
        monthText.setGravity(Gravity.CENTER);
        bar.addView(prev);
        bar.addView(monthText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(next);
        root.addView(bar);

        statsText = new TextView(this);
        statsText.setPadding(0, pad, 0, 0);
        statsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(statsText);
        setContentView(root);

        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, -1);
                load();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                load();
            }
        });
        load();
    }

    private void load() {
        // Calendar months run from zero, so 1 is added both here and in the request; March is
        // shown and sent as 3.
        monthText.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        statsText.setText("正在加载...");
        HttpClient.HttpType(handler, WHAT_REPORT, ReqParam.wifiSigninReport,
                String.valueOf(month.get(Calendar.YEAR)), String.valueOf(month.get(Calendar.MONTH) + 1));
    }

    private void show(List<SiginItem> items) {
        if (items == null) {
            statsText.setText("获取考勤记录失败");
            return;
        }
        // The day count is the number of records returned, one per record.
        int days = items.size();
        int normal = 0;
        int late = 0;
        int early = 0;
        for (SiginItem item : items) {
            // Late and early are counted separately, so a record with both statuses 0 adds one to
            // each.
            if (item.InStatus == 0) {
                late++;
            }
            if (item.OutStatus == 0) {
                early++;
            }
            // A day counts as normal only when both statuses are 1; other status values go into no
            // count, so the three counts need not add up to the day count. Records (in 0, out 1)
            // and (1, 1) give days 2, normal 1, late 1, early 0.
            if (item.InStatus == 1 && item.OutStatus == 1) {
                normal++;
            }
        }
        statsText.setText("签到天数：" + days + "\n正常：" + normal + "\n迟到：" + late + "\n早退：" + early);
    }
}
