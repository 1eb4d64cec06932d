/*
 * Shows four switches for push notifications: receive messages, sound, vibration and night-time
 * quiet. Each switch starts from an int flag on the shared Company instance, where 1 means on.
 * Turning a switch writes 1 or 0 back to that field and then posts all four flags together through
 * requestSettingPush. The server reply goes to a handler that takes no action on it, so the
 * switches and Company keep the new values whatever the reply says.
 */
package com.selrador.mobile.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.widget.CustomFontTextView;
import com.selrador.mobile.widget.SlipButton;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.ywim.config.NotificationHelperConfig;

import org.json.JSONObject;

/**
 * @Description 通知设置
 * @ClassName UserPushSettingActivity
 */
public class UserPushSettingActivity extends BaseActivity {

    /**
     * Explanation texts placed under the sound/vibration switches and the night-quiet switch.
     */
    private String tip2 = "当100%目标再运行时，你可以设置是否需要声音或者振动。";
    private String tip3 = "开启后，在22:00到8:00间收到消息，手机不会振动与发出提示音。";
    private SlipButton mSlipButton1;
    private SlipButton mSlipButton2;
    private SlipButton mSlipButton3;
    private SlipButton mSlipButton4;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setting);
        context = UserPushSettingActivity.this;
        intiTextView();
        InitSlipButton();
    }

    /**
     * 初始化 SlipButton
     */
    private void InitSlipButton() {
        initMessageNeedReceive();

        initSoundState();

        initVibrator();

        initNeedQuiet();
    }

    private void initNeedQuiet() {
        mSlipButton4 = (SlipButton) this
                .findViewById(R.id.sbtn_night);
        // Any value other than 1, including 0, shows the switch as off.
        boolean b = Company.getInstance().NightNotPush==1;
        mSlipButton4.setCheck(b);

        // The listener is attached after setCheck, so the initial state is set before any change
        // handler exists.
        mSlipButton4
                .SetOnChangedListener(new SlipButton.OnChangedListener() {
                    @Override
                    public void OnChanged(boolean CheckState) {
                        // The flag is written before the request, because requestSettingPush reads
                        // all four values from Company.
                        Company.getInstance().NightNotPush = CheckState?1:0;
                        requestSettingPush();
                    }
                });
    }

    private void initVibrator() {
        mSlipButton3 = (SlipButton) findViewById(R.id.sbtn_shock);
        boolean b =Company.getInstance().Vibration==1;
        mSlipButton3.setCheck(b);
        mSlipButton3
                .SetOnChangedListener(new SlipButton.OnChangedListener() {
                    @Override
                    public void OnChanged(boolean CheckState) {
                        Company.getInstance().Vibration = CheckState?1:0;
                        requestSettingPush();
                    }
                });
    }

    private void initSoundState() {

        mSlipButton2 = (SlipButton) findViewById(R.id.sbtn_voice);
        boolean b = Company.getInstance().Voice==1;
        mSlipButton2.setCheck(b);
        mSlipButton2
                .SetOnChangedListener(new SlipButton.OnChangedListener() {
                    @Override
                    public void OnChanged(boolean CheckState) {
                        Company.getInstance().Voice = CheckState?1:0;
                        requestSettingPush();
                    }
                });
    }

    private void initMessageNeedReceive() {
        mSlipButton1 = (SlipButton) findViewById(R.id.sbtn_toast);
        boolean b = Company.getInstance().PushMsg==1;
        mSlipButton1.setCheck(b);
        // Runs once when the screen opens, after PushMsg has been read; toggling the switch later
        // does not call it again.
        NotificationHelperConfig.setEnableNotificationByCompany();
        mSlipButton1
                .SetOnChangedListener(new SlipButton.OnChangedListener() {
                    @Override
                    public void OnChanged(boolean CheckState) {
                        Company.getInstance().PushMsg = CheckState?1:0;
                        requestSettingPush();
                    }
                });
    }

    /**
     * 初始化 TextView
     */
    private void intiTextView() {
        SpdTextView mTitle = (SpdTextView) findViewById(R.id.tv_title);
        mTitle.setText(getString(R.string.user_push_setting));

        CustomFontTextView mCustomFontTextView1 = (CustomFontTextView) this.findViewById(R.id.tv_tip1);

        CustomFontTextView mCustomFontTextView2 = (CustomFontTextView)this.findViewById(R.id.tv_tip2);
        mCustomFontTextView2.setText(tip2);

        CustomFontTextView mCustomFontTextView3 = (CustomFontTextView)this.findViewById(R.id.tv_tip3);
        mCustomFontTextView3.setText(tip3);

    }

    public void back(View v) {
        this.finish();
    }


    /**
     * Receives the save request's reply as message 0; no case handles it, and returning false
     * passes the message on to the Handler's own handleMessage.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 推送设置保存
     */
    private void requestSettingPush(){
        // A JSONException from put, or any other exception here, is caught and dropped, so no
        // request is sent and nothing tells the user.
        try {
            JSONObject json = new JSONObject();
            // All four flags are sent on every change, not just the one that moved, e.g.
            // {"PushMsg":1,"Voice":0,"Vibration":1,"NightNotPush":0}.
            json.put("PushMsg", Company.getInstance().PushMsg);  //（int）是否接收推送消息
            json.put("Voice", Company.getInstance().Voice);//（int）声音
            json.put("Vibration", Company.getInstance().Vibration);//（int）振动
            json.put("NightNotPush", Company.getInstance().NightNotPush);//（int）夜间免打扰

            // Message code 0 tags the reply for the handler above.
            HttpClient.HttpType(handler, 0, ReqParam.userPushSettingPost, json.toString());
        }
        catch (Exception e){}
    }

}
