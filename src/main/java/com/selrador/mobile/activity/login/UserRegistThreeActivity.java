/*
 * Collects the contact name, an email or mobile number, the company name, industry, company
 * account and invite code for a new company, checks them, and posts them as JSON to the
 * company-registration endpoint. The phone_regist flag comes from the launching intent or from
 * restored state. It decides what the second edit box holds: an optional email when registering by
 * phone, or a required mobile number otherwise, with the email then taken from the intent. verify
 * fills the shared AddCompany object and disables the submit button. The reply arrives on
 * mHandler, which re-enables the button and, on success, hands the returned company code, user
 * code and password to UserRegistFourActivity before closing this screen.
 */
package com.selrador.mobile.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.selectthings.IndustryListActivity;
import com.selrador.mobile.bean.others.AddCompany;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.utils.UtilTool;

import java.net.HttpURLConnection;

/**
 * 填写公司资料
 */
public class UserRegistThreeActivity extends BaseActivity {

    /**
     * Disabled while a registration request is in flight and re-enabled by mHandler whatever the
     * reply, so a second tap cannot post the form twice.
     */
    private Button commit_data;

    private EditText name_edit;

    private EditText email_edit;

    private EditText company_name;

    /**
     * onClick opens IndustryListActivity when this view is clicked, and onActivityResult writes
     * the chosen industry back into it.
     */
    private EditText company_industry;

    private EditText company_code;

    private EditText verification_code_invite;

    /**
     * Phone number handed over by the previous step; it is sent as the company mobile only when
     * phone_regist is true.
     */
    private String phone_num;

    /**
     * Request body reused for every submission; verify sets each of its fields again before each
     * post, so earlier values never leak into a retry.
     */
    private AddCompany company;

    /**
     * Email passed in by the caller; it is sent as the company email only on the
     * email-registration path, where phone_regist is false.
     */
    private String company_email;

    /**
     * True for phone registration; it switches the second edit box between email and mobile input
     * and is forwarded to the next step.
     */
    private boolean phone_regist;

    private static final int COMPANYREGIST_RESULT = 1;

    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_regist_three);
        // A fresh start reads the three values from the intent; after recreation they come from
        // the bundle written in onSaveInstanceState, so the keys in both places must match.
        if (savedInstanceState == null) {
            phone_num = getIntent().getStringExtra("phone_num");
            phone_regist = getIntent().getBooleanExtra("phone_regist", false);
            company_email = getIntent().getStringExtra("company_email");
        } else {
            phone_num = savedInstanceState.getString("phone_num");
            company_email = savedInstanceState.getString("company_email");
            phone_regist = savedInstanceState.getBoolean("phone_regist");
        }
        company = new AddCompany();

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case COMPANYREGIST_RESULT:
                        commit_data.setEnabled(true);
                        // On HTTP 200, msg.obj is the parsed CompanyResult; otherwise it is an
                        // error string, and an empty one falls back to the generic regist_failed
                        // text.
                        if (msg.arg1 == HttpURLConnection.HTTP_OK) {
                            CompanyResult commandResult = (CompanyResult) msg.obj;
                            if (commandResult != null) {
                                Intent intent = new Intent(
                                        UserRegistThreeActivity.this,
                                        UserRegistFourActivity.class);
                                intent.putExtra("companycode",
                                        commandResult.CompanyCode);
                                intent.putExtra("usercode",
                                        commandResult.UserCode);
                                intent.putExtra("password",
                                        commandResult.Password);
                                intent.putExtra("phone_regist", phone_regist);
                                startActivity(intent);
                                // Finishing here means pressing back on step four does not return
                                // to this already-submitted form.
                                finish();
                            } else {
                                UtilTool.toastShow(UserRegistThreeActivity.this,
                                        getString(R.string.regist_failed));
                            }
                        } else {
                            String error = (String) msg.obj;
                            UtilTool.toastShow(UserRegistThreeActivity.this,
                                    TextUtils.isEmpty(error) ? getString(R.string.regist_failed) : error);
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };

        // This must run after phone_regist is set, because findViewById reads it to pick the hint
        // and keyboard of the second box.
        findViewById();


    }

    private void findViewById() {
        commit_data = (Button) findViewById(R.id.commit_data);
        name_edit = (EditText) findViewById(R.id.name_edit);
        email_edit = (EditText) findViewById(R.id.email_edit);
        // On email registration the box asks for a mobile number instead, with a numeric keyboard.
        if (!phone_regist) {
            email_edit.setHint(R.string.mobile_necessary_write);
            email_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        company_name = (EditText) findViewById(R.id.company_name);
        company_industry = (EditText) findViewById(R.id.company_industry);
        company_code = (EditText) findViewById(R.id.company_code);

        verification_code_invite = (EditText) findViewById(R.id.verification_code_invite);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Submit runs verify. The industry field opens the picker with request code 1, and its answer
     * is matched by result code in onActivityResult.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_data:  // 提交注册
                verify();
                break;
            case R.id.company_industry:
                Intent industryIntent = new Intent(this, IndustryListActivity.class);
                startActivityForResult(industryIntent, 1);
        }
    }

    /**
     * 信息校验
     */
    private void verify() {
        // The checks run in a fixed order and stop at the first failure with a toast. For example,
        // a filled name with an empty company name reports only the company name.
        String name = name_edit.getText().toString();
        String email_mobile = email_edit.getText().toString();
        String companyName = company_name.getText().toString();
        String industry = company_industry.getText().toString();
        String companyCode = company_code.getText().toString();
        String verifyInvite = verification_code_invite.getText().toString();

        if (TextUtils.isEmpty(name)) {
            UtilTool.toastShow(this, "姓名不能为空！");
            return;
        }

        if (TextUtils.isEmpty(companyName)) {
            UtilTool.toastShow(this, "公司名称不能为空！");
            return;
        }

        if (TextUtils.isEmpty(industry)) {
            UtilTool.toastShow(this, "所属行业不能为空！");
            return;
        }

        if (TextUtils.isEmpty(companyCode)) {
            UtilTool.toastShow(this, "企业帐号不能为空！");
            return;
        }
        // An account that looks like a mobile number, phone number or email is accepted as is; any
        // other string must get exactly "LEGAL" back from domainCheckLegal.
        if (!UtilTool.isMobile(companyCode) && !UtilTool.isPhone(companyCode)
                && !UtilTool.isEmail(companyCode)) {
            String result = UtilTool.domainCheckLegal(companyCode);
            boolean checkLegal = "LEGAL".equals(result);
            if (!checkLegal) {
                UtilTool.toastShow(this, "企业帐号不合法！");
                return;
            }
        }

        if (phone_regist) {
            // On phone registration the email is optional; an empty string passes and is sent as
            // the email, while a non-empty one must pass isEmail.
            if (!TextUtils.isEmpty(email_mobile)) {
                if (!UtilTool.isEmail(email_mobile)) {
                    UtilTool.toastShow(this, "邮箱格式不正确！");
                    return;
                }
            }
            // 手机注册的把手机注册的邮箱保存起来
            company.setMobilePhone(phone_num);
            company.setEMail(email_mobile);
            company.setMobileRegister(1);
        } else {
            // On email registration the mobile number is required and must pass isMobile; it
            // becomes the company mobile, and the email from the intent is sent alongside it.
            if (!UtilTool.isMobile(email_mobile)) {
                UtilTool.toastShow(this, "手机号码格式不正确！");
                return;
            }
            // 邮箱注册的把手机号保存起来
            company.setMobilePhone(email_mobile);
            company.setEMail(company_email);
            company.setMobileRegister(0);
        }
        company.setInviteCode(verifyInvite);
        company.setPrivateCloud(0);
        company.setName(companyName);
        company.setCode(companyCode);
        company.setCntctName(name);
        company.setIndustry(industry);

        // The button is disabled before posting and re-enabled only when mHandler receives the
        // reply.
        commit_data.setEnabled(false);

        Gson gson = UtilTool.getGsonInstance();
        String postParams = gson.toJson(company);
        String url = "http://cloud.example:36010/api/Register/AddCompany";
        // The reply is delivered to mHandler under COMPANYREGIST_RESULT and parsed as
        // CompanyResult.
        HttpClient.httpPost(mHandler, COMPANYREGIST_RESULT, url, postParams,
                CompanyResult.class, true, true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch tests resultCode, not requestCode; result code 4 is read as an industry
        // choice.
        switch (resultCode) {
            case 4: // 行业选择返回
                String result = data.getStringExtra("result");
                company_industry.setText(result);
                company.setIndustry(result);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys must match the ones read back in onCreate.
        outState.putString("phone_num", phone_num);
        outState.putString("company_email", company_email);
        outState.putBoolean("phone_regist", phone_regist);
        super.onSaveInstanceState(outState);
    }

    /**
     * Reply body of the registration request; its three fields are forwarded as extras to
     * UserRegistFourActivity.
     */
    class CompanyResult {
        public String CompanyCode;

        public String Password;

        public String UserCode;

    }

}
