/*
 * Runs the final reset step. Each time the page becomes visible it copies the server URL and the
 * chosen account from the host FindPasswordActivity. Submit checks the two password fields, then
 * posts the MD5 hash of the password with CompanyCode and UserCode to ModifyPwd on that server. A
 * reply with status 200 moves the pager to page 3. The back link restores the find-password title
 * and returns to page 1, and the server text dials a fixed number after a CALL_PHONE check.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.login.FindPasswordActivity;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utils.UtilTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进入系统重置密码的界面
 */
public class FindPasswordSettingFragment extends Fragment {

    private TextView laststep;
    private EditText pass1, pass2;
    private Button submit;
    private ViewPager Views;

    private Context context;

    /**
     * Copied from the activity in initData; only CompanyCode and UserCode go into the request.
     */
    private String CompanyName, CompanyCode, UserCode, UserName;

    /**
     * Base URL that the code step built from its verification reply and stored on the activity.
     */
    private String url;
    public static int mCallPhonePermissionRequestCode = 100;

    public static FindPasswordSettingFragment getInstance(Context context, ViewPager views) {
        FindPasswordSettingFragment sfFragment = new FindPasswordSettingFragment();
        sfFragment.Views = views;
        sfFragment.context = context;
        return sfFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_findpassword3, null);
        if (context == null) context = getActivity();
        if (Views == null && container instanceof ViewPager) Views = (ViewPager) container;
        initView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads on each showing so a different account picked on the result page is used.
        if (isVisibleToUser) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending replies so a late one can't move the pager after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void initData() {
        FindPasswordActivity activity = (FindPasswordActivity) getActivity();
        activity.setTitle(R.string.setting_password);
        url = activity.url;
        CompanyName = activity.CompanyName;
        CompanyCode = activity.CompanyCode;
        UserCode = activity.UserCode;
        UserName = activity.UserName;
    }

    private void initView(View view) {
        TextView txt_server = (TextView) view.findViewById(R.id.txt_server);
        txt_server.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((FragmentActivity) context, new String[]{android.Manifest.permission.CALL_PHONE}, mCallPhonePermissionRequestCode);
                } else {
                    callPhone();
                }
            }
        });

        laststep = (TextView) view.findViewById(R.id.laststep);
        laststep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FindPasswordActivity) getActivity()).setTitle(R.string.find_password_title);
                Views.setCurrentItem(1);
            }
        });

        pass1 = (EditText) view.findViewById(R.id.edt_password);
        pass2 = (EditText) view.findViewById(R.id.edt_password2);
        submit = (Button) view.findViewById(R.id.btn_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password1 = pass1.getText().toString().trim();
                String password2 = pass2.getText().toString().trim();
                // Either field shorter than 6 characters after trimming shows error1. Empty input
                // fails here too, so the next branch in practice catches only a mismatch, for
                // example "abcdef" against "abcdeg".
                if (password2.length() < 6 || password1.length() < 6) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.input_password_error1), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password1) || TextUtils.isEmpty(password2) || !password1.equals(password2)) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.input_password_error2), Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject json = new JSONObject();
                    try {
                        // Only the hash is sent. It is computed on the trimmed text, so leading
                        // and trailing spaces are not part of the password.
                        String md5Encode = MD5Util.MD5Encode(password2, "UTF-8");
                        json.put("CompanyCode", CompanyCode);
                        json.put("UserCode", UserCode);
                        json.put("Password", md5Encode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // what 1 matches the handler's only case. null is passed where the other
                    // requests pass a bean class. Submit is not disabled while the request is
                    // pending.
                    HttpClient.httpPost(handler, 1, url + "/api/User/V1/ModifyPwd", json.toString(), null, true, false);
                }
            }
        });

    }

    /**
     * 打开电话程序拨打电话
     */
    private void callPhone() {
        // Places the call directly; the permission was checked in the click listener.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
        if (UtilTool.isExterProgramResponse(intent, context)) {
            // 直接拨出电话
            context.startActivity(intent);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A reply with any status other than 200 leaves the page as it is and shows
                    // nothing.
                    if (msg.arg1 == 200) {
                        UtilTool.inputLose(context, pass1);
                        Views.setCurrentItem(3);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
