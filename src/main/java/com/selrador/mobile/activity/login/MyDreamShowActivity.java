/*
 * Shows the saved first dream image behind a five-second countdown. When the countdown ends, the
 * user taps the countdown area or presses Back, it sends the "com.selrador.mobile.gomain"
 * broadcast and finishes itself one second later through the handler. setting() stops the
 * countdown and opens MyDreamEditActivity; isFirstLoaded then makes onResume send the broadcast
 * when the user comes back.
 */
package com.selrador.mobile.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.MyDreamConstants;
import com.selrador.mobile.utils.UtilTool;

public class MyDreamShowActivity extends BaseActivity {

    private Context mContext;
    private ImageView ivDreamBg;
    private CountDownTimer timer;
    private TextView tvRemainingTime;
    /**
     * Set when the user interrupts the countdown; onResume then sends the broadcast.
     */
    private boolean isFirstLoaded;
    /**
     * Message 0, posted one second after the broadcast, finishes this activity.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    finish();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_dream_pager);
        initViews();
        startTimer();
    }


    @Override
    protected void onResume() {
        // onResume also runs right after onCreate; the flag is false then, so no broadcast is sent
        // on the first display.
        if (isFirstLoaded) {
            sendGoMainActivityBroad();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending finish message so it cannot reach a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    private void startTimer() {
        startCountDownTime(5);
    }

    private void initViews() {
        ivDreamBg = (ImageView) findViewById(R.id.iv_dream_bg);
        tvRemainingTime = (TextView) findViewById(R.id.remaining_time);
        findViewById(R.id.timeContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirstLoaded = true;
                timer.cancel();
                sendGoMainActivityBroad();
            }
        });
        MyDreamConstants.getSharedPreferencesImage(ivDreamBg);
    }

    private void startCountDownTime(long time) {
        // 5 becomes 5000 ms with a tick every 1000 ms; the label shows whole seconds left, e.g.
        // 3200 ms gives "3秒".
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvRemainingTime.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                sendGoMainActivityBroad();
            }
        };
        timer.start();
    }

    public void setting(View view) {
        // Acts only once startTimer has created the timer.
        if (null != timer) {
            isFirstLoaded = true;
            timer.cancel();
            UtilTool.startActivity(mContext, MyDreamEditActivity.class);
        }
    }

    private void sendGoMainActivityBroad() {
        Intent goMainIntent = new Intent();
        goMainIntent.setAction("com.selrador.mobile.gomain");
        sendBroadcast(goMainIntent);
        // Finishing is delayed 1000 ms after the broadcast instead of happening right away.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not close the screen at once; the delayed message
        // finishes it.
        timer.cancel();
        sendGoMainActivityBroad();
    }
}
