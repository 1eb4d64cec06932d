/*
 * Shows one month of sign-in records as a four-column list. onCreate sets up date formats and
 * sizes each column to a quarter of the screen width, then requests the report for the month held
 * in currentMonthC. toToday and page change that calendar and request again. The list arrives as
 * message 1 on the handler, which replaces siginItems and refreshes the adapter. The adapter turns
 * each record's date strings into a day, the sign-in and sign-out times, and a status icon. The
 * month label is updated before each request, so it shows the new month before any rows come back.
 */
package com.selrador.mobile.activity.sign;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.sign.SiginItem;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MySiginActivity extends BaseActivity
{

    ListView sigin_list;
    MyAdapter adapter;
    private SpdTextView tv_title;

    TextView sigin_text, date_text, logout_text, status_text;

    /**
     * Handles only what == 1, the same number getShowData passes to HttpClient.HttpType. If the
     * list is null, the rows from the previous month stay on screen.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    List<SiginItem> items = (List<SiginItem>) msg.obj;
                    if (items != null)
                    {
                        siginItems = items;
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    SimpleDateFormat dateFormat;
    SimpleDateFormat timeFormat;
    SimpleDateFormat monthFormat;
    /**
     * Column width in pixels: a quarter of the display width. It is used for the header cells and
     * for each row's cells, so the columns line up.
     */
    int width;
    /**
     * The month being viewed. page, toToday, getShowData and changeTimeText all read or change
     * this same calendar.
     */
    Calendar currentMonthC;
    TextView time_text;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.my_sigin_activity);
        dateFormat = new SimpleDateFormat("MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm");
        monthFormat = new SimpleDateFormat("yyyy年MM月");
        currentMonthC = Calendar.getInstance();
        adapter = new MyAdapter();
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // For example, a 1080-pixel-wide display gives 270 pixels per column.
        width = wm.getDefaultDisplay().getWidth() / 4;
        initTitle();
        // initView must run before the adapter is attached because it assigns sigin_list. It must
        // also run after width is set, since it uses width.
        initView();

        sigin_list.setAdapter(adapter);
        getShowData();
    }

    private void initTitle()
    {
        tv_title = (SpdTextView) findViewById(R.id.tv_title);
        Bundle bundleData = getIntent().getExtras();
        if (bundleData != null)
        {
            if (!TextUtils.isEmpty(bundleData.getString("titleName")))
            {
                tv_title.setText(bundleData.getString("titleName"));
            }
            else
            {
                tv_title.setText(getString(R.string.my_signin_record));
            }
        }
        else
        {
            tv_title.setText(getString(R.string.my_signin_record));
        }
    }

    public void toToday(View view)
    {
        // Replaces the calendar with the current date, so paging then starts again from this
        // month.
        currentMonthC = Calendar.getInstance();
        getShowData();
    }

    public void page(View view)
    {
        // Calendar.add carries over into the year: going back from January gives December of the
        // previous year. Any other view id leaves the month as it is but still fetches again.
        switch (view.getId())
        {
            case R.id.pre_page:
                currentMonthC.add(Calendar.MONTH, -1);
                break;
            case R.id.next_page:
                currentMonthC.add(Calendar.MONTH, 1);
                break;
        }
        getShowData();
    }

    private void getShowData()
    {
        changeTimeText();
        // Calendar.MONTH counts from zero, so the + 1 sends the month as 1 to 12 along with the
        // four-digit year.
        HttpClient.HttpType(handler, 1, ReqParam.wifiSigninReport,
                String.valueOf(currentMonthC.get(Calendar.YEAR)),
                String.valueOf(currentMonthC.get(Calendar.MONTH) + 1));// 如果是4月，这里得到的是3
    }

    public void back(View view)
    {
        finish();
    }

    private void initView()
    {
        sigin_list = (ListView) findViewById(R.id.sigin_list);
        sigin_text = (TextView) findViewById(R.id.sigin_text);
        date_text = (TextView) findViewById(R.id.date_text);
        logout_text = (TextView) findViewById(R.id.logout_text);
        status_text = (TextView) findViewById(R.id.status_text);
        time_text = (TextView) findViewById(R.id.time_text);

        sigin_text.setWidth(width);
        date_text.setWidth(width);
        logout_text.setWidth(width);
        status_text.setWidth(width);
    }

    private void changeTimeText()
    {
        Date date = currentMonthC.getTime();
        time_text.setText(monthFormat.format(date));
    }

    List<SiginItem> siginItems;

    class MyAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            // Returns 0 rows until the first response sets siginItems.
            return siginItems == null ? 0 : siginItems.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            Holder holder;
            // A row view is inflated and its holder built only when there is no view to recycle.
            // The widths are set once here, and recycled views keep them.
            if (convertView == null)
            {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.sigin_item, null);
                holder.date = (TextView) convertView.findViewById(R.id.date);
                holder.sigin_time = (TextView) convertView
                        .findViewById(R.id.sigin_time);
                holder.logout_time = (TextView) convertView
                        .findViewById(R.id.logout_time);
                holder.status = (ImageView) convertView
                        .findViewById(R.id.status);
                holder.date.setWidth(width);
                holder.sigin_time.setWidth(width);
                holder.logout_time.setWidth(width);
                holder.status.getLayoutParams().width = width;
                convertView.setTag(holder);
            }
            else
            {
                holder = (Holder) convertView.getTag();
            }
            SiginItem siginItem = siginItems.get(position);

            // The pattern must match the string that UTCtimeTranslate returns. If parsing fails,
            // the stack trace is printed and the cell keeps whatever text the recycled view
            // already showed.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS");

            if (!TextUtils.isEmpty(siginItem.CreateDate))
            {
                String utcCreateTime = DateFormatUtil.UTCtimeTranslate(siginItem.CreateDate);
                try
                {
                    Date utcCreateDate = sdf.parse(utcCreateTime);
                    String createDateText = dateFormat.format(utcCreateDate);
                    //星期几
                    Calendar utcCal = Calendar.getInstance();
                    utcCal.setTime(utcCreateDate);
                    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). getDateOfWeek maps this
                    // number to the weekday text.
                    int dateOfWeek = utcCal.get(Calendar.DAY_OF_WEEK);
                    String week = DateFormatUtil.getDateOfWeek(dateOfWeek);

                    // For example, a record on 15 April shows as "04-15" followed by a space and
                    // the weekday text.
                    holder.date.setText(createDateText + " " + week);
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                holder.date.setText("--");
            }

            if (!TextUtils.isEmpty(siginItem.StartDate))
            {
                String utcCreateTime = DateFormatUtil.UTCtimeTranslate(siginItem.StartDate);
                try
                {
                    Date utcCreateDate = sdf.parse(utcCreateTime);
                    // Only hours and minutes are shown, e.g. 08:30. The date part is already in
                    // the first column.
                    String createDateText = timeFormat.format(utcCreateDate);
                    Calendar utcCal = Calendar.getInstance();
                    utcCal.setTime(utcCreateDate);
                    holder.sigin_time.setText(createDateText);
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                holder.sigin_time.setText("--");
            }

            if (!TextUtils.isEmpty(siginItem.EndDate))
            {
                String utcCreateTime = DateFormatUtil.UTCtimeTranslate(siginItem.EndDate);
                try
                {
                    // The sign-out time is parsed and formatted the same way as the sign-in time.
                    // An empty EndDate shows "--" instead.
                    Date utcCreateDate = sdf.parse(utcCreateTime);
                    String createDateText = timeFormat.format(utcCreateDate);
                    Calendar utcCal = Calendar.getInstance();
                    utcCal.setTime(utcCreateDate);
                    holder.logout_time.setText(createDateText);
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                holder.logout_time.setText("--");
            }

            // The icon is green only when both InStatus and OutStatus equal 1. Any other pair,
            // such as InStatus 1 with OutStatus 0, shows red.
            if (siginItem.InStatus == 1 && siginItem.OutStatus == 1)
            {
                holder.status.setImageResource(R.drawable.sigin_green);
            }
            else
            {
                holder.status.setImageResource(R.drawable.sigin_red);
            }
            return convertView;
        }

        /**
         * Holds one row's views. It is stored in the row's tag, so findViewById runs once per
         * inflated row, not on every bind.
         */
        class Holder
        {
            TextView date, sigin_time, logout_time;
            ImageView status;
        }

    }

}
