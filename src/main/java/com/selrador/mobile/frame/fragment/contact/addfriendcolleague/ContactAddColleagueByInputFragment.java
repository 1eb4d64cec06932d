/*
 * A form for adding one colleague to a company by name and mobile number, with an optional country
 * code, position roles and departments. Country, department and role pickers are opened as
 * separate screens. Country and department answers come back as EventBus events matched by
 * timestamp tags, and role answers come back through onActivityResult. On submit, the input is
 * validated against the current user and the local database, then posted as a one-entry list. The
 * server response arrives as another event, and the created user with its department and role
 * links is saved locally. A flag set by whichever button was pressed decides whether the form is
 * cleared for the next entry or the screen is closed.
 */
package com.selrador.mobile.frame.fragment.contact.addfriendcolleague;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.ChooseDeptBean;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountCountry;
import com.selrador.mobile.module.internet.company.CompanyAddUser;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.checkutils.NoDoubleClickUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactAddColleagueByInputFragment extends BaseFragment {

    @Bind(R.id.fragment_contact_add_colleague_by_input_title)
    CommonTitleView tvTitle;

    @Bind(R.id.fragment_contact_add_colleague_by_input_name)
    CommonItemView itemViewName;
    @Bind(R.id.fragment_contact_add_colleague_by_input_mobile)
    CommonItemView itemViewMobile;
    @Bind(R.id.fragment_contact_add_colleague_by_input_position)
    CommonItemView itemViewPosition;
    @Bind(R.id.fragment_contact_add_colleague_by_input_dept)
    CommonItemView itemViewDept;

    /**
     * Holds the list last sent by requestAddColleague; resultChangeDB reads the name and mobile of
     * its first entry, so it must be set before the response event arrives.
     */
    private List<CompanyAddUser.Request> postContactList = new ArrayList<>();
    /**
     * Collects Depts and Roles from the pickers as they return, and name and mobile at submit
     * time; revertInput replaces it with an empty request.
     */
    private CompanyAddUser.Request postBean;
    private CommonSelectResult selectRole;
    private ChooseDeptBean selectDept;
    /**
     * True for "save and add another", false for the title's right button;
     * resultAddColleagueResult reads it to either reset the form or finish the activity.
     */
    private boolean isContinueAdd;
    private int CompanyID;

    /**
     * Zero means no country request is pending, so stray CountryInfo events are ignored.
     */
    private long eventTag;//选择国家返回标志

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_add_colleague_by_input;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registered here and unregistered in reset; the three @Subscribe handlers only receive
        // events in between.
        EventBus.getDefault().register(this);
        getBundleData();
        initView();
    }

    @Override
    protected void initTitle(String firstTitle,String secondTitle) {
        tvTitle.setTitleStr(firstTitle);
        tvTitle.setSecondTitleStr(secondTitle);
        tvTitle.setTitleListener(titleListener);
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        // If the key is absent, the field's current value is kept as the default.
        CompanyID = bundle.getInt("bundle_company_id", CompanyID);
        // Department picker settings scoped to this company; its eventTag is refreshed on each
        // request and used to match the answer.
        selectDept = new ChooseDeptBean();
        selectDept.companyID = CompanyID;
        selectDept.isChooseAllCompany = false;
        selectDept.isShowCompany = false;
        selectDept.isCanToDeptNext = true;
        selectDept.title = "部门";
        selectRole = new CommonSelectResult(CompanyID, true);
        selectRole.setTitle(getString(R.string.please_select_role));
        postBean = new CompanyAddUser.Request();
        String tempMobile = bundle.getString("bundle_add_colleague_temp_mobile");
        String tempName = bundle.getString("bundle_add_colleague_temp_username");
        // Prefills are applied only when non-empty, so a missing argument leaves the field as laid
        // out.
        if(!TextUtils.isEmpty(tempMobile)){
            itemViewMobile.setRightEditString(tempMobile);
        }
        if(!TextUtils.isEmpty(tempName)){
            itemViewName.setRightEditString(tempName);
        }
    }

    private void initView() {
        KeyBoardUtils.inputShow(getActivity(), itemViewName.editInput,500);
        // When isICApp returns true, the position and department rows are hidden and get no
        // listener, so Roles and Depts are never set on the request.
        if(ApplicationUtils.isICApp(getActivity())){
            itemViewPosition.setVisibility(View.GONE);
            itemViewDept.setVisibility(View.GONE);
        }else{
            itemViewPosition.setOnItemClickListener(itemClickListener);
            itemViewDept.setOnItemClickListener(itemClickListener);
        }
        // The left label's tag holds the current country code and starts as the default code;
        // getPostContactList compares against it to decide whether to prefix the number.
        itemViewMobile.getTvLeftName().setTag(getString(R.string.account_country_chinacode));
        itemViewMobile.setLeftTextString(getString(R.string.mobile) + "[" + getString(R.string.account_country_chinacode) + "]");
        itemViewMobile.getTvLeftName().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSelectCountry();
            }
        });
    }

    /**
     * 选择国家
     */
    private void clickSelectCountry() {
        Bundle bundle = new Bundle();
        // A fresh timestamp per request lets resultSelectCountryCode accept only the answer to
        // this request.
        eventTag = DateFormatUtils.getSysTimeStamp();
        bundle.putLong("bundle_event_tag", eventTag);
        StartUtils.Go(getActivity(), bundle, 149);
    }

    /**
     * Returns true only when both fields pass their own checks, the typed mobile differs from the
     * current user's, and no local user with this company and mobile exists; each later failure
     * shows its own toast. The comparison uses the typed number without any country prefix.
     */
    private boolean isValidMobileAndName() {
        boolean result = false;
        if(itemViewName.getRightEditInputValid(getString(R.string.toast_username_null_error))
                &&itemViewMobile.getRightEditInputValid(null)){
            if (itemViewMobile.getRightEditStr().equals(UserConfig.getInstance().getMobilePhone())) {
                ToastUtils.showToast(getActivity(), getString(R.string.contact_add_colleague_can_not_add_oneself));
            } else {
                UserT userT = DbUtils.query_User_By_CompanyID_Mobile(CompanyID,itemViewMobile.getRightEditStr());
                if (userT != null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.contact_add_colleague_is_colleague));
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Reuses postBean, so departments and roles picked earlier are kept, and resets IndexID and
     * UserSign to 0. For example, if the tag holds a code C other than the default and 5551234 was
     * typed, MobilePhone becomes C followed by 5551234; with the default code the number is sent
     * as typed.
     */
    private List<CompanyAddUser.Request> getPostContactList() {
        List<CompanyAddUser.Request> shouldPostContactList = new ArrayList<>();
        postBean.IndexID  = 0;
        postBean.UserSign = 0;
        postBean.UserName = itemViewName.getRightEditStr();
        postBean.MobilePhone = itemViewMobile.getRightEditStr();
        if(!getString(R.string.account_country_chinacode).equals(itemViewMobile.getTvLeftName().getTag().toString())){
            postBean.MobilePhone = itemViewMobile.getTvLeftName().getTag().toString() + postBean.MobilePhone;
        }
        shouldPostContactList.add(postBean);
        return shouldPostContactList;
    }


    /**
     * Clears the text fields and both picker selections and starts a new request object, so the
     * next colleague does not inherit the previous departments or roles; the chosen country code
     * label is left as it is.
     */
    private void revertInput() {
        itemViewName.editInput.setText("");
        itemViewMobile.editInput.setText("");
        itemViewPosition.setRightTextValueString(getString(R.string.please_select));
        itemViewDept.setRightTextValueString(getString(R.string.please_select));
        itemViewDept.setRightTextValueColor(getResources().getColor(R.color.common_style_gray_hint_9));
        itemViewPosition.setRightTextValueColor(getResources().getColor(R.color.common_style_gray_hint_9));
        selectDept.checkedDeptList = new ArrayList<>();
        selectRole.checkedRoles = new ArrayList<>();
        postBean = new CompanyAddUser.Request();
    }

    @OnClick(R.id.fragment_contact_add_colleague_by_input_tv_save_onemore)
    public void clickSaveAndAgain() {
        // The flag is set before the double-click check, so it also records the mode when a tap is
        // suppressed.
        isContinueAdd = true;
        if (!NoDoubleClickUtils.isDoubleClick()) {
            requestAddColleague();
        }
    }

    /**
     * 返回选择国家
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectCountryCode(AccountCountry.CountryInfo result) {
        // Clearing eventTag after the first match means repeated deliveries of the same answer are
        // ignored.
        if(eventTag == 0 || result.eventTag != eventTag){
            return;
        }
        LogUtils.Solterel("返回数据:\n", result);
        itemViewMobile.getTvLeftName().setTag(result.Code);
        itemViewMobile.setLeftTextString(getString(R.string.mobile) + "[" + result.Code + "]");
        eventTag = 0;
    }

    private void shouldSelectDept() {
        Bundle bundle = new Bundle();
        // The picker receives a clone stamped with a new tag; resultSelectDept accepts only a
        // result carrying that same tag and then adopts the returned object as the current
        // selection.
        selectDept.eventTag = DateFormatUtils.getSysTimeStamp();
        bundle.putSerializable("bundle_chouse_dept", selectDept.clone());
        StartUtils.Go(getActivity(), bundle, 232);
    }

    private void shouldSelectRole() {
        // The role picker is started with request code 102, which onActivityResult routes to
        // resultSelectRole.
        StartUtils.GoForCommonSelectResult(getActivity(), this, selectRole, 102);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectDept(ChooseDeptBean result) {
        // An answer with no department names clears Depts to null and shows an empty value in the
        // hint color.
        if(result.eventTag == selectDept.eventTag){
            selectDept = result;
            postBean.Depts = result.getDeptCodeList();
            String deptNames = result.getDeptNames();
            if (!TextUtils.isEmpty(deptNames)) {
                itemViewDept.setRightTextValueString(deptNames);
                itemViewDept.setRightTextValueColor(getResources().getColor(R.color.common_style_black));
            } else {
                postBean.Depts = null;
                itemViewDept.setRightTextValueString("");
                itemViewDept.setRightTextValueColor(getResources().getColor(R.color.common_style_gray_hint_9));
            }
        }
    }

    private void resultSelectRole() {
        // The selection is read back from the database, not from the result Intent; an empty name
        // list sets Roles to null.
        selectRole.setEntity(DbUtils.query_CommonSelect());
        String allRoleNames = selectRole.getAllRoleNames();
        postBean.Roles =selectRole.getAllRoleIds();
        if (!TextUtils.isEmpty(allRoleNames)) {
            itemViewPosition.setRightTextValueString(allRoleNames);
            itemViewPosition.setRightTextValueColor(getResources().getColor(R.color.common_style_black));
        } else {
            postBean.Roles = null;
            itemViewPosition.setRightTextValueString("");
            itemViewPosition.setRightTextValueColor(getResources().getColor(R.color.common_style_gray_hint_9));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 102 is handled; all other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102://职位
                    resultSelectRole();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Order: validate, build the list, hide the keyboard, show the loading dialog, post; the
     * dialog is closed in resultAddColleagueResult.
     */
    private void requestAddColleague() {
        if (!isValidMobileAndName()) {
            return;
        }
        postContactList = getPostContactList();
        KeyBoardUtils.inputLose(getActivity(), itemViewName.editInput);
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetCompanyControl.POST_ADD_USER(CompanyID, postContactList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultAddColleagueResult(CompanyAddUser.Response result) {
        // The dialog is closed for every response; a nonzero Code leaves the form as it is and
        // shows no toast here.
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            // This must run before revertInput, which replaces postBean and would drop the
            // departments and roles to save.
            resultChangeDB(result);
            if (isContinueAdd) {
                revertInput();
            } else {
                getActivity().finish();
            }
        }
    }


    /**
     * Each result entry with UserSign 0 counts as a failure, and its ErrorMsg is appended to the
     * toast text with no separator. Every other entry is saved as a UserT using the first posted
     * name and mobile, plus department and role links from postBean. A null result or Result list
     * leaves isValid true, so the success toast is shown.
     */
    private void resultChangeDB(CompanyAddUser.Response result) {
        boolean isValid = true;
        StringBuilder errorStr = new StringBuilder();
        if (result != null && result.Result != null) {
            for (CompanyAddUser.ResultBean temp : result.Result) {
                if (temp.UserSign == 0) {
                    isValid = false;
                    errorStr.append(temp.ErrorMsg);
                } else {
                    //添加数据
                    UserT userT = new UserT();
                    userT.CurrentUserSign = UserConfig.getInstance().getUserSign();
                    userT.UserSign = temp.UserSign;
                    userT.IconUrl = temp.IconUrl;
                    userT.CompanyID = CompanyID;
                    userT.PinYin = temp.PinYin;
                    userT.UserName = postContactList.get(0).UserName;
                    userT.MobilePhone = postContactList.get(0).MobilePhone;
                    DbUtils.saveOne(userT);

                    if (postBean.Depts != null) {
                        for (String deptCode : postBean.Depts) {
                            DbUtils.add_UserDept_By_CompanyID_UserSign_DeptCode(CompanyID, temp.UserSign, deptCode);
                        }
                    }

                    if (postBean.Roles != null) {
                        for (Integer roleId : postBean.Roles) {
                            DbUtils.add_UserRole_By_CompanyID_UserSign_RoleID(CompanyID, temp.UserSign, roleId);
                        }
                    }
                }
            }
        }

        if (!isValid) {
            ToastUtils.showToast(getActivity(), errorStr.toString());
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.add_success));
        }
    }

    /**
     * The left button closes the screen; the right button submits in close-after-save mode, but
     * only when isNoDouble is true.
     */
    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickLeft(boolean isNoDouble) {
            getActivity().finish();
        }

        @Override
        public void clickTitle(boolean isNoDouble) {

        }

        @Override
        public void clickRight(boolean isNoDouble) {
            isContinueAdd = false;
            if (isNoDouble) {
                requestAddColleague();
            }
        }
    };


    /**
     * Routes row taps by view id to the role or department picker, then hides the keyboard in
     * every case.
     */
    CommonItemView.OnItemClickListener itemClickListener = new CommonItemView.OnItemClickListener() {
        @Override
        public void clickItem(int ViewId) {
            switch (ViewId){
                case R.id.fragment_contact_add_colleague_by_input_position:
                    shouldSelectRole();
                    break;
                case R.id.fragment_contact_add_colleague_by_input_dept:
                    shouldSelectDept();
                    break;
                default:
                    break;
            }
            KeyBoardUtils.inputLose(getActivity(),itemViewName.editInput);
        }
    };


}
