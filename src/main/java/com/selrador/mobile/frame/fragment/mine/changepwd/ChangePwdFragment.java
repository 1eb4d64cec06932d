/*
 * Lets the user change their password. Three input rows collect the old, new and confirmed
 * passwords. A finish tap validates them, MD5-hashes the old password and the confirmation, and
 * posts them through NetAccountInfoControl. The reply comes back as an EventBus event on the main
 * thread in resultChangePwd, so initUI registers the fragment and reset unregisters it. postBean
 * carries the hashes from clickFinish to the reply handler, which saves the new hash to UserConfig
 * on success.
 */
package com.selrador.mobile.frame.fragment.mine.changepwd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAccountInfoControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountInfoModifyPwd;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.checkutils.JudgeUtils;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改密码
 **/
public class ChangePwdFragment extends BaseFragment {

    @Bind(R.id.fragment_change_mobile_civ_pwd_old)
    CommonItemView itemViewOldPwd;
    @Bind(R.id.fragment_change_mobile_civ_pwd_new)
    CommonItemView itemViewNewPwd;
    @Bind(R.id.fragment_change_mobile_civ_affirm_new)
    CommonItemView itemViewAffirmNew;
    @Bind(R.id.fragment_change_mobile_civ_finish)
    TextView tvFinish;

    /**
     * Created once in initUI and refilled on each valid finish tap. resultChangePwd reads
     * NewMd5Pwd back from it, so replacing it while a request is pending would store a different
     * hash.
     */
    private AccountInfoModifyPwd.Request postBean;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine_change_pwd;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration must happen before any request, or the Response event posted for it would
        // find no subscriber here.
        EventBus.getDefault().register(this);
        postBean = new AccountInfoModifyPwd.Request();

        // Opens the soft keyboard on the old-password input after the 500 delay passed to
        // KeyBoardUtils.
        KeyBoardUtils.inputShow(getActivity(), itemViewOldPwd.getRightEditTextView(), 500);
    }

    @Override
    protected void reset() {
        super.reset();
        // Pairs with the register call in initUI so the bus stops delivering replies to a
        // torn-down fragment.
        EventBus.getDefault().unregister(this);
    }

    /** 打开debug模式，用户日志记录 */
    private void openDebug() {
        // Runs the same empty-field check that checkValid uses. Only for a non-empty old-password
        // field does it compare the text against two fixed values, one switching LogUtils debug
        // logging on and the other switching it off; any other text changes nothing.
        if (itemViewOldPwd.getRightEditInputValid(getString(R.string.mine_setting_change_pwd_old_null_error))) {
            if (itemViewOldPwd.getRightEditStr().equals("1024")) {
                LogUtils.setDebug(true);
            } else if (itemViewOldPwd.getRightEditStr().equals("10241024")) {
                LogUtils.setDebug(false);
            }
        }
    }

    /**
     * 比较新密码输入的是否一样
     */
    private boolean checkValid() {
        boolean isValid = false;
        //判断输入是否为空
        if (itemViewOldPwd.getRightEditInputValid(getString(R.string.mine_setting_change_pwd_old_null_error))
                && itemViewNewPwd.getRightEditInputValid(getString(R.string.mine_setting_change_pwd_new_null_error))
                && itemViewAffirmNew.getRightEditInputValid(getString(R.string.mine_setting_change_pwd_affirm_new_null_error))) {
            // comparePwdValid returns an empty string when new and confirmation agree, otherwise a
            // message that is toasted. The activity check skips the toast when the fragment is
            // detached.
            String str = JudgeUtils.comparePwdValid(itemViewNewPwd.getRightEditStr(), itemViewAffirmNew.getRightEditStr());
            if ("".equals(str)) {
                isValid = true;
            } else {
                if (getActivity() != null) {
                    ToastUtils.showToast(getActivity(), str);
                }
            }
        }
        return isValid;
    }

    @OnClick(R.id.fragment_change_mobile_civ_finish)
    public void clickFinish(View view) {
        // openDebug runs before validation on every tap, so entering a toggle value still goes
        // through checkValid and may send a request.
        openDebug();
        if (checkValid()) {
            String oldPwd = itemViewOldPwd.getRightEditStr().trim();
            oldPwd = MD5Util.MD5Encode(oldPwd, "UTF-8");
            // Hashes the confirmation field, which checkValid has already matched against the new
            // one. Both values are trimmed before hashing, while the validation compared the
            // untrimmed text.
            String newPwd = itemViewAffirmNew.getRightEditStr().trim();
            newPwd = MD5Util.MD5Encode(newPwd, "UTF-8");
            postBean.OldMd5Pwd = oldPwd;
            postBean.NewMd5Pwd = newPwd;
            requestChangePwd();
        }
    }

    /**
     * 网络请求修改密码
     */
    private void requestChangePwd() {
        // The loading dialog stays up until resultChangePwd closes it.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetAccountInfoControl.POST_CHANG_PWD(postBean);
    }

    /**
     * 修改密码返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultChangePwd(AccountInfoModifyPwd.Response response) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", response);
        // Code 0 is success: toast, store the new hash as the saved password, and finish the
        // hosting activity. For any other code only the dialog is closed.
        if (response.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.mine_setting_change_pwd_successed));
            UserConfig.getInstance().setPassword(getActivity(), postBean.NewMd5Pwd, "用户修改密码成功 保存用户信息");
            getActivity().finish();
        }
    }
}
