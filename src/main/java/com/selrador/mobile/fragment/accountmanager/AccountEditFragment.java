/*
 * Shows a form for adding an account to a group or changing a stored account's password, checks
 * the credentials, then saves the account. Pressing the right title button copies the form into
 * postAccountBean and looks up the company code on a worker thread. Back on the UI thread, it
 * posts a password check to the server and port named in the company record. Replies return
 * through ApiHandler by message code: a passed check (reply 1) leads to an add request whose
 * payload depends on type, and a successful add returns to the account list. Each failure path
 * must dismiss the progress dialog and re-enable the button.
 */
package com.selrador.mobile.fragment.accountmanager;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.login.AccountManagerActivity;
import com.selrador.mobile.bean.accountmanager.CompanyAcccountBean;
import com.selrador.mobile.bean.others.AddCompany;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.utiltools.checkutils.AESUtils;
import com.selrador.mobile.utils.AnimUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：账号设置
 */
public class AccountEditFragment extends Fragment implements View.OnClickListener {
    private Context context;
    private View rootView;
    private EditText edt_company_account;
    private EditText edt_user_account;
    private EditText edt_password;
    private SpdTextView tv_title;
    private Button btn_right;
    private LinearLayout ll_company_layout;
    private EditText edt_company_name;
    private AccountManagerActivity mActivity;
    private ApiHandler mApiHandler;
    /**
     * These codes serve both as values of type and as Message.what tags for HTTP replies, so
     * CHECK_PWD uses -1 to stay apart from the three mode values.
     */
    private static final int CHECK_PWD = -1;
    private static final int ADD_FIRST_ACCOUNT = 0;
    private static final int ADD_GROUP_ACCOUNT = 1;
    private static final int EDIT_GROUP_ACCOUNT = 2;
    /**
     * Holds the trimmed form input, filled by isInputValid just before each check.
     */
    private CompanyAcccountBean postAccountBean;
    /**
     * Comes from the "currAccount" entry of the bundle. It supplies GroupID for group adds, its
     * own credentials for a first add, and the values shown when editing.
     */
    private CompanyAcccountBean currAccountBean;
    private Bundle bundle;
    private int type;
    private AlertDialog mLoadingDialog;

    /**
     * The fields are set directly and also copied into the arguments, so onCreate can restore type
     * and bundle if Android recreates the fragment through its no-argument constructor.
     */
    public static AccountEditFragment getInstance(AccountManagerActivity ac, Context context, Bundle bundle, int type) {
        AccountEditFragment fragment = new AccountEditFragment();
        fragment.context = context;
        fragment.mActivity = ac;
        fragment.type = type;
        fragment.bundle = bundle;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBundle("bundle", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApiHandler = new ApiHandler(this);
        postAccountBean = new CompanyAcccountBean();
        if (getArguments() != null) {
            // The current field value is the fallback, so a missing "type" argument keeps what
            // getInstance set.
            type = getArguments().getInt("type", type);
            bundle = getArguments().getBundle("bundle");
        }
        // After recreation mActivity and context are null, so both fall back to the host activity.
        if (mActivity == null && getActivity() instanceof AccountManagerActivity) {
            mActivity = (AccountManagerActivity) getActivity();
        }
        if (context == null) {
            context = getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account_edit, null);
        initBundle();
        initTitle();
        initViews();
        return rootView;
    }

    private void initBundle() {
        if (bundle != null) {
            if (bundle.getSerializable("currAccount") != null) {
                currAccountBean = (CompanyAcccountBean) bundle.getSerializable("currAccount");
            }
        }
    }

    private void initTitle() {
        tv_title = (SpdTextView) rootView.findViewById(R.id.tv_title);
        tv_title.setText(getActivity().getString(R.string.add_accounts));
        // The title defaults to the add text and is switched only in edit mode.
        if (type == EDIT_GROUP_ACCOUNT) {
            tv_title.setText(getActivity().getString(R.string.edit_pwd));
        }
        btn_right = (Button) rootView.findViewById(R.id.btn_right);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText(getActivity().getString(R.string.replace));
        btn_right.setOnClickListener(this);
        rootView.findViewById(R.id.imgBtn_back).setOnClickListener(this);
    }

    private void initViews() {
        edt_company_account = (EditText) rootView.findViewById(R.id.edt_company_account);
        // Company lookup and clearing are attached only when the company code can be typed,
        // because edit mode fills and disables that field.
        if (type != EDIT_GROUP_ACCOUNT) {
            edt_company_account.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus && !TextUtils.isEmpty(edt_company_account.getText().toString().trim())) {
                        final String companyCode = edt_company_account.getText().toString().trim();
                        // The lookup runs on its own thread; its answer is shown on the UI thread
                        // unless the code was changed meanwhile.
                        new Thread() {
                            public void run() {
                                final AddCompany tempCompany = requestCompanyData(companyCode);
                                mApiHandler.post(new Runnable() {
                                    public void run() {
                                        if (tempCompany != null && companyCode.equals(edt_company_account.getText().toString().trim())) {
                                            edt_company_name.setText(tempCompany.getName());
                                            ll_company_layout.setVisibility(View.VISIBLE);
                                            edt_company_name.setEnabled(false);
                                        }
                                    }
                                });
                            }
                        }.start();
                    }
                }
            });
            edt_company_account.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any change to the company code clears and hides a name found for the
                    // previous code, so a stale name is never shown beside a new code.
                    edt_company_name.setText("");
                    ll_company_layout.setVisibility(View.GONE);
                    edt_company_name.setEnabled(false);
                }
            });
        }
        // These views are used by the listeners above, which run on later focus and text events
        // after this assignment.
        ll_company_layout = (LinearLayout) rootView.findViewById(R.id.ll_company_layout);
        edt_company_name = (EditText) rootView.findViewById(R.id.edt_company_name);
        edt_user_account = (EditText) rootView.findViewById(R.id.edt_user_account);
        edt_user_account.setOnClickListener(this);
        // User codes are upper-cased as they are typed.
        edt_user_account.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edt_password = (EditText) rootView.findViewById(R.id.edt_password);
        if (type == EDIT_GROUP_ACCOUNT) {
            setViewsShowData();
        }
    }

    private void setViewsShowData() {
        if (currAccountBean != null) {
            edt_company_account.setText(currAccountBean.CompanyCode);
            edt_company_account.setEnabled(false);
            ll_company_layout.setVisibility(View.VISIBLE);
            edt_company_name.setText(currAccountBean.CompanyName);
            edt_company_name.setEnabled(false);
            edt_user_account.setText(currAccountBean.UserCode);
            edt_user_account.setEnabled(false);
            try {
                // The stored password is decrypted for display; if decryption throws, the field
                // stays empty and the error is only printed.
                edt_password.setText(AESUtils.Decrypt(currAccountBean.Password, AESUtils.Key, AESUtils.IV));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The form counts as valid only when company code, user code and password are all non-empty
     * after trimming; the company name may be empty. On success it also copies the values into
     * postAccountBean, so "  abc " is stored as "abc".
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(edt_user_account.getText().toString().trim())
                || TextUtils.isEmpty(edt_company_account.getText().toString().trim())
                || TextUtils.isEmpty(edt_password.getText().toString().trim())) {
            return false;
        } else {
            postAccountBean.CompanyCode = edt_company_account.getText().toString().trim();//公司代号
            postAccountBean.CompanyName = edt_company_name.getText().toString().trim();//公司名称
            postAccountBean.UserCode = edt_user_account.getText().toString().trim();//用户名（用户代号）
            postAccountBean.Password = edt_password.getText().toString().trim();//密码
            return true;
        }
    }

    private void addAccountResult(Message msg) {
        dismissDialog();
        // Only a 200 status with a non-null body returns to the list; otherwise the user stays on
        // the form with the dialog closed.
        if (msg.arg1 == 200) {
            if (msg.obj != null) {
                mActivity.replaceFrameLayout(AccountListFragment.getInstance(mActivity, context));
            }
        }
    }

    private void dismissDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    //第一个需要添加两个账号
    private String getFirstPostAccount() {
        List<CompanyAcccountBean> addList = new ArrayList<>();
        // The current account's plain password is saved so it can be restored after encoding. The
        // new account's password is replaced in place by its encoded form.
        String currPwd = currAccountBean.Password;
        currAccountBean.Password = AESUtils.encode(currAccountBean.Password, AESUtils.Key, AESUtils.IV);
        addList.add(currAccountBean);
        postAccountBean.Password = AESUtils.encode(postAccountBean.Password, AESUtils.Key, AESUtils.IV);
        addList.add(postAccountBean);
        // The body is a JSON array of two accounts, the existing one first and the new one second.
        String json = UtilTool.getGsonInstance().toJson(addList);
        currAccountBean.Password = currPwd;
        return json;
    }

    //非第一个，只用添加新增账号
    private String getPostAccount() {
        String json = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GroupID", currAccountBean.GroupID);//所属账号组id
            jsonObject.put("CompanyName", postAccountBean.CompanyName);//公司名
            jsonObject.put("UserCode", postAccountBean.UserCode);//用户名
            // The same password is sent twice, AES-encoded as Password and as a lower-case MD5 hex
            // digest as UserPwd.
            jsonObject.put("Password", AESUtils.encode(postAccountBean.Password, AESUtils.Key, AESUtils.IV));//密码（AES加密后的密文）
            jsonObject.put("UserPwd", MD5Util.MD5Encode(postAccountBean.Password, "UTF-8").toLowerCase());//MD5加密
            jsonObject.put("CompanyCode", postAccountBean.CompanyCode);//公司代码
            json = jsonObject.toString();
        } catch (JSONException e) {
            LogUtils.E("klog", e.toString());
            e.printStackTrace();
        }
        return json;
    }

    private void requestCheckPwd() {
        // onClick has already disabled the button and opened the dialog, so this early return must
        // undo both.
        if (!isInputValid()) {
            Toast.makeText(context, "请输入完整帐号信息", Toast.LENGTH_SHORT).show();
            dismissDialog();
            btn_right.setEnabled(true);
            return;
        }
        // The company lookup runs on its own thread; its answer is handled on the UI thread.
        new Thread() {
            public void run() {
                final AddCompany addCompany = requestCompanyData(postAccountBean.CompanyCode);
                mApiHandler.post(new Runnable() {
                    public void run() {
                        if (addCompany != null) {
                            // The looked-up name replaces whatever was in the form before the
                            // payload is built.
                            postAccountBean.CompanyName = addCompany.getName();
                            // The check goes to the company's own server, while the add requests
                            // below go to a fixed service.
                            String checkPwdUrl = "http://" + addCompany.getServerName() + ":" + addCompany.getPort() + "/api/User/V1/CheckUserPwd";
                            HttpClient.httpPost(mApiHandler, CHECK_PWD, checkPwdUrl, getPostAccount(), Integer.class, true, false);
                        } else {
                            // A null record is treated as an unknown company or a failed lookup,
                            // and it ends the flow without a message.
                            dismissDialog();
                            btn_right.setEnabled(true);
                        }
                    }
                });
            }
        }.start();
    }

    //获取公司信息
    private AddCompany requestCompanyData(String companyCode) {
        try {
            companyCode = UtilTool.base64String(companyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://service.example:36010/api/Register/CompanyInfo/" + companyCode;
        return (AddCompany) HttpClient.httpGet(requestUrl, AddCompany.class, true);
    }

    private void requestAddNewAccount(Message msg) {
        // The button is re-enabled whatever the outcome. On success the dialog stays open until
        // addAccountResult dismisses it.
        btn_right.setEnabled(true);
        if (msg.arg1 == 200) {
            // The check reply is an Integer in which 1 means the credentials passed; any other
            // value shows the failure toast.
            if ((int) msg.obj == 1) {
                switch (type) {
                    case ADD_FIRST_ACCOUNT:
                        HttpClient.httpPost(mApiHandler, ADD_FIRST_ACCOUNT, "http://service.example:36010/api/Register/AddMyCompany", getFirstPostAccount(), Integer.class, true, false);
                        break;
                    case ADD_GROUP_ACCOUNT:
                    // An edit is saved through the same add-or-modify call, and its reply is
                    // tagged ADD_GROUP_ACCOUNT so the handler routes it to addAccountResult.
                    case EDIT_GROUP_ACCOUNT:
                        HttpClient.httpPost(mApiHandler, ADD_GROUP_ACCOUNT, "http://service.example:36010/api/Register/AddOrModifyCompany", getPostAccount(), Integer.class, true, false);
                        break;
                }
            } else {
                dismissDialog();
                Toast.makeText(context, "帐号密码校验失败，请检查后重试", Toast.LENGTH_SHORT).show();
            }
        } else {
            dismissDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtn_back:
                // Both actions call inputLose with the password field before changing screens or
                // starting the check.
                UtilTool.inputLose(context, edt_password);
                mActivity.replaceFrameLayout(AccountListFragment.getInstance(mActivity, context));
                break;
            case R.id.btn_right://校验密码
                // Disabling the button blocks repeated taps while the check and add requests are
                // in flight.
                btn_right.setEnabled(false);
                UtilTool.inputLose(context, edt_password);
                mLoadingDialog = AnimUtils.getProgressDialog(mActivity, "账号密码校验中...");
                requestCheckPwd();
                break;
        }
    }

    /**
     * Holds the fragment weakly, so a reply that arrives after the fragment is gone is dropped.
     * Runnables passed to post() skip handleMessage and run regardless.
     */
    private static class ApiHandler extends Handler {
        private WeakReference<AccountEditFragment> weakReference;
        private AccountEditFragment fragment;

        public ApiHandler(AccountEditFragment context) {
            this.weakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            fragment = weakReference.get();
            if (fragment != null) {
                // Routing is by the what code given to HttpClient.httpPost, and codes other than
                // these three are ignored.
                switch (msg.what) {
                    case CHECK_PWD://校验密码
                        fragment.requestAddNewAccount(msg);
                        break;
                    case ADD_FIRST_ACCOUNT://添加第一个账户
                    case ADD_GROUP_ACCOUNT://添加账号
                        fragment.addAccountResult(msg);
                        break;
                }
                super.handleMessage(msg);
            }
        }
    }
}
