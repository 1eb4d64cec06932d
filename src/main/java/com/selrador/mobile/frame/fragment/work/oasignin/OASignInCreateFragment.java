/*
 * Adds a sign-in view, with map location and an optional customer, contact or project, to the top
 * of the shared OA create page. Map lifecycle calls and selection results are forwarded to that
 * view. Sending needs a located address. The bean is built from the typed content and mentions,
 * and the current location is attached as a single type-5 attachment before the create request.
 */
package com.selrador.mobile.frame.fragment.work.oasignin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment;
import com.selrador.mobile.frame.widget.SignInView;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CRMCommonSelectedEvent;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

/**
 * 内勤签到：在创建页顶部放考勤打卡组件（地图定位、可选客户/联系人/项目），签到内容和当前位置一起发出
 */
public class OASignInCreateFragment extends OABaseCreateFragment {
    private SignInView signInView;
    private BaseOABean bean;

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Set before super.initUI so the base class already sees it while building the page.
        isOASignInCreateFragment = true;
        super.initUI(savedInstanceState, view);
        signInView = new SignInView(getActivity());
        signInView.setResultFragment(this);
        signInView.setCompanyID(companyID);
        // Index 0 puts the sign-in view above the base page's own top content.
        topLayout.addView(signInView, 0);
        // The map is created from the saved state before setUpMap uses it.
        signInView.mapViewOnCreate(savedInstanceState);
        signInView.setUpMap((BaseActivity) getActivity());
        edt_content.setHint("请填写签到内容");
    }

    @Override
    public void onResume() {
        super.onResume();
        // signInView exists only after initUI, hence the null checks in the lifecycle methods.
        if (signInView != null) {
            signInView.mapViewOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (signInView != null) {
            signInView.mapViewOnPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (signInView != null) {
            signInView.mapViewOnSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 客户、联系人、项目的选择结果（10001、10002、10003）显示到签到组件上
        if (resultCode == Activity.RESULT_OK && data != null && signInView != null
                && (requestCode == 10001 || requestCode == 10002 || requestCode == 10003)) {
            signInView.showSelectContent((CRMCommonSelectedEvent) data.getSerializableExtra("bundle_result_data"));
        }
    }

    @Override
    protected void createOAOnClick() {
        // Sending waits until a location with a non-empty address is known. Otherwise it shows a
        // toast and returns.
        if (signInView.aMapLocation == null || TextUtils.isEmpty(signInView.aMapLocation.getAddress())) {
            ToastUtils.showToast(getActivity(), "正在定位，请稍后再签到");
            return;
        }
        super.createOAOnClick();
        setArguments();
        // 签到位置作为位置附件（MediaType 5）发出
        for (int i = mAttachmentBeans.size() - 1; i >= 0; i--) {
            if (mAttachmentBeans.get(i).MediaType == 5) {
                mAttachmentBeans.remove(i);
            }
        }
        // The constructor gets the address, then longitude, then latitude.
        mAttachmentBeans.add(new OAAttachmentBean(5, signInView.aMapLocation.getAddress(),
                signInView.aMapLocation.getLongitude(), signInView.aMapLocation.getLatitude()));
        requestCreatOA(bean);
    }

    private void setArguments() {
        bean = new BaseOABean();
        bean.DocEntry = 0;
        bean.CompanyID = companyID;
        bean.UserSign = UserConfig.getInstance().getUserSign();
        bean.UserName = UserConfig.getInstance().getUserName();
        bean.OrderType = 15;
        bean.FormID = "0";
        bean.Content = edt_content.getText().toString();
        // At is set only when someone is mentioned.
        if (atUsers.size() > 0) {
            bean.At = atUsers;
        }
    }

    @Override
    protected BaseOABean getBaseBeanForDraft(boolean ignoreCheck) {
        setArguments();
        // Returns null only when the check applies and the content is empty.
        return ignoreCheck || !TextUtils.isEmpty(bean.Content) ? bean : null;
    }
}
