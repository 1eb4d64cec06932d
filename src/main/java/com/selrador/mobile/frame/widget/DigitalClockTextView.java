/*
 * Text view that shows the current time plus an adjustable offset, formatted with a Joda pattern
 * and refreshed once per second while attached to a window. onAttachedToWindow creates a handler
 * and a ticker that formats the time, sets the text and reposts itself at the next whole second;
 * onDetachedFromWindow removes the pending tick.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

import org.joda.time.DateTime;

/**
 * 每秒刷新一次的时钟文本，可设置时间偏移
 */
public class DigitalClockTextView extends TextView {

    private Calendar mCalendar;

    private String mFormat = "HH:mm:ss";

    private Handler mHandler;


    private Runnable mTicker;


    private static final String TAG="DigitalClock";


    /**
     * Milliseconds added to the system clock before formatting; a change shows at the next tick.
     */
    private long offset;


    public DigitalClockTextView(Context context) {
        super(context);
        initClock(context);
    }

    public DigitalClockTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClock(context);
    }

    private void initClock(Context context) {

        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler = new Handler();

        mTicker = new Runnable() {
            public void run() {
                mCalendar.setTimeInMillis(System.currentTimeMillis() + offset);
                // Calendar months start at 0 and Joda months at 1, hence the +1; milliseconds are
                // dropped.
                DateTime mDateTime=new DateTime(mCalendar.get(Calendar.YEAR),mCalendar.get(Calendar.MONTH)+1,mCalendar.get(Calendar.DAY_OF_MONTH),mCalendar.get(Calendar.HOUR_OF_DAY),mCalendar.get(Calendar.MINUTE),mCalendar.get(Calendar.SECOND));
                String text=mDateTime.toString(mFormat);
                setText(text);
                invalidate();
                long now = SystemClock.uptimeMillis();
                // The delay to the next wall-clock second is added to the uptime clock that
                // postAtTime uses: at a wall time ending in .300 seconds the next tick comes 700
                // ms later.
                long next = now + (1000 - System.currentTimeMillis() % 1000);
                mHandler.postAtTime(mTicker, next);
            }
        };
        mTicker.run();
    }

    /**
     * 设置时间偏移（毫秒），默认偏移0
     *
     * @param OffsetTimeMillis
     */
    public void  resetTime(long OffsetTimeMillis) {
          offset=OffsetTimeMillis;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this removal the ticker would keep reposting itself after the view leaves the
        // window.
        mHandler.removeCallbacks(mTicker);
    }

    /**
     * Read by the ticker, so a new pattern applies from the next tick.
     */
    public void setFormat(String format){
         this.mFormat=format;
    }

}
