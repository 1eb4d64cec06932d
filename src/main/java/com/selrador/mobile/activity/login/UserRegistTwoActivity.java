/*
 * Second registration step: sends an SMS code to a phone number and checks the code the user types
 * before moving on. On first creation, getSMSCode requests the SMS and starts a 120-second
 * countdown on the resend button, driven by runnable, which reposts itself every second on
 * mHandler. The server's reply to the send request is kept as verifyCode, and together with the
 * typed code it forms the path of the check request; only a reply of "1" passes. After a pass,
 * isActive chooses between posting an activate-company request, whose success opens LoginActivity,
 * and opening UserRegistThreeActivity as a phone registration.
 */
package com.selrador.mobile.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * 验证手机号
 */
public class UserRegistTwoActivity extends BaseActivity {

    /**
     * Send/resend button that shows the countdown; it stays disabled while the countdown runs.
     */
    private SpdTextView time_run;

    private EditText num_edit;

    private SpdTextView phone_numText;

    private String phone_num;
    private String companyName;
    private String userName;
    /**
     * When true, a passed check activates a company with companyName and userName instead of
     * continuing registration.
     */
    private boolean isActive;

    public static final int NET_SMSCODE = 1;
    public static final int NET_ACTIVE = 2;
    /**
     * Token returned by the send-code request; it stays empty until that reply arrives, and
     * next_step refuses to go on while it is empty.
     */
    private String verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_regist_two);
        time_run = (SpdTextView) findViewById(R.id.time_run);
        num_edit = (EditText) findViewById(R.id.num_edit);
        phone_numText = (SpdTextView) findViewById(R.id.phone_num);
        Intent intent = getIntent();
        if (savedInstanceState == null) {
            phone_num = intent.getStringExtra("phone_num");
            companyName = intent.getStringExtra("companyName");
            userName = intent.getStringExtra("userName");
            isActive = intent.getBooleanExtra("isActive", false);
        } else {
            phone_num = savedInstanceState.getString("phone_num");
            verifyCode = savedInstanceState.getString("verifyCode");
            companyName = savedInstanceState.getString("companyName");
            userName = savedInstanceState.getString("userName");
            isActive = savedInstanceState.getBoolean("isActive", false);
            // On restore, the number is shown here; on first creation, getSMSCode shows it.
            phone_numText.setText(phone_num);
        }
        // The SMS is sent only on first creation, so recreating the activity, for example on
        // rotation, does not send another code.
        if (savedInstanceState == null) {
            getSMSCode();
        }
    }

    /**
     * 获取验证短信
     */
    private void getSMSCode() {
        // An empty number does nothing at all, while a non-mobile number only shows a toast;
        // neither starts the countdown.
        if (!TextUtils.isEmpty(phone_num)) {
            if (UtilTool.isMobile(phone_num)) {
                phone_numText.setText(phone_num);
                String url = "http://cloud.example:36010/api/Register/SendRegisterCode";
                HttpClient.httpPost(mHandler, NET_SMSCODE, url, phone_num, null, false, false);
                time_run.setEnabled(false);
                // With a delay of 0, the first tick runs at once and shows 120.
                mCnt = 120;
                mHandler.postDelayed(runnable, 0);
            } else {
                UtilTool.toastShow(this, getString(R.string.please_enter_a_valid_phone_number));
            }
        }
    }

    /**
     * 设置短信按钮可用
     */
    public void enableText() {
        // Called when sending fails: it stops the countdown and lets the user ask again right
        // away.
        mHandler.removeCallbacks(runnable);
        time_run.setText(R.string.guest_get_sms);
        time_run.setEnabled(true);
    }

    public void back(View view) {
        finish();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_step:  // 下一步
                if (TextUtils.isEmpty(verifyCode)) {
                    UtilTool.toastShow(this, "服务器验证失败，请重试");
                    return;
                }
                String checkCode = num_edit.getText().toString();
                if (TextUtils.isEmpty(checkCode)) {
                    UtilTool.toastShow(this, "请输入验证码");
                    return;
                }
                StringBuffer url = new StringBuffer("http://cloud.example:36010/api/Register/CheckRegisterCode");
                // The request path is the check URL followed by /verifyCode/checkCode; for
                // example, token "ab12" and code "5678" give ".../CheckRegisterCode/ab12/5678".
                url.append("/").append(verifyCode).append("/").append(checkCode);
                String result = (String) HttpClient.httpGet(url.toString(), null, false);
                // Only the exact string "1" passes; a null reply or any other text shows
                // check_code_wrong.
                if (!TextUtils.isEmpty(result) && "1".equals(result)) {
                    if (isActive) {
                        JSONObject postParam = new JSONObject();
                        try {
                            postParam.put("CompanyName", companyName);
                            postParam.put("MobilePhone", phone_num);
                            postParam.put("UserName", userName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The JSON body carries CompanyName, MobilePhone and UserName, and the
                        // reply comes back to mHandler as NET_ACTIVE.
                        HttpClient.HttpType(mHandler, NET_ACTIVE, ReqParam.activeCompany, postParam.toString());
                    } else {
                        Intent intent = new Intent(this, UserRegistThreeActivity.class);
                        intent.putExtra("phone_num", phone_num);
                        // This tells step three it is a phone registration, so its second box asks
                        // for an optional email.
                        intent.putExtra("phone_regist", true);
                        startActivity(intent);
                    }
                } else {
                    UtilTool.toastShow(this, getString(R.string.check_code_wrong));
                }
                break;
            case R.id.time_run: // 获取短信
                getSMSCode();
                break;
        }
    }

    /**
     * Seconds left on the countdown; runnable decrements it after each tick.
     */
    private int mCnt;
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case NET_SMSCODE:
                    String result = (String) msg.obj;
                    // A null body or a non-200 status cancels the countdown and re-enables the
                    // button so the user can retry.
                    if (result == null || msg.arg1 != HttpURLConnection.HTTP_OK) {
                        enableText();
                    } else {
                        verifyCode = result;
                    }
                    break;
                case NET_ACTIVE:
                    // A failed activation reply leaves the screen unchanged.
                    if (msg.arg1 == HttpURLConnection.HTTP_OK) {

                        Intent loginIntent = new Intent(UserRegistTwoActivity.this, LoginActivity.class);
                        UserRegistTwoActivity.this.startActivity(loginIntent);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("verifyCode", verifyCode);
        outState.putString("phone_num", phone_num);
        outState.putString("companyName", companyName);
        outState.putString("userName", userName);
        outState.putBoolean("isActive", isActive);
        super.onSaveInstanceState(outState);
    }


    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: 120 shows "120" plus the label, and so on down to 1; at 0 the original label
            // returns and the button is enabled. mCnt then drops to -1 and nothing more is posted.
            if (mCnt > 0) {
                mHandler.postDelayed(this, 1000);
                String str = mCnt + "" + getString(R.string.guest_reget_idcode);
                time_run.setText(str);
            } else {
                time_run.setText(R.string.guest_get_sms);
                time_run.setEnabled(true);
            }
            mCnt--;
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the runnable and all pending messages stops countdown ticks and network replies
        // from touching views after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
