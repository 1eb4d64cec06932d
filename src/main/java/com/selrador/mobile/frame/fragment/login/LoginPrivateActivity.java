/*
 * Lets the user sign in to a company's private cloud with a user code and password. Setup picks
 * the company from an intent extra or the current company config, shows its icon and short name,
 * and registers on the EventBus. Submit checks both fields, fills one reused request object and
 * posts it. The response arrives as an event on the main thread: the session key, secret code and
 * system time are copied onto the company, mirrored into the current config when it is the same
 * company, and saved to the database, and the activity then finishes with RESULT_OK.
 */
package com.selrador.mobile.frame.fragment.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAccountLoginControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountPrivateCloud;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPrivateActivity extends BaseActivity {
    @Bind(R.id.activity_login_private_img)
    ImageView imgIcon;
    @Bind(R.id.activity_login_private_tv_companyName)
    TextView tvCompanyName;
    @Bind(R.id.activity_login_private_edit_code)
    EditText editCode;
    @Bind(R.id.activity_login_private_edit_pwd)
    EditText editPwd;
    /**
     * The company the login is for; chosen in initUI, then updated, saved and reloaded by
     * resultLogin.
     */
    private CompanyT privateCompany;
    /**
     * Created once in initUI and refilled by request() on every submit.
     */
    private AccountPrivateCloud.Request request;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login_private;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Pairs with the unregister in reset; without it resultLogin would never receive the login
        // response.
        EventBus.getDefault().register(this);
        request = new AccountPrivateCloud.Request();
        Bundle bundle = getIntent().getExtras();
        // The "bundle_company_id" extra wins. When that key is absent, or there are no extras at
        // all, the current config's CompanyID is used.
        int companyID = 0;
        if (bundle != null) {
            companyID = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
        } else {
            companyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
        }
        privateCompany = DbUtils.query_Company_By_CompanyID(companyID);
        // When the chosen company passes isPrivateCloudInfoNotNull, the user's companies are
        // scanned. The first one with PrivateCloud == 1 that fails that check replaces it. If none
        // matches, or the list is null, the original company stays.
        if (privateCompany.isPrivateCloudInfoNotNull()) {
            List<CompanyT> list = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
            if (list != null) {
                for (CompanyT companyT : list) {
                    if (companyT.PrivateCloud == 1 && !companyT.isPrivateCloudInfoNotNull()) {
                        privateCompany = companyT;
                        break;
                    }
                }
            }
        }
        GlideUtils.getInstance().loadCircularIcon(this, privateCompany.getIconUrl(), R.mipmap.user_default_icon, imgIcon);
        initEditView();
    }

    @Override
    protected void reset() {
        super.reset();
        // Undoes the EventBus registration made in initUI.
        EventBus.getDefault().unregister(this);
    }

    private void initEditView() {
        tvCompanyName.setText(privateCompany.ShortName);
        editPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action submits. The listener returns true for every
                // action, so it consumes them all.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit(editPwd);
                }
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared flag in ActivityManagerUtils whenever this screen is destroyed,
        // whether or not login succeeded.
        ActivityManagerUtils.isPrivateCloudLogin = false;
    }

    public void cancel(View view) {
        // Closes without calling setResult, so the caller does not get RESULT_OK.
        finish();
    }

    public void submit(View view) {
        if (isValid()) {
            request();
        }
    }

    /**
     * Checks the code before the password and stops at the first empty one with its hint toast.
     * Because of trim, input made only of whitespace counts as empty.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(editCode.getText().toString().trim())) {
            ToastUtils.showToast(this, getString(R.string.account_account_hint));
            return false;
        }
        if (TextUtils.isEmpty(editPwd.getText().toString().trim())) {
            ToastUtils.showToast(this, getString(R.string.account_pwd_hint));
            return false;
        }
        return true;
    }

    private void request() {
        // Each field set here is overwritten on every call, so a retry does not reuse these values
        // from an earlier attempt.
        request.CompanyID = privateCompany.CompanyID;
        request.UserCode = editCode.getText().toString().trim();
        request.MobilePhone = UserConfig.getInstance().getMobilePhone();
        request.DeviceID = UserConfig.getInstance().getGuide(this);
        request.DeviceName = UserConfig.getInstance().getDeviceName();
        request.DeviceType = UserConfig.getInstance().getDeviceType(this);
        request.ClientVersion = UserConfig.getInstance().getClientVersion();
        // The password is trimmed and sent only as its MD5 hash over the UTF-8 bytes.
        request.Password = MD5Util.MD5Encode(editPwd.getText().toString().trim(), "UTF-8");
        request.Language = 15;
        request.UserSign = UserConfig.getInstance().getUserSign();
        // The load dialog opened here is closed in resultLogin when the response event arrives.
        DialogUtils.get().showLoadDialog(this, getString(R.string.loading));
        NetAccountLoginControl.POST_PRIVATE_CLOUD_LOGIN(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLogin(AccountPrivateCloud.Response result) {
        DialogUtils.get().closeLoadDialog();
        // A nonzero Code closes the dialog but leaves the screen open with nothing stored.
        if (result.Code != 0) return;
        LogUtils.Solterel("私有云登陆返回", result.Result.SystemTime);
        LogUtils.Solterel("打印查看私有云 " + privateCompany.ShortName + " 公司：", privateCompany.CompanyID);
        privateCompany.SessionKey = result.Result.SessionKey;
        privateCompany.SecretCode = result.Result.SecretCode;
        privateCompany.SystemTime = result.Result.SystemTime;
        CompanyT companyT = UserConfig.getInstance().getCompanyConfig();
        // The in-memory config receives the new key, code and time only when it refers to the same
        // CompanyID as privateCompany.
        if (companyT.getCompanyID() == privateCompany.getCompanyID()) {
            UserConfig.getInstance().getCompanyConfig().setSessionKey(privateCompany.SessionKey);
            UserConfig.getInstance().getCompanyConfig().setSecretCode(privateCompany.SecretCode);
            UserConfig.getInstance().getCompanyConfig().setSystemTime(privateCompany.SystemTime);
        }
        // Saves the updated company and reads it back by ID, so privateCompany holds the stored
        // row for the log that follows.
        DbUtils.saveOne(privateCompany);
        privateCompany = DbUtils.query_Company_By_CompanyID(privateCompany.CompanyID);
        LogUtils.Solterel("打印查看私有云 " + privateCompany.ShortName + " 公司 更改key 和 code之后：", privateCompany.CompanyID);
        // RESULT_OK tells the caller that the private-cloud credentials were stored.
        setResult(RESULT_OK);
        finish();
    }
}
