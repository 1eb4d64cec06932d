/*
 * Shows and edits the signed-in user's profile: avatar, name, sex and birthday, plus one tab per
 * company the user belongs to, with that company's details below the tabs. Initial values come
 * from UserConfig and the local database, and network requests then refresh them. Replies arrive
 * as EventBus events on the main thread, so the fragment registers in initUI and unregisters in
 * reset. Name, sex and birthday edits are written into the shared updateInfoRequest, marked with a
 * pending flag and posted; the result handler then commits them to result and UserConfig or rolls
 * them back. A new avatar goes through gallery pick, crop, compression, upload and an icon-URL
 * update request.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.dialog.MenuDialog;
import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAccountInfoControl;
import com.selrador.mobile.admin.control.NetUpDownLoadControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.PersonalInfoView;
import com.selrador.mobile.module.entity.DateSelectBean;
import com.selrador.mobile.module.entity.DeptsBean;
import com.selrador.mobile.module.entity.RolesBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CommonInputEvent;
import com.selrador.mobile.module.event.UpdateUserInfoEvent;
import com.selrador.mobile.module.internet.account.AccountInfoUpdate;
import com.selrador.mobile.module.internet.account.AccountInfoUpdateIcon;
import com.selrador.mobile.module.internet.account.AccountUserCompanyInfo;
import com.selrador.mobile.module.internet.account.AccountUserInfo;
import com.selrador.mobile.module.internet.updown.UpLoadBean;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.CutPictureUtil;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.ScheduleUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImageSelectorConfig;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;
import com.selrador.mobile.zoo.im.ui.group.SapGetOrModityNameUtils;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类功能描述:个人信息
 */

public class PersonalInfoFragment extends LazyLoadFragment {
    @Bind(R.id.fragment_personal_into_ll_heard_pic_container)
    LinearLayout llHeardPicContainer;
    @Bind(R.id.fragment_personal_into_iv_heard_pic)
    ImageView ivHeardPic;//头像
    @Bind(R.id.fragment_personal_into_civ_name)
    CommonItemView civName;//姓名
    @Bind(R.id.fragment_personal_into_civ_sex)
    CommonItemView civSex;//性别
    @Bind(R.id.fragment_personal_into_civ_birthday)
    CommonItemView civBirthday;//生日
    @Bind(R.id.fragment_personal_into_tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.fragment_personal_info_personalInfoView)
    PersonalInfoView personalInfoView;
    @Bind(R.id.fragment_personal_into_line_view)
    View lineView;

    /**
     * Reused by chooseBirthday, which replaces all three wheel ranges each time the dialog opens.
     */
    private DateSelectBean dateSelectBean = new DateSelectBean();

    /**
     * Request codes for onActivityResult: the gallery reply starts the crop, and the crop reply
     * starts the upload. The two values must differ so the replies can be told apart.
     */
    private static final int RESULT_GALLERY_CODE = 400;
    private static final int PHOTO_ZOOM_RESULT = 500;

    /**
     * Crop output file. It is set when a gallery result arrives and read when the crop result
     * arrives. If it exists at reset, the user image directory is cleared.
     */
    private File heardPicFile;

    /**
     * URL of the avatar to show. It changes only after an upload succeeds, so the failure paths
     * redraw the previous avatar over the local preview.
     */
    private String heardPicUrl;


    /**
     * Tag of the current name edit. Each edit gets a fresh timestamp, so only the input result for
     * that edit is accepted.
     */
    private String UPDATE_NAME;//修改姓名标识符


    //用于修改用户信息的网络请求
    private AccountInfoUpdate.Request updateInfoRequest;
    /**
     * Set only by a successful user info response; until then the modify-result handler falls
     * back to the values held in UserConfig.
     */
    private AccountUserInfo.Result result;
    /**
     * Company entries in tab order when the tabs are built. changeCompaniesList replaces entries
     * with server data.
     */
    private List<AccountUserInfo.Companies> companiesList;

    /**
     * These flags record which field the pending update request changed. receiveModifyInfoResult
     * clears them whether the request succeeds or fails.
     */
    private boolean isUpdateUserName;
    private boolean isUpdateSex;
    private boolean isUpdateBirthday;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_personal_info;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View mRootView) {
        // Registration must happen before loadData sends requests, because their results are
        // delivered only to registered subscribers. The matching unregister is in reset.
        EventBus.getDefault().register(this);
        initView();
        setClickListener();
    }

    @Override
    protected void loadData() {
        // Both requests are asynchronous. Personal info returns through receivePersonalInfoResult;
        // private-cloud company details return through a Retrofit callback.
        requestPersonalInfo();
        requestGetPrivateCloudCompany();
    }


    @Override
    protected void reset() {
        super.reset();
        // A crop file existing clears the whole user image directory through deleteUserImgPath,
        // not just that one file.
        if (heardPicFile != null && heardPicFile.exists()) {
            UserConfig.getInstance().getUserPath().deleteUserImgPath();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so heardPicFile keeps its previous value.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_GALLERY_CODE:
                    if (data != null) {
                        java.util.ArrayList<ImageBean> resultList = (java.util.ArrayList<ImageBean>) data.getSerializableExtra("key_extra_result");
                        if (resultList != null && !resultList.isEmpty()) {
                            // The name comes from the current milliseconds, which keeps each crop
                            // output distinct inside the user image directory.
                            heardPicFile = new File(UserConfig.getInstance().getUserPath().getUserImgPath() + System.currentTimeMillis() + ".jpeg");
                            // Crops the first selected image into heardPicFile. The crop reply
                            // comes back to this fragment as PHOTO_ZOOM_RESULT.
                            CutPictureUtil.cutPicture(getFragment(), null, heardPicFile, resultList.get(0).path, 450, 450, PHOTO_ZOOM_RESULT);
                        }
                    }
                    break;
                case PHOTO_ZOOM_RESULT:
                    // Shows the local cropped file right away, before the upload finishes.
                    GlideUtils.getInstance().loadCircularIcon(getActivity(), heardPicFile.getAbsolutePath(), R.mipmap.user_default_icon, ivHeardPic);
                    uploadHeardPic(heardPicFile.getAbsolutePath());
                    break;
            }
        }
    }

    private void initView() {
        // Filled from UserConfig so that an edit made before the server reply still sends cached
        // values for the other fields.
        updateInfoRequest = new AccountInfoUpdate.Request();
        updateInfoRequest.UserName = UserConfig.getInstance().getUserName();
        updateInfoRequest.Sex = UserConfig.getInstance().getSex();
        updateInfoRequest.Birthday = UserConfig.getInstance().getBirthday();

        heardPicUrl = UserConfig.getInstance().getIconUrl();
        setHeardPic();

        setName(UserConfig.getInstance().getUserName());
        setSex(UserConfig.getInstance().getSex());
        setBirthday(UserConfig.getInstance().getBirthday());

        // The local company list decides whether the company section appears at all. When it is
        // empty, the tabs, divider and detail view are hidden, and later showCompany calls find no
        // tab to update.
        companiesList = obtainAllCompaniesInfo();

        if (companiesList != null && !companiesList.isEmpty()) {
            initTabLayout();
        } else {
            lineView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            personalInfoView.setVisibility(View.GONE);
        }
    }


    /**
     * 返回选中的userSign有交互的企业
     */
    private List<AccountUserInfo.Companies> obtainAllCompaniesInfo() {
        // Builds one entry for each local company that has a user row for the current userSign.
        // Companies without one are skipped, so the result can be shorter than the company table.
        // Leader and assistant names are looked up in the same company by their userSign and stay
        // unset if not found. Role and dept ids come from the database, while their names are
        // copied from the user row.
        List<AccountUserInfo.Companies> companiesList = new ArrayList<>();

        List<CompanyT> companyList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        if (companyList != null && !companyList.isEmpty()) {
            for (CompanyT company : companyList) {
                UserT user = DbUtils.query_User_By_CompanyID_UserSign(company.CompanyID, UserConfig.getInstance().getUserSign());
                if (user != null) {
                    AccountUserInfo.Companies companys = new AccountUserInfo.Companies();
                    companys.UserSign = user.UserSign;
                    companys.UserName = user.UserName;
                    companys.MobilePhone = user.MobilePhone;
                    companys.CompanyID = company.CompanyID;
                    companys.CompanyShortName = company.ShortName;

                    companys.Leader = user.Leader;
                    UserT leader = DbUtils.query_User_By_CompanyID_UserSign(company.CompanyID, user.Leader);
                    if (leader != null) {
                        companys.LeaderName = leader.UserName;
                    }

                    companys.Assistant = user.Assistant;
                    UserT assistant = DbUtils.query_User_By_CompanyID_UserSign(company.CompanyID, user.Assistant);
                    if (assistant != null) {
                        companys.AssistantName = assistant.UserName;
                    }
                    companys.DeptName = user.DeptName;
                    obtainDeptCode(companys);
                    companys.RoleName = user.RoleName;
                    obtainRoleCode(companys);
                    companiesList.add(companys);
                }
            }
        }
        return companiesList;
    }


    //获取角色id和名称
    private void obtainRoleInfo(AccountUserInfo.Companies companys) {
        // Joins the role Values with commas and collects the Keys as Integers. For example, Roles
        // [(1,"A"), (2,"B")] gives RoleName "A,B" and RolesId [1,2]. A null or empty Roles list
        // leaves both fields untouched.
        if (companys != null && companys.Roles != null && !companys.Roles.isEmpty()) {
            List<Integer> RolesIdList = new ArrayList<>();
            String roleNames = "";
            for (int i = 0; i < companys.Roles.size(); i++) {
                RolesBean rolesBean = companys.Roles.get(i);
                if (i == 0) {
                    roleNames = rolesBean.Value;
                } else {
                    roleNames = roleNames + "," + rolesBean.Value;
                }
                RolesIdList.add(Integer.valueOf(rolesBean.Key));
            }
            companys.RolesId = RolesIdList;
            companys.RoleName = roleNames;
        }
    }

    //从本地数据库获取角色id
    private void obtainRoleCode(AccountUserInfo.Companies companys) {
        // Fills RolesId from the local role rows for this company and user. When there are no
        // rows, any existing RolesId is kept.
        List<RoleT> roleList = DbUtils.query_RoleAll_By_CompanyID_UserSign(companys.CompanyID, UserConfig.getInstance().getUserSign());
        if (roleList != null && !roleList.isEmpty()) {
            List<Integer> RolesIdList = new ArrayList<>();
            for (RoleT role : roleList) {
                RolesIdList.add(Integer.valueOf(role.RoleID));
            }
            companys.RolesId = RolesIdList;
        }

    }


    //获取DeptCode
    private void obtainDeptInfo(AccountUserInfo.Companies company) {
        // Same pattern as obtainRoleInfo: Depts [(k1,"X"), (k2,"Y")] gives DeptName "X,Y" and
        // DeptsCode [k1,k2], with the Keys kept as strings.
        if (company != null && company.Depts != null && !company.Depts.isEmpty()) {
            List<String> DeptsCodeList = new ArrayList<>();
            String deptNames = "";
            for (int i = 0; i < company.Depts.size(); i++) {
                DeptsBean deptsBean = company.Depts.get(i);
                if (i == 0) {
                    deptNames = deptsBean.Value;
                } else {
                    deptNames = deptNames + "," + deptsBean.Value;
                }
                DeptsCodeList.add(deptsBean.Key);
            }
            company.DeptsCode = DeptsCodeList;
            company.DeptName = deptNames;
        }
    }


    //获取DeptCode
    private void obtainDeptCode(AccountUserInfo.Companies company) {
        // Fills DeptsCode from the local dept rows for this company and user. When there are no
        // rows, any existing DeptsCode is kept.
        List<DeptT> deptList = DbUtils.query_DeptAll_By_CompanyID_UserSign(company.CompanyID, UserConfig.getInstance().getUserSign());
        if (deptList != null && !deptList.isEmpty()) {
            List<String> deptCodeList = new ArrayList<>();
            for (DeptT dept : deptList) {
                deptCodeList.add(dept.DeptCode);
            }
            company.DeptsCode = deptCodeList;
        }
    }


    //====================================获取个人信息======================================

    //请求个人信息
    private void requestPersonalInfo() {
        NetAccountInfoControl.GET_USER_INFO(0L, UserConfig.getInstance().getUserSign());
    }

    //获取个人信息结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePersonalInfoResult(AccountUserInfo.Response response) {

        // A null reply or a non-zero Code is ignored, and the screen keeps the values taken from
        // UserConfig.
        if (response != null && response.Code == 0) {
            result = response.Result;
            if (result != null) {
                // All five fields are copied, including IconUrl and District, which this screen
                // never edits, so later update requests resend the server's values for them.
                updateInfoRequest.UserName = result.UserName;
                updateInfoRequest.IconUrl = result.IconUrl;
                updateInfoRequest.Sex = result.Sex;
                updateInfoRequest.Birthday = result.Birthday;
                updateInfoRequest.District = result.District;

                // setHeardPic reads heardPicUrl, so it must be assigned first.
                heardPicUrl = result.IconUrl;
                setHeardPic();
                setName(result.UserName);
                setSex(result.Sex);
                setBirthday(result.Birthday);

                List<AccountUserInfo.Companies> companies = result.Companies;
                if (companies != null && !companies.isEmpty()) {
                    for (AccountUserInfo.Companies company : companies) {
                        // Companies with no local CompanyT row are dropped inside showCompany.
                        showCompany(company);
                    }
                }
            }
        }
    }


    /**
     * 情求私有云企业详情
     */
    private void requestGetPrivateCloudCompany() {
        // Sends one request per local company with PrivateCloud equal to 1. Each successful reply
        // shows only the first company in its Result, and a non-zero Code shows the reply's Msg as
        // a toast.
        List<CompanyT> companyList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        if (companyList != null && !companyList.isEmpty()) {
            for (CompanyT company : companyList) {
                if (company.PrivateCloud == 1) {
                    NetAccountInfoControl.GET_USER_COMPANY_INFO(UserConfig.getInstance().getUserSign(), company.CompanyID, new Callback<AccountUserCompanyInfo.Response>() {
                        @Override
                        public void onResponse(Call<AccountUserCompanyInfo.Response> call, retrofit2.Response<AccountUserCompanyInfo.Response> response) {
                            if (response != null && response.isSuccess()) {
                                AccountUserCompanyInfo.Response body = response.body();
                                if (body != null) {
                                    LogUtils.W("SAP", GsonUtils.getInstance().toJson(body));
                                    if (body.Code == 0) {
                                        List<AccountUserInfo.Companies> result = body.Result;
                                        if (result != null && !result.isEmpty()) {
                                            showCompany(result.get(0));
                                        }
                                    } else {
                                        ToastUtils.showToast(getActivity(), body.Msg);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<AccountUserCompanyInfo.Response> call, Throwable t) {

                        }
                    });
                }
            }
        }
    }

    private void showCompany(AccountUserInfo.Companies company) {
        // Requires the company to exist locally and tabLayout to still be bound; it is null after
        // the binder's unbind, so late replies do not touch views. The details are updated only
        // when the current user has a row in that company.
        CompanyT companyT = DbUtils.query_Company_By_CompanyID(company.CompanyID);
        if (companyT != null && tabLayout != null) {
            setNameToTab(company);//设置tab
            UserT user = DbUtils.query_User_By_CompanyID_UserSign(company.CompanyID, UserConfig.getInstance().getUserSign());
            if (user != null) {
                // Turns the server's Roles and Depts lists into names and id lists before the
                // entry is stored.
                obtainDeptInfo(company);
                obtainRoleInfo(company);
                changeCompaniesList(company);//设置详情信息
            }
        }
    }


    //设置tab名称
    private void setNameToTab(AccountUserInfo.Companies company) {
        // Finds the tab by its tag, which holds the CompanyID, rather than by position, and
        // renames only the first match.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                int tabTag = (int) tab.getTag();
                if (tabTag == company.CompanyID) {
                    tab.setText(company.CompanyShortName);
                    return;
                }
            }
        }
    }


    //修改完公司信息更新列表
    private void changeCompaniesList(AccountUserInfo.Companies company) {
        // Stores the server entry under the same CompanyID, so a later switch to its tab shows the
        // updated data.
        if (companiesList != null && !companiesList.isEmpty()) {
            int position = 0;
            for (int i = 0; i < companiesList.size(); i++) {
                if (company.CompanyID == companiesList.get(i).CompanyID) {
                    position = i;
                    break;
                }

            }
            companiesList.set(position, company);
        }
        // The detail view is refreshed only when the updated company is the selected tab; other
        // companies show their new data when selected.
        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if (tab != null) {
            int companyId = (int) tab.getTag();
            if (company.CompanyID == companyId) {
                personalInfoView.setData(company);
            }
        }
    }


    //设置点击事件
    private void setClickListener() {
        civName.setOnItemClickListener(commonItemViewClickListener);
        civSex.setOnItemClickListener(commonItemViewClickListener);
        civBirthday.setOnItemClickListener(commonItemViewClickListener);
    }

    //===================================设置头像==========================================

    @OnClick(R.id.fragment_personal_into_ll_heard_pic_container)
    public void clickHeardPicContainer() {
        chooseHeaderPic();
    }

    @OnClick(R.id.fragment_personal_into_iv_heard_pic)
    public void clickHeardPic() {
        // With no avatar URL, a tap starts the picker. Otherwise it opens the full-size viewer on
        // UserConfig's icon URL, completed by getCompleteIconUrl.
        if (TextUtils.isEmpty(heardPicUrl)) {
            chooseHeaderPic();
        } else {
            List<String> heardUrlList = new ArrayList<>();
            heardUrlList.add(UserT.getCompleteIconUrl(UserConfig.getInstance().getIconUrl()));
            StartUtils.GoImageActivity(getActivity(), heardUrlList, 0);
        }
    }

    private void chooseHeaderPic() {
        // The host activity must be a CommonActivity. Each call replaces the permission listener,
        // and the picker opens only from onHavePermission.
        CommonActivity activity = (CommonActivity) getActivity();
        activity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onHavePermission() {
                // Single selection of one image with a camera option. Because it is started on
                // this fragment, the result arrives in onActivityResult as RESULT_GALLERY_CODE.
                ImageSelectorConfig.create().single().count(1).origin(null).showCamera(true).start(getFragment(), RESULT_GALLERY_CODE);
            }

            @Override
            public void onShowPermissionRationale() {
            }

            @Override
            public void onRefusePermission() {
                ToastUtils.showToast(getActivity(), getString(R.string.toast_no_permission_look_photo));
            }
        });
        activity.checkPermission(false, 4);
    }


    private void setHeardPic() {
        GlideUtils.getInstance().loadUserCircularIcon(getActivity(), heardPicUrl, ivHeardPic);
    }


    //初始化公司tab
    private void initTabLayout() {
        // Each tab's tag is set to its CompanyID and later cast back to int in setNameToTab,
        // changeCompaniesList and the listener, so tags must stay ints. The first tab is selected
        // and the detail view filled from entry 0 before the listener is added.
        if (companiesList != null && !companiesList.isEmpty()) {
            for (int i = 0; i < companiesList.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setTag(companiesList.get(i).CompanyID);
                tab.setText(companiesList.get(i).CompanyShortName);
                tabLayout.addTab(tab, i);
            }
            TabLayout.Tab tabFirst = tabLayout.getTabAt(0);
            if (tabFirst != null) {
                tabFirst.select();
            }
            personalInfoView.setData(companiesList.get(0));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The position check only guards against tabs beyond the list size; the
                    // company itself is found by the tab's tag.
                    if (companiesList != null && !companiesList.isEmpty() && companiesList.size() > tab.getPosition()) {
                        int companyId = (int) tab.getTag();
                        for (AccountUserInfo.Companies company : companiesList) {
                            if (companyId == company.CompanyID) {
                                personalInfoView.setData(company);
                                return;
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }


    //====================修改姓名========================
    CommonItemView.OnItemClickListener commonItemViewClickListener = new CommonItemView.OnItemClickListener() {
        @Override
        public void clickItem(int id) {
            switch (id) {
                case R.id.fragment_personal_into_civ_name:
                    // A new tag for each edit. The input screen posts a CommonInputEvent carrying
                    // it, which receiveModifyName matches.
                    UPDATE_NAME = String.valueOf(DateFormatUtils.getTimeStamp());
                    StartUtils.GoForCommonInputEvent(getActivity(), getString(R.string.name), civName.getRightTextStr(), getString(R.string.please_input_name), UPDATE_NAME, 0, 2, 20, 1,true);
                    break;
                case R.id.fragment_personal_into_civ_sex:
                    chooseSex();
                    break;
                case R.id.fragment_personal_into_civ_birthday:
                    chooseBirthday();
                    break;

            }

        }
    };

    /**
     * An empty name leaves the item's current text and colour as they are.
     */
    private void setName(String name) {
        if (!TextUtils.isEmpty(name)) {
            civName.setRightTextValueString(name);
            civName.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.common_style_black));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveModifyName(CommonInputEvent commonInputEvent) {
        // Events for other input screens are ignored because their tags differ. The edit is
        // skipped only when the old and new names are both non-empty and equal; for example, an
        // old name "Li" and a new name "Li" send nothing.
        if (commonInputEvent != null && commonInputEvent.eventTag.equals(UPDATE_NAME)) {
            if (TextUtils.isEmpty(updateInfoRequest.UserName) || TextUtils.isEmpty(commonInputEvent.resultStr) || !updateInfoRequest.UserName.equals(commonInputEvent.resultStr)) {
                setName(commonInputEvent.resultStr);
                updateInfoRequest.UserName = commonInputEvent.resultStr;
                isUpdateUserName = true;
                requestModifyInfo();
            }

        }
    }

    //======================选择性别===========================

    private void chooseSex() {
        MenuDialog.showMenu(getActivity(), getString(R.string.please_select), getResources().getStringArray(R.array.man_woman), new MenuDialog.onItemClickListener() {
            @Override
            public void click(int position) {
                // Menu position 0 maps to sex 1 and position 1 to sex 2, matching setSex, where 1
                // shows man. A request is sent only when the value actually changes.
                switch (position) {
                    case 0:
                        if (updateInfoRequest.Sex != 1) {
                            setSex(1);
                            updateInfoRequest.Sex = 1;
                            isUpdateSex = true;
                            requestModifyInfo();
                        }
                        break;
                    case 1:
                        if (updateInfoRequest.Sex != 2) {
                            setSex(2);
                            updateInfoRequest.Sex = 2;
                            isUpdateSex = true;
                            requestModifyInfo();
                        }
                        break;
                }
            }
        });
    }

    private void setSex(int sex) {
        // Sex 0 leaves the item unchanged, 1 shows man, and any other non-zero value shows woman.
        if (sex != 0) {
            civSex.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.common_style_black));
            if (sex == 1) {
                civSex.setRightTextValueString(getString(R.string.man));
            } else {
                civSex.setRightTextValueString(getString(R.string.woman));
            }
        }
    }

    //=============================选择生日===============================

    private void chooseBirthday() {
        // The year wheel runs from 100 years before the current year up to it; month runs 1–12 and
        // day 1–31. All three default to today.
        dateSelectBean.year = new SelectBean(1, ScheduleUtil.getYear() - 100, ScheduleUtil.getYear(),
                String.valueOf(ScheduleUtil.getYear()));
        dateSelectBean.month = new SelectBean(2, 1, 12, String.valueOf(ScheduleUtil.getMonth()));
        dateSelectBean.day = new SelectBean(3, 1, 31, String.valueOf(ScheduleUtil.getCurrentMonthDay()));
        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getActivity(), "请选择年月日",
                103, new SelectBean[]{dateSelectBean.year, dateSelectBean.month, dateSelectBean.day});
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                if (resultArr != null && resultArr.length == 3) {
                    // The picked year, month and day are turned into a UTC string before being
                    // compared and stored.
                    String utcTime = DateFormatUtils.getUTCDate(Integer.valueOf(resultArr[0]),
                            Integer.valueOf(resultArr[1]), Integer.valueOf(resultArr[2]));
                    if (!TextUtils.isEmpty(updateInfoRequest.Birthday) && !TextUtils.isEmpty(utcTime)) {
                        // Only the part before "T" is compared: a stored value and a picked value
                        // with the same date part but different time parts return early, so no
                        // request is sent.
                        String[] dayArray = updateInfoRequest.Birthday.split("T");
                        String[] daysArray = utcTime.split("T");
                        if (dayArray[0].equals(daysArray[0])) {
                            return;
                        }
                    }

                    setBirthday(utcTime);
                    updateInfoRequest.Birthday = utcTime;
                    isUpdateBirthday = true;
                    requestModifyInfo();
                }
            }
        });
        dialog.show();
    }

    private void setBirthday(String birthdayUTC) {
        if (!TextUtils.isEmpty(birthdayUTC)) {
            // Shows the date in a year/month/day pattern; the stored value stays the UTC string.
            civBirthday.setRightTextValueString(DateFormatUtils.translateUTCToDate(birthdayUTC, "yyyy年MM月dd日"));
            civBirthday.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.common_style_black));
        }
    }

    //==========================修改个人信息的接口=======================

    private void requestModifyInfo() {
        // The loading dialog is closed in receiveModifyInfoResult. The whole request is sent, not
        // just the changed field.
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        NetAccountInfoControl.POST_UPDATE_INFO(updateInfoRequest);
    }

    //修改个人信息结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveModifyInfoResult(AccountInfoUpdate.Response response) {
        // The flags tell which fields this reply covers. On success they are copied into result,
        // if it is set, and into UserConfig; a name change also posts UpdateUserInfoEvent and
        // passes the name to SapGetOrModityNameUtils.modityName.
        DialogUtils.get().closeLoadDialog();
        if (response != null && response.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.edit_success));
            if (isUpdateUserName) {
                isUpdateUserName = false;
                if (result != null) result.UserName = updateInfoRequest.UserName;
                UserConfig.getInstance().setUserName(updateInfoRequest.UserName);
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                //更新web端信息
                SapGetOrModityNameUtils.modityName("0", updateInfoRequest.UserName, "");
            }
            if (isUpdateSex) {
                isUpdateSex = false;
                if (result != null) result.Sex = updateInfoRequest.Sex;
                UserConfig.getInstance().setSex(updateInfoRequest.Sex);
            }
            if (isUpdateBirthday) {
                isUpdateBirthday = false;
                if (result != null) result.Birthday = updateInfoRequest.Birthday;
                UserConfig.getInstance().setBirthday(updateInfoRequest.Birthday);
            }
        } else {
            // On failure, each flagged field is restored from result, or from UserConfig when
            // result is not set, and then redrawn.
            if (isUpdateUserName) {
                isUpdateUserName = false;
                updateInfoRequest.UserName = result != null ? result.UserName : UserConfig.getInstance().getUserName();
                setName(updateInfoRequest.UserName);
            }
            if (isUpdateSex) {
                isUpdateSex = false;
                updateInfoRequest.Sex = result != null ? result.Sex : UserConfig.getInstance().getSex();
                setSex(updateInfoRequest.Sex);
            }
            if (isUpdateBirthday) {
                isUpdateBirthday = false;
                updateInfoRequest.Birthday = result != null ? result.Birthday : UserConfig.getInstance().getBirthday();
                setBirthday(updateInfoRequest.Birthday);
            }
        }
    }

    //===================================修改头像=========================================

    private void uploadHeardPic(String heardPicPath) {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_set_heard_pic));
        // The upload sends the path returned by compressSync rather than the crop file's path.
        heardPicPath = NativeUtil.compressSync(heardPicPath);
        // OkHttp runs these callbacks on a background thread, so all view and dialog work is
        // posted through runOnUiThread.
        NetUpDownLoadControl.UPLOAD_OKHTTP("api/file/post/{sessionKey}/{timeStamp}/{token}", heardPicPath, 0, 0, null, new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtils.I("dragon", "上传头像失败");
                // isAdded is checked first because getActivity returns null once the fragment is
                // detached.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.get().closeLoadDialog();
                            ToastUtils.showToast(getActivity(), getString(R.string.upload_error));
                            setHeardPic();
                        }
                    });
                }
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                if (isAdded()) {
                    if (response != null) {
                        if (response.code() == 200) {
                            LogUtils.I("dragon", "上传头像成功");
                            // The body can be read only once, so it is kept in a local before
                            // parsing.
                            String string = response.body().string();
                            // On a 200 reply with an empty or unparsable body, the loading dialog
                            // is closed and an error is shown.
                            UpLoadBean.Response responseResult = null;
                            if (!TextUtils.isEmpty(string)) {
                                try {
                                    responseResult = GsonUtils.getInstance().fromJson(string, UpLoadBean.Response.class);
                                } catch (RuntimeException e) {
                                    LogUtils.I("dragon", "responseResult parse error");
                                }
                                LogUtils.I("dragon", "responseResult " + responseResult);
                            }
                            if (responseResult != null && responseResult.Result != null) {
                                String remoteFileName = responseResult.Result.RemoteFileName;
                                // The URL is the download server, a separator and the remote file
                                // name; for example, server "S" and name "n.jpeg" give "S/n.jpeg"
                                // on Android.
                                heardPicUrl = UserConfig.getInstance().getDownLoadServer() + File.separator + remoteFileName;

                                LogUtils.I("dragon", "头像的url = " + heardPicUrl);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The loading dialog stays open here and is closed by
                                        // receiveUpdateHeardPicResult.
                                        requestUpdateHeardPic();
                                    }
                                });
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtils.get().closeLoadDialog();
                                        ToastUtils.showToast(getActivity(), getString(R.string.upload_error));
                                        // heardPicUrl still holds the old URL, so this redraw
                                        // restores the previous avatar over the preview.
                                        setHeardPic();
                                    }
                                });
                            }
                        } else {
                            LogUtils.I("dragon", "上传头像失败");
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.get().closeLoadDialog();
                                    ToastUtils.showToast(getActivity(), getString(R.string.upload_error));
                                    setHeardPic();
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    //更新头像网络请求
    private void requestUpdateHeardPic() {
        // Sends the URL built after the upload; heardPicUrl already points at the new file.
        AccountInfoUpdateIcon.Request request = new AccountInfoUpdateIcon.Request();
        request.IconUrl = heardPicUrl;
        NetAccountInfoControl.POST_SET_ICON_ULR(request);
    }

    //更新头像的网络请求结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUpdateHeardPicResult(AccountInfoUpdateIcon.Response response) {
        // Closes the dialog opened when the upload started. Only on success is the URL saved
        // locally and the change announced.
        DialogUtils.get().closeLoadDialog();
        if (response != null && response.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.set_success));
            updateDataBase();
            EventBus.getDefault().post(new UpdateUserInfoEvent());
        }
    }

    //更新本地数据库的头像
    private void updateDataBase() {
        //更新配置文件
        UserConfig.getInstance().setIconUrl(heardPicUrl);
        //更新本地数据库
        List<UserT> userList = DbUtils.query_User_By_UserSign(UserConfig.getInstance().getUserSign());
        // Every UserT row for this userSign, one per company, gets the new IconUrl, read back from
        // UserConfig, and is saved.
        if (userList != null && !userList.isEmpty()) {
            for (UserT user : userList) {
                user.IconUrl = UserConfig.getInstance().getIconUrl();
                DbUtils.saveOne(user);
            }
        }
    }


}
