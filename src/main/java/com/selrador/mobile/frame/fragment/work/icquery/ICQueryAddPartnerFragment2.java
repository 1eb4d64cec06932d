/*
 * Adds a business partner in two steps on one screen: the first page takes a phone number and
 * company code, and the second shows the looked-up name and company for confirmation. buttonClick
 * validates the input and sends a user lookup. handleResultDay stores the target company and user
 * and switches pages, and a second tap sends the create request, whose reply in handleResult sets
 * RESULT_OK and finishes. The isSeconPage flag decides what the button, the title's left action
 * and the activity's key listener do, and backProcess and nextPage flip it.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.ConcernCreate;
import com.selrador.mobile.module.internet.icquery.GetUserInfo;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICQueryAddPartnerFragment2 extends BaseFragment {

    @Bind(R.id.fragment_icquery_partner2_title)
    CommonTitleView titleView;
    @Bind(R.id.fragment_icquery_partner2_phone)
    CommonItemView firstItem;
    @Bind(R.id.fragment_icquery_partner2_code)
    CommonItemView secondItem;
    @Bind(R.id.fragment_icquery_partner2_button)
    TextView buttonView;

    MaterialDialog progressDialog;

    /**
     * Sending company, read from the bundle with the current company as default. It stays 0 when
     * there is no bundle or no company config.
     */
    int companyID;

    /**
     * Filled from the lookup reply and passed as the target user of the create request.
     */
    long targetUser;

    int targetCompanyID;

    /**
     * First-page inputs kept so that backProcess can refill the fields after the second page
     * cleared them.
     */
    String phone,code;

    boolean isSeconPage = false;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_icquery_partner2;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();

        if (bundle != null && UserConfig.getInstance().getCompanyConfig() != null) {
            companyID = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
        }
        titleView.setSecondTitleStr(DbUtils.query_Company_Name_By_CompanyID(companyID));
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                if(isSeconPage){
                    backProcess();
                }else {
                    getActivity().finish();
                }
            }

            @Override
            public void clickRight(boolean isNoDouble) {

            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });

        // The cast requires the host to be a CommonActivity. The key listener mirrors the title's
        // left click, so going back on the second page returns to the first page instead of
        // closing.
        CommonActivity activity = (CommonActivity) getActivity();
        activity.setOnKeyDownListener(new CommonActivity.OnKeyDownListener() {
            @Override
            public void keyDown() {
                if(isSeconPage){
                    backProcess();
                }else {
                    getActivity().finish();
                }
            }
        });
    }

    @OnClick(R.id.fragment_icquery_partner2_button)
    protected void buttonClick(){
        if(!isSeconPage){
            if(checkInput()){
                requestData();
            }
        }else {
            request();
        }
    }

    /**
     * Restores the first page: flag, button text, the stored phone and code, the item mode via
     * initView and the left labels.
     */
    protected void backProcess(){
        isSeconPage = false;
        buttonView.setText("下一步");
        firstItem.setRightEditString(phone);
        secondItem.setRightEditString(code);
        firstItem.initView(4);
        secondItem.initView(4);
        firstItem.setLeftTextString("手机号");
        secondItem.setLeftTextString("公司代码");
    }

    protected void nextPage(String name,String companyName){
        isSeconPage = true;
        buttonView.setText("完成");
        // The edit texts are cleared before switching, so first-page input does not remain under
        // second-page labels. Name and company are then shown through the right text value.
        firstItem.getRightEditTextView().getText().clear();
        secondItem.getRightEditTextView().getText().clear();
        firstItem.initView(6);
        secondItem.initView(6);
        firstItem.setLeftTextString("姓名");
        secondItem.setLeftTextString("公司名称");
        firstItem.setRightTextValueString(name);
        secondItem.setRightTextValueString(companyName);
    }

    public void requestData(){
        showProgressDiaLog();
        NetIcqueryControl.POST_GETUSERINFO(new GetUserInfo.Request(phone,code));
    }

    public void request(){
        showProgressDiaLog();
        NetIcqueryControl.GET_CONCERN_CREATE(companyID, targetCompanyID, targetUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResultDay(GetUserInfo.Response response){
        closeProgressDiaLog();
        // A nonzero code or a null Result only closes the dialog, leaving the first page up for
        // another try.
        if(response.Code == 0 && response.Result != null){
            targetCompanyID = response.Result.CompanyID;
            targetUser = response.Result.UserSign;
            nextPage(response.Result.UserName,response.Result.CompanyShortName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(ConcernCreate.Response response){
        closeProgressDiaLog();
        if(response.Code == 0){
            ToastUtils.showToast(getActivity(),"添加成功");
            buttonView.setClickable(false);
            buttonView.setEnabled(false);
            // RESULT_OK tells the starting activity that a partner was added before this one
            // finishes.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    private void showProgressDiaLog() {
        if(progressDialog == null){
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .content(getResources().getString(R.string.dialog_waitting))
                    .progress(true, 0).cancelable(false).build();
        }
        progressDialog.show();
    }

    private void closeProgressDiaLog(){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * Returns true only when both fields are non-empty after trimming. phone and code are assigned
     * only in that case, so a failed check keeps their previous values.
     */
    private boolean checkInput(){
        boolean result = false;

        if(TextUtils.isEmpty(firstItem.getRightEditStr().trim())){
            ToastUtils.showToast(getActivity(),"手机号不能为空");
        }else if(TextUtils.isEmpty(secondItem.getRightEditStr().trim())){
            ToastUtils.showToast(getActivity(),"公司代码不能为空");
        }else {
            phone = firstItem.getRightEditStr();
            code = secondItem.getRightEditStr();
            result =  true;
        }
        return result;
    }

    @Override
    protected void reset() {
        super.reset();
        // Undoes the registration made in initUI, so replies no longer reach this fragment after
        // reset.
        EventBus.getDefault().unregister(this);
    }
}
