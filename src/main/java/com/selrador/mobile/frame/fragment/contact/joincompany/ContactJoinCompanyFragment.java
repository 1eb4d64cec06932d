/*
 * Collects a company code, normalizes it while the user types, looks the company up, then opens
 * the confirmation page with the result. The text watcher rewrites each edit as trimmed upper-case
 * text. clickNext checks the field and sends the lookup through NetCompanyControl. The reply
 * arrives on the main thread in receiveCompanyInfoByCode, which passes the Result in a bundle
 * under COMPANY_INFO_BY_CODE_RESULT and closes this activity. The fragment is subscribed from
 * initUI until reset.
 */
package com.selrador.mobile.frame.fragment.contact.joincompany;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.internet.company.CompanyInfoByCode;
import com.selrador.mobile.utiltools.baseutils.StringUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactJoinCompanyFragment extends BaseFragment {

    /**
     * Bundle key shared with ContactJoinCompanyEnsureFragment, which reads the serialized Result
     * back under the same key.
     */
    public static String COMPANY_INFO_BY_CODE_RESULT = "company_info_by_code_result";

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_join_company;
    }

    @Bind(R.id.fragment_contact_home_civ_join_company_civ_company_code)
    CommonItemView civCompanyCode;

    private boolean textChangeFlag = true;//防止setText时再次触发文本改变处理

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        civCompanyCode.editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeFlag) {
                    // The flag is cleared before setText, so the nested onTextChanged that setText
                    // causes skips the rewrite. afterTextChanged sets the flag back. For example,
                    // typing " ab1" passes "AB1" to StringUtils.getTextValue.
                    textChangeFlag = false;
                    civCompanyCode.editInput.setText(StringUtils.getTextValue(s.toString().trim().toUpperCase()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                textChangeFlag = true;
                // Replacing the text moves the caret, so it is put back after the last character
                // and typing continues at the end.
                Selection.setSelection(s, s.length());
            }
        });
    }

    @OnClick(R.id.fragment_contact_home_civ_join_company_tv_next)
    public void clickNext() {
        // The request is sent only when the field passes the non-empty check. The argument is the
        // message shown when it fails.
        if (civCompanyCode.getRightEditInputValid("代码不能为空")) {
            requestCompanyInfoByCode(civCompanyCode.getRightEditStr());
        }
    }

    private void requestCompanyInfoByCode(String companyCode) {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        NetCompanyControl.GET_COMPANY_INFO_BY_CODE(companyCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCompanyInfoByCode(CompanyInfoByCode.Response response) {
        DialogUtils.get().closeLoadDialog();
        // A null response, a non-zero Code or a null Result only closes the dialog, leaving the
        // user on this screen to try again.
        if (response != null && response.Code == 0) {
            CompanyInfoByCode.Result result = response.Result;
            if (result != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(COMPANY_INFO_BY_CODE_RESULT, result);
                StartUtils.Go(getActivity(), bundle, 241);
                getActivity().finish();
            }
        }
    }
}
