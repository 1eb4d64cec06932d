/*
 * Runs the first find-password step with one input field and one button that switch between two
 * stages, tracked by btnStatus. In stage 0 the field takes a phone number and the button requests
 * a verification code. A reply with status 200 stores the returned FindPassWord in data, moves to
 * stage 1 and clears the field for the code. In stage 1 the button posts the code, the phone and
 * data.Guid to a server built from data, and stores that base URL on the host
 * FindPasswordActivity. A reply with status 200 replaces the activity's access list, resets to
 * stage 0 and moves the pager to page 1.
 */
package com.selrador.mobile.fragment.findpassword;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.login.FindPasswordActivity;
import com.selrador.mobile.bean.login.FindPassWord;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.utils.PatternUtils;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入手机号和验证码的界面
 */
public class FindPasswordCodeFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by getInstance or, failing that, taken from the container in onCreateView; after a
     * successful account query it moves to page 1.
     */
    private ViewPager Views;
    private TextView serverPhone;
    /**
     * Static, so every instance shares it; getInstance sets it and onCreateView overwrites it with
     * the host activity.
     */
    private static Context context;
    public EditText input;
    public Button commit;
    private String phone, code;
    /**
     * 0 means the button requests a code for the phone number and 1 means it submits the code;
     * only the handler changes it after a status-200 reply.
     */
    public int btnStatus;
    /**
     * Reply to the code request; its Guid, ServerName and Port build the stage-1 request, so stage
     * 1 depends on this being set before btnStatus becomes 1.
     */
    private FindPassWord data;
    private List<FindPassWord> resutData;
    /**
     * Request code sent with the CALL_PHONE permission request so the result can be matched to it.
     */
    public static int mCallPhonePermissionRequestCode = 100;
    /**
     * Fields are assigned directly instead of through arguments, so a fragment the system
     * recreates has none of them; onCreateView falls back to getActivity and the container.
     */
    public static FindPasswordCodeFragment getInstance(Context context, ViewPager views) {
        FindPasswordCodeFragment sfFragment = new FindPasswordCodeFragment();
        sfFragment.Views = views;
        FindPasswordCodeFragment.context = context;
        return sfFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_findpassword1, null);
        context = getActivity();
        if (Views == null && container instanceof ViewPager) {
            Views = (ViewPager) container;
        }
        initView(view);
        return view;
    }

    private void initView(View v) {
        input = (EditText) v.findViewById(R.id.edt_input);
        input.setOnClickListener(this);
        commit = (Button) v.findViewById(R.id.btn_get);
        commit.setOnClickListener(this);
        serverPhone = (TextView) v.findViewById(R.id.txt_server);
        serverPhone.setOnClickListener(this);
    }

    /**
     * Returns the form to the phone stage and refills it with the last phone number entered.
     */
    public void setGetCode() {
        input.setText(phone);
        input.setHint(context.getResources().getString(R.string.find_password_phone_hint));
        commit.setText(context.getResources().getString(R.string.common_getcode));
    }

    /**
     * Empties the field so the user can type the code.
     */
    public void setSubmit() {
        input.setText("");
        input.setHint(context.getResources().getString(R.string.find_password_code_hint));
        commit.setText(context.getResources().getString(R.string.common_submit));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get:
                switch (btnStatus) {
                    case 0:
                        // An invalid number only shows a toast: the button stays enabled and the
                        // stage does not change.
                        phone = input.getText().toString().trim();
                        if (!PatternUtils.isMobileNumber2(phone)) {
                            Toast.makeText(context, getActivity().getResources().getString(R.string.guest_err_mobile), Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // Stays disabled until the handler receives the reply, which blocks
                        // duplicate requests while one is pending.
                        commit.setEnabled(false);
                        // The body is the bare trimmed phone string, not JSON, and the reply is
                        // read as FindPassWord; the handler gets it with what 0.
                        HttpClient.httpPost(handler, 0, "http://api.example:36010/api/Register/VerifyCode", input.getText().toString().trim(), FindPassWord.class, false, false);
                        break;
                    case 1:
                        code = input.getText().toString().trim();
                        if (TextUtils.isEmpty(code)) {
                            Toast.makeText(context, "验证码未填写", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        JSONObject json = new JSONObject();
                        try {
                            json.put("CheckCode", code);
                            json.put("MobilePhone",phone);
                            // Sends the Guid from the stage-0 reply so the server can match this
                            // code to that request.
                            json.put("Guid",data.Guid);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        commit.setEnabled(false);
                        String url="http://"+data.ServerName+":"+data.Port;
                        FindPasswordActivity ac=(FindPasswordActivity) getActivity();
                        ac.url=url;
                        HttpClient.httpPost(handler, 1,url+"/api/User/V1/QueryAccount", json.toString(), FindPassWord.class, true, false);
                        break;
                }
                break;
            case R.id.txt_server:
                // ACTION_CALL needs CALL_PHONE, so the first tap only asks for permission and a
                // later tap dials.
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((FragmentActivity) context, new String[]{android.Manifest.permission.CALL_PHONE}, mCallPhonePermissionRequestCode);
                } else {
                    callPhone();
                }
                break;
        }
    }
    /**
     * 打开电话程序拨打电话
     */
    public void callPhone() {
        // ACTION_CALL places the call directly instead of opening the dialer with the number
        // filled in.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
        if (UtilTool.isExterProgramResponse(intent, context)) {
            // 直接拨出电话
            context.startActivity(intent);
        }
    }
    // 0：获取验证码的返回；1：查询账号的返回
    private Handler handler = new Handler() {
        // arg1 carries the reply status and only 200 advances the flow. The button is re-enabled
        // after every reply except the detached case below, so the user can retry.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if(msg.arg1==200){
                        if(data==null){
                            data=new FindPassWord();
                        }
                        // The class passed to httpPost for what 0 was FindPassWord, so obj is read
                        // as that bean.
                        data=(FindPassWord) msg.obj;
                        btnStatus=1;
                        setSubmit();
                    }
                    commit.setEnabled(true);
                    break;
                case 1:
                    if(msg.arg1==200){
                        if(resutData==null){
                            resutData=new ArrayList<>();
                        }
                        // For the account query, obj is read as a list with one FindPassWord for
                        // each matching account.
                        resutData=(List<FindPassWord>) msg.obj;
                        FindPasswordActivity ac=(FindPasswordActivity)getActivity();
                        // If the fragment is detached, this break leaves the switch, so the button
                        // stays disabled.
                        if (ac == null) {
                            break;
                        }
                        // Empties the old list and then replaces it; the result page builds its
                        // rows from access.
                        ac.access.clear();
                        ac.access=resutData;
                        btnStatus=0;
                        setGetCode();
                        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard before the page changes.
                        im.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                        // Runs only after access holds the new accounts, so the next page can list
                        // them.
                        Views.setCurrentItem(1);
                    }
                    commit.setEnabled(true);
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
