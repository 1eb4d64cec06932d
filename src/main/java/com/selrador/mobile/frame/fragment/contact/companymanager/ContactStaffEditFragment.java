/*
 * Shows one company user's details in an edit form and sends the changes back, or removes the user
 * from the company. initUI registers on EventBus and asks for the user detail; the reply arrives
 * in resultGetUserDetail, which stores curUser and runs initParams. initParams builds postBean and
 * one selection-state object per picker row. Row clicks open pickers: leader, assistant, role and
 * phone-visibility results come back through onActivityResult, and departments come back as an
 * EventBus event. Each result updates both the row text and postBean. The title's right button
 * validates the form and posts postBean, and a delete runs after a confirmation dialog; either
 * success closes the activity.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.button.ToggleButton;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.admin.control.NetOAWorkControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.ChooseDeptBean;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.company.CompanyQuit;
import com.selrador.mobile.module.internet.company.CompanyUserDetail;
import com.selrador.mobile.module.internet.company.CompanyUserModify;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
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

public class ContactStaffEditFragment extends BaseFragment
{
    /**
     * Filled by the ViewBinder's bind and set back to null by its unbind, so these are only usable
     * while the view exists.
     */
    @Bind(R.id.fragment_contact_staff_edit_title)
    CommonTitleView mTitleView;

    @Bind(R.id.fragment_contact_staff_edit_name)
    CommonItemView mItemViewName;
    @Bind(R.id.fragment_contact_staff_edit_mobile)
    CommonItemView mItemViewMobile;

    @Bind(R.id.fragment_contact_staff_edit_position)
    CommonItemView mItemViewPosition;
    @Bind(R.id.fragment_contact_staff_edit_dept)
    CommonItemView mItemViewDept;
    @Bind(R.id.fragment_contact_staff_edit_superior)
    CommonItemView mItemViewSuperior;
    @Bind(R.id.fragment_contact_staff_edit_assitant)
    CommonItemView mItemViewAssistant;

    @Bind(R.id.fragment_contact_staff_edit_supper_mode)
    CommonItemView mItemViewSupperMode;
    @Bind(R.id.fragment_contact_staff_edit_under_visible)
    CommonItemView mItemViewUnderVisible;

    @Bind(R.id.fragment_contact_staff_edit_tv_delete)
    TextView tvDeleteUser;
    @Bind(R.id.fragment_contact_staff_edit_iv_line)
    ImageView ivLine;
    @Bind(R.id.fragment_contact_staff_edit_scroll)
    ScrollView scrollView;

    /**
     * Stays null until a detail reply arrives with Code 0; every init and request method reads
     * ids, names and relations from it.
     */
    private CompanyUserDetail.UserDetail curUser;

    /**
     * The modify request body. initParams creates a fresh one, the init and result methods fill
     * roles, depts, leader, assistant and phone settings, and requestEditUserData adds the name,
     * mobile, UserSign and ManagerModify only at save time.
     */
    private CompanyUserModify.Request postBean;

    /**
     * Picker state sent to each selection screen, holding the currently checked items and the
     * users to leave out; the result methods read the new picks back into these same objects.
     */
    private ChooseDeptBean selectDept;
    private CommonSelectResult selectRole;
    private CommonSelectResult selectLeader;
    private CommonSelectResult selectAssistant;
    private CommonSelectResult selectPhoneEx;

    /**
     * Local record found by getCompanyID() and getUserSign(). It is loaded before the detail
     * request, so it is ready when initLeader and initAssitant use it for their filter lists.
     */
    private UserT configUser;

    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_contact_staff_edit;
    }

    @Override
    protected void initUI(Bundle saveInstanceState, View view)
    {
        // Registering comes before the request, because the reply is delivered as an EventBus
        // event that needs this subscriber in place.
        EventBus.getDefault().register(this);
        requestGetUserDetail();
    }

    @Override
    protected void initTitle(String title)
    {
        mTitleView.initView(5);
        mTitleView.setTitleStr(getString(R.string.contact_company_admin_staff_edit));
        // The second title line shows the company short name read from the local database for this
        // fragment's company id.
        mTitleView.setSecondTitleStr(DbUtils.query_Company_ShortName_By_CompanyID(getCompanyID()));
        mTitleView.setTitleListener(titleListener);
    }

    @Override
    protected void reset()
    {
        super.reset();
        // Pairs with the register call in initUI, so events stop reaching this fragment after
        // reset.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing; only RESULT_OK switches the title with initView(2) and
        // applies the pick.
        if (resultCode == Activity.RESULT_OK)
        {
            mTitleView.initView(2);
            // These request codes match the ones passed in shouldSelectLeader,
            // shouldSelectAssitant, shouldSelectRole and shouldSelectPhoneEx. The department pick
            // does not come through here.
            switch (requestCode)
            {
                case 100:
                    resultSelectLeader();
                    break;

                case 101:
                    resultSelectAssitant();
                    break;

                case 102:
                    resultSelectRole();
                    break;

                case 103:
                    resultSelectPhoneEx();
                    break;
            }
        }
    }

    // ================================================第三部分：初始化数据（根据服务器返回解析处理）
    /**
     * 初始化参数
     */
    private void initParams()
    {
        // With no user loaded the whole form stays hidden, so there are no fields to edit.
        if (curUser == null)
        {
            mTitleView.initView(0);
            scrollView.setVisibility(View.GONE);
        }
        else
        {
            scrollView.setVisibility(View.VISIBLE);
            // postBean must exist before the init calls below, because each of them writes its
            // starting value into it.
            postBean = new CompanyUserModify.Request();
            initInfo();
            initRole();
            initDept();
            initLeader();
            initAssitant();
            initPhoneEx();
            // The delete row and its divider line are hidden when the shown user's sign equals the
            // one held in UserConfig.
            if (curUser.UserSign == UserConfig.getInstance().getUserSign())
            {
                tvDeleteUser.setVisibility(View.GONE);
                ivLine.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * 初始化基本信息
     */
    private void initInfo()
    {
        mItemViewName.setRightEditString(curUser.UserName);
        // The watcher is attached only after the loaded value is set, so filling the field here is
        // not seen by it.
        mItemViewName.editInput.addTextChangedListener(textChangeListener);

        mItemViewMobile.setRightEditString(curUser.MobilePhone);
        mItemViewMobile.editInput.addTextChangedListener(textChangeListener);
    }

    /**
     * 初始化角色
     */
    private void initRole()
    {
        // When isICApp is true the row is hidden and postBean.Roles and selectRole stay null.
        if (ApplicationUtils.isICApp(getActivity()))
        {
            mItemViewPosition.setVisibility(View.GONE);
        }
        else
        {
            postBean.Roles = new ArrayList<>();
            selectRole = new CommonSelectResult(curUser.CompanyID, true);
            selectRole.setTitle(getString(R.string.please_select_role));
            // The picker starts with the roles the local database lists for this user already
            // checked.
            selectRole.checkedRoles = DbUtils.query_RoleAll_By_CompanyID_UserSign(curUser.CompanyID, curUser.UserSign);

            StringBuilder builder = new StringBuilder();
            String content = "";
            if (curUser.Roles != null)
            {
                // Keys go into the request and values make up the display text; for example
                // [(1,"A"),(2,"B")] gives Roles [1,2] and "A,B," before trimming.
                for (CompanyUserDetail.RolesBean bean : curUser.Roles)
                {
                    postBean.Roles.add(bean.Key);
                    builder.append(bean.Value + ",");
                }
                content = builder.toString();
                // Drops the trailing comma, so "A,B," becomes "A,B"; a lone "," is kept, because
                // the length check needs more than one character.
                if (!TextUtils.isEmpty(content) && content.length() > 1 && content.endsWith(","))
                {
                    content = content.substring(0, content.length() - 1);
                }
            }
            // When there is no role text the gray "please select" hint is shown instead of black
            // text.
            if (!TextUtils.isEmpty(content))
            {
                mItemViewPosition.setRightTextValueString(content);
                mItemViewPosition.setRightTextValueColor(getResources().getColor(R.color.common_style_black));
            }
            else
            {
                mItemViewPosition.setRightTextValueString(getString(R.string.please_select));
                mItemViewPosition.setRightTextValueColor(getResources().getColor(R.color.common_style_gray_hint_9));
            }
            mItemViewPosition.setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * 初始化部门
     */
    private void initDept()
    {
        if (ApplicationUtils.isICApp(getActivity()))
        {
            // Same rule as the role row: it is hidden in that app mode, and postBean.Depts and
            // selectDept stay null.
            mItemViewDept.setVisibility(View.GONE);
        }
        else
        {
            postBean.Depts = new ArrayList<>();
            selectDept = new ChooseDeptBean();
            selectDept.companyID = curUser.CompanyID;
            // The picker is set to pick departments of this one company, with the company row
            // hidden and going into sub-departments allowed.
            selectDept.isChooseAllCompany = false;
            selectDept.isShowCompany = false;
            selectDept.isCanToDeptNext = true;
            selectDept.checkedDeptList = DbUtils.query_DeptAll_By_CompanyID_UserSign(curUser.CompanyID, curUser.UserSign);

            StringBuilder builder = new StringBuilder();
            String content = "";
            if (curUser.Depts != null)
            {
                // Keys fill postBean.Depts and values build the comma-joined label, trimmed the
                // same way as the roles.
                for (CompanyUserDetail.DeptsBean bean : curUser.Depts)
                {
                    postBean.Depts.add(bean.Key);
                    builder.append(bean.Value + ",");
                }
                content = builder.toString();
                if (!TextUtils.isEmpty(content) && content.length() > 1 && content.endsWith(","))
                {
                    content = content.substring(0, content.length() - 1);
                }
            }
            if (!TextUtils.isEmpty(content))
            {
                mItemViewDept.setRightTextValueString(content);
                mItemViewDept.setRightTextValueColor(getResources().getColor(R.color.common_style_black));
            }
            else
            {
                mItemViewDept.setRightTextValueString(getString(R.string.please_select));
                mItemViewDept.setRightTextValueColor(getResources().getColor(R.color.common_style_gray_hint_9));
            }
            mItemViewDept.setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * 初始化上级
     */
    private void initLeader()
    {
        // The current leader starts as the value to post, so saving without touching this row
        // keeps the leader unchanged.
        postBean.Leader = curUser.Leader;
        selectLeader = new CommonSelectResult(curUser.CompanyID, true, new String[][]{{"SELECT_COLLEAGUE"}});
        selectLeader.filterUsers = new ArrayList<>();
        selectLeader.checkedUsers = new ArrayList<>();
        UserT userLeader = DbUtils.query_User_By_CompanyID_UserSign(curUser.CompanyID, curUser.Leader);
        UserT mySelf = DbUtils.query_User_By_CompanyID_UserSign(curUser.CompanyID, curUser.UserSign);
        // The current leader is pre-checked in the picker, and the user being edited is put on
        // filterUsers.
        if (userLeader != null)
        {
            selectLeader.checkedUsers.add(userLeader);
        }
        if (mySelf != null)
        {
            selectLeader.filterUsers.add(mySelf);
        }
        // configUser is also put on the filter when its leader equals the edited user's leader.
        if(curUser.Leader == configUser.getLeader())
        {
            selectLeader.filterUsers.add(configUser);
        }


        // The row text comes from the server's LeaderName, not from the local lookup, so it shows
        // even when userLeader is null.
        if (!TextUtils.isEmpty(curUser.LeaderName))
        {
            mItemViewSuperior.setRightTextValueString(curUser.LeaderName);
            mItemViewSuperior.setRightTextValueColor(getResources().getColor(R.color.common_style_black));
        }
        else
        {
            mItemViewSuperior.setRightTextValueString(getString(R.string.please_select));
            mItemViewSuperior.setRightTextValueColor(getResources().getColor(R.color.common_style_gray_hint_9));
        }
        mItemViewSuperior.setOnItemClickListener(itemClickListener);
    }

    /**
     * 初始化助理
     */
    private void initAssitant()
    {
        // Mirrors initLeader for the assistant: the current assistant is posted back unless
        // changed, and the user being edited is filtered out.
        postBean.Assistant = curUser.Assistant;
        selectAssistant = new CommonSelectResult(curUser.CompanyID, true, new String[][]{{"SELECT_COLLEAGUE"}});
        selectAssistant.filterUsers = new ArrayList<>();
        selectAssistant.checkedUsers = new ArrayList<>();
        UserT myAssistant = DbUtils.query_User_By_CompanyID_UserSign(curUser.CompanyID, curUser.Assistant);
        UserT mySelf = DbUtils.query_User_By_CompanyID_UserSign(curUser.CompanyID, curUser.UserSign);
        if (myAssistant != null)
        {
            selectAssistant.checkedUsers.add(myAssistant);
        }
        if (mySelf != null)
        {
            selectAssistant.filterUsers.add(mySelf);
        }
        // configUser is filtered out when its Assistant equals the edited user's Assistant.
        if(curUser.Assistant == configUser.Assistant)
        {
            selectAssistant.filterUsers.add(configUser);
        }

        if (!TextUtils.isEmpty(curUser.AssistantName))
        {
            mItemViewAssistant.setRightTextValueString(curUser.AssistantName);
            mItemViewAssistant.setRightTextValueColor(getResources().getColor(R.color.common_style_black));
        }
        else
        {
            mItemViewAssistant.setRightTextValueString(getString(R.string.please_select));
            mItemViewAssistant.setRightTextValueColor(getResources().getColor(R.color.common_style_gray_hint_9));
        }
        mItemViewAssistant.setOnItemClickListener(itemClickListener);
    }

    /**
     * 初始化查看下级权限
     */
    private void initPhoneEx()
    {
        // The phone-visibility list and the hide flag start as the server's values; the list is
        // set to null below when no entry has a name.
        postBean.PhoneVisibleEx = curUser.PhoneEx;
        postBean.HidePhone = curUser.HidePhone;
        // Unlike the leader and assistant pickers this one gets false as its second argument and
        // has no department part, and checkedRoles starts empty so roles can be checked as well as
        // users.
        selectPhoneEx = new CommonSelectResult(curUser.CompanyID, false, new String[][]{{"SELECT_COLLEAGUE"}});
        selectPhoneEx.setHideDelpt();
        selectPhoneEx.filterUsers = new ArrayList<>();
        selectPhoneEx.checkedUsers = new ArrayList<>();
        selectPhoneEx.checkedRoles = new ArrayList<>();

        String content = "";
        if (curUser.PhoneEx != null)
        {
            for (CompanyUserModify.PhoneExBean bean : curUser.PhoneEx)
            {
                // Every entry's name goes into the label whatever its type. Type 1 is read as a
                // user sign and type 2 as a role id, and only those two are pre-checked. A
                // non-numeric ObjValue makes Long.valueOf or Integer.valueOf throw.
                content += bean.ObjName + ",";
                if (bean.ObjType == 1)
                {
                    UserT tempUser = DbUtils.query_User_By_CompanyID_UserSign(curUser.CompanyID, Long.valueOf(bean.ObjValue));
                    if (tempUser != null)
                    {
                        selectPhoneEx.checkedUsers.add(tempUser);
                    }
                }
                else if (bean.ObjType == 2)
                {
                    RoleT tempRole = DbUtils.query_Role_By_CompanyID_RoleID(curUser.CompanyID, Integer.valueOf(bean.ObjValue));
                    if (tempRole != null)
                    {
                        selectPhoneEx.checkedRoles.add(tempRole);
                    }
                }
            }
        }
        UserT mySelf = DbUtils.query_User_By_CompanyID_UserSign(curUser.CompanyID, curUser.UserSign);
        if (mySelf != null)
        {
            selectPhoneEx.filterUsers.add(mySelf);
        }

        // 隐藏手机权限
        mItemViewSupperMode.setToggleCheck(curUser.HidePhone == 1);
        if (curUser.HidePhone == 1)
        {
            mItemViewUnderVisible.llItem.setVisibility(View.VISIBLE);
        }
        else
        {
            mItemViewUnderVisible.llItem.setVisibility(View.GONE);
        }

        mItemViewSupperMode.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener()
        {
            @Override
            public void changed(ToggleButton toggleButton, boolean check)
            {
                // Flipping the toggle switches the title with initView(4) and stores 1 or 0 in
                // HidePhone. The picked visibility list stays in postBean either way.
                mTitleView.initView(4);
                postBean.HidePhone = check ? 1 : 0;

                // 改变状态后隐藏其下属(人员/角色)权限显示状态
                if (check)
                {
                    mItemViewUnderVisible.llItem.setVisibility(View.VISIBLE);
                }
                else
                {
                    mItemViewUnderVisible.llItem.setVisibility(View.GONE);
                }
            }
        });

        // 不可查看下级手机
        if (!TextUtils.isEmpty(content) && content.endsWith(",") && content.length() > 1)
        {
            content = content.substring(0, content.length() - 1);
        }
        if (!TextUtils.isEmpty(content))
        {
            mItemViewUnderVisible.setRightTextValueString(content);
            mItemViewUnderVisible.setRightTextValueColor(getResources().getColor(R.color.common_style_black));
        }
        else
        {
            postBean.PhoneVisibleEx = null;
            mItemViewUnderVisible.setRightTextValueString(getString(R.string.please_select));
            mItemViewUnderVisible.setRightTextValueColor(getResources().getColor(R.color.common_style_gray_hint_9));
        }
        mItemViewUnderVisible.setOnItemClickListener(itemClickListener);
    }

    private boolean isValid()
    {
        // The mobile field is checked only when the name passes, because && stops at the first
        // false; the name failure uses the username-empty toast text.
        return mItemViewName.getRightEditInputValid(getString(R.string.toast_username_null_error))
                && mItemViewMobile.getRightEditInputValid(null);
    }


    // ================================================第四部分：点击事件(接口监听以及相关操作)
    // 标题按钮点击
    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener()
    {
        @Override
        public void clickLeft(boolean isNoDouble)
        {
            // Leaving closes the activity without saving; edits held in postBean are dropped.
            getActivity().finish();
        }

        @Override
        public void clickTitle(boolean isNoDouble)
        {

        }

        @Override
        public void clickRight(boolean isNoDouble)
        {
            // Saving runs only when the title view passes isNoDouble as true.
            if (isNoDouble)
            {
                requestEditUserData();
            }
        }
    };

    // 列表点击
    CommonItemView.OnItemClickListener itemClickListener = new CommonItemView.OnItemClickListener()
    {

        @Override
        public void clickItem(int ViewId)
        {
            // Picks the selection screen to open from the id of the clicked row.
            switch (ViewId)
            {
                case R.id.fragment_contact_staff_edit_position:// 岗位
                    shouldSelectRole();
                    break;

                case R.id.fragment_contact_staff_edit_dept:// 部门
                    shouldSelectDept();
                    break;

                case R.id.fragment_contact_staff_edit_superior:// 上级
                    shouldSelectLeader();
                    break;

                case R.id.fragment_contact_staff_edit_assitant:// 助理
                    shouldSelectAssitant();
                    break;

                case R.id.fragment_contact_staff_edit_under_visible:// 不可查看下级
                    shouldSelectPhoneEx();
                    break;
            }
        }
    };

    // 文字改变监听
    TextWatcher textChangeListener = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count)
        {
            // Any change to the name or mobile text switches the title with initView(2), the same
            // call made after a picker returns.
            mTitleView.initView(2);
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    };

    /**
     * 选择部门
     */
    private void shouldSelectDept()
    {
        Bundle bundle = new Bundle();
        // A new timestamp tag is set on each open, so resultSelectDept can accept only the reply
        // to this request and ignore other ChooseDeptBean events.
        selectDept.eventTag = DateFormatUtils.getSysTimeStamp();
        selectDept.isCancelSendControl = true;
        // The picker gets a clone, and selectDept is replaced only when a matching result arrives.
        bundle.putSerializable("bundle_chouse_dept", selectDept.clone());
        StartUtils.Go(getActivity(), bundle, 232);
    }

    /**
     * 选择角色
     */
    private void shouldSelectRole()
    {
        // Request code 102 leads back to resultSelectRole through onActivityResult.
        StartUtils.GoForCommonSelectResult(getActivity(), this, selectRole, 102);
    }

    /**
     * 选择上级
     */
    private void shouldSelectLeader()
    {
        // Request code 100 leads back to resultSelectLeader.
        StartUtils.GoForCommonSelectResult(getActivity(), this, selectLeader, 100);
    }

    /**
     * 选择助理
     */
    private void shouldSelectAssitant()
    {
        // Request code 101 leads back to resultSelectAssitant.
        StartUtils.GoForCommonSelectResult(getActivity(), this, selectAssistant, 101);
    }

    /**
     * 选择不可查看下级手机
     */
    private void shouldSelectPhoneEx()
    {
        // Request code 103 leads back to resultSelectPhoneEx.
        StartUtils.GoForCommonSelectResult(getActivity(), this, selectPhoneEx, 103);
    }

    /**
     * 返回选择部门
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectDept(ChooseDeptBean result)
    {
        // Events whose tag differs from the one set in shouldSelectDept are ignored entirely.
        if (result.eventTag == selectDept.eventTag)
        {
            mTitleView.initView(2);
            selectDept = result;
            // The returned bean becomes the new picker state, and an empty name list sets Depts to
            // null instead of an empty list.
            postBean.Depts = result.getDeptCodeList();

            String deptNames = result.getDeptNames();
            if (!TextUtils.isEmpty(deptNames))
            {
                mItemViewDept.setRightTextValueString(deptNames);
                mItemViewDept.setRightTextValueColor(getResources().getColor(R.color.common_style_black));
            }
            else
            {
                postBean.Depts = null;
                mItemViewDept.setRightTextValueString(getString(R.string.please_select));
                mItemViewDept.setRightTextValueColor(getResources().getColor(R.color.common_style_gray_hint_9));
            }
        }
    }

    /**
     * 返回选择上级
     */
    private void resultSelectLeader()
    {
        // The picks are read from the local common-select store, not from the result Intent.
        selectLeader.setEntity(DbUtils.query_CommonSelect());
        if (selectLeader.checkedUsers != null && selectLeader.checkedUsers.size() > 0)
        {
            // Only the first checked user is used; an empty pick posts 0L as the leader and shows
            // the hint again.
            mItemViewSuperior.setRightTextValueString(selectLeader.checkedUsers.get(0).UserName);
            mItemViewSuperior.setRightTextValueColor(getResources().getColor(R.color.common_style_black));
            postBean.Leader = selectLeader.checkedUsers.get(0).UserSign;
        }
        else
        {
            postBean.Leader = 0L;
            mItemViewSuperior.setRightTextValueString(getString(R.string.please_select));
            mItemViewSuperior.setRightTextValueColor(getResources().getColor(R.color.common_style_gray_hint_9));
        }
    }

    /**
     * 返回选择助理
     */
    private void resultSelectAssitant()
    {
        // Works like resultSelectLeader: only the first checked user counts, and an empty pick
        // posts 0L.
        selectAssistant.setEntity(DbUtils.query_CommonSelect());
        if (selectAssistant.checkedUsers != null && selectAssistant.checkedUsers.size() > 0)
        {
            mItemViewAssistant.setRightTextValueString(selectAssistant.checkedUsers.get(0).UserName);
            mItemViewAssistant.setRightTextValueColor(getResources().getColor(R.color.common_style_black));
            postBean.Assistant = selectAssistant.checkedUsers.get(0).UserSign;
        }
        else
        {
            postBean.Assistant = 0L;
            mItemViewAssistant.setRightTextValueString(getString(R.string.please_select));
            mItemViewAssistant.setRightTextValueColor(getResources().getColor(R.color.common_style_gray_hint_9));
        }
    }

    /**
     * 返回选择角色
     */
    private void resultSelectRole()
    {
        // Role ids and names both come from the refreshed selectRole; if the names are empty,
        // Roles is posted as null.
        selectRole.setEntity(DbUtils.query_CommonSelect());
        String allRoleNames = selectRole.getAllRoleNames();
        postBean.Roles = selectRole.getAllRoleIds();
        if (!TextUtils.isEmpty(allRoleNames))
        {
            mItemViewPosition.setRightTextValueString(allRoleNames);
            mItemViewPosition.setRightTextValueColor(getResources().getColor(R.color.common_style_black));
        }
        else
        {
            postBean.Roles = null;
            mItemViewPosition.setRightTextValueString(getString(R.string.please_select));
            mItemViewPosition.setRightTextValueColor(getResources().getColor(R.color.common_style_gray_hint_9));
        }
    }

    /**
     * 返回选择不可查看下级手机
     */
    private void resultSelectPhoneEx()
    {
        selectPhoneEx.setEntity(DbUtils.query_CommonSelect());
        // The existing list is cleared or created, so the new picks replace the old entries
        // instead of adding to them.
        if (postBean.PhoneVisibleEx == null)
        {
            postBean.PhoneVisibleEx = new ArrayList<>();
        }
        else
        {
            postBean.PhoneVisibleEx.clear();
        }

        StringBuilder builder = new StringBuilder();
        // The picker's lists are read only after setFrequentGroupsUsers has run on the refreshed
        // selection.
        selectPhoneEx.setFrequentGroupsUsers();
        List<RoleT> roleList = selectPhoneEx.checkedRoles;
        List<UserT> userList = selectPhoneEx.checkedUsers;
        if (userList != null)
        {
            // Users are written first as type 1 and roles after them as type 2, the same types
            // initPhoneEx reads. For example user sign 7 and role id 3 give (1,"7"),(2,"3").
            for (UserT temp : userList)
            {
                postBean.PhoneVisibleEx.add(new CompanyUserModify.PhoneExBean(1, String.valueOf(temp.getUserSign())));
                builder.append(temp.getUserName() + ",");
            }
        }
        if (roleList != null)
        {
            for (RoleT temp : roleList)
            {
                postBean.PhoneVisibleEx.add(new CompanyUserModify.PhoneExBean(2, String.valueOf(temp.getRoleID())));
                builder.append(temp.getRoleName() + ",");
            }
        }
        String content = builder.toString();
        if (!TextUtils.isEmpty(content) && content.length() > 1 && content.endsWith(","))
        {
            content = content.substring(0, content.length() - 1);
        }
        if (!TextUtils.isEmpty(content))
        {
            mItemViewUnderVisible.setRightTextValueString(content);
            mItemViewUnderVisible.setRightTextValueColor(getResources().getColor(R.color.common_style_black));
        }
        else
        {
            // An empty pick posts null rather than an empty list, the same as in initPhoneEx.
            postBean.PhoneVisibleEx = null;
            mItemViewUnderVisible.setRightTextValueString(getString(R.string.please_select));
            mItemViewUnderVisible.setRightTextValueColor(getResources().getColor(R.color.common_style_gray_hint_9));
        }
    }

    /**
     * 删除用户
     */
    @OnClick(R.id.fragment_contact_staff_edit_tv_delete)
    public void clickDeleteUser()
    {
        // The delete request is sent only from the dialog's positive button.
        DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack()
        {
            @Override
            public void positiveClick()
            {
                requestDeleteUser();
            }
        });
    }


    // ================================================第五部分：页面数据请求（请求接口封装以及回调）
    // 获取联系人信息
    private void requestGetUserDetail()
    {
        // The dialog is closed in resultGetUserDetail; configUser is loaded here, before the
        // reply, because initLeader and initAssitant need it.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        configUser = DbUtils.query_User_By_CompanyID_UserSign(getCompanyID(), getUserSign());
        // The detail is requested for this fragment's own company id and user sign, and the reply
        // arrives as a CompanyUserDetail.Response event.
        NetOAWorkControl.GET_COLLEAGUE_DETAIL(getCompanyID(), getUserSign());
    }

    // 获取联系人数据回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultGetUserDetail(CompanyUserDetail.Response result)
    {
        DialogUtils.get().closeLoadDialog();

        LogUtils.Solterel("返回数据:\n", result);
        // A non-zero Code closes the dialog but leaves curUser unset and the form hidden or
        // unchanged.
        if (result.Code == 0)
        {
            curUser = result.Result;
            initParams();
        }
    }

    // 编辑联系人数据
    private void requestEditUserData()
    {
        // The keyboard is hidden before validation; if the form is invalid no dialog is shown and
        // nothing is sent.
        KeyBoardUtils.inputLose(getActivity(), mItemViewName.editInput);
        if (isValid())
        {
            // The name and mobile are read from the fields only now, so edits typed since loading
            // are included.
            postBean.UserSign = curUser.UserSign;
            postBean.UserName = mItemViewName.getRightEditStr();
            postBean.MobilePhone = mItemViewMobile.getRightEditStr();
            postBean.ManagerModify = 1;

            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
            NetCompanyControl.POST_MODIFY_USER(curUser.CompanyID, postBean);
        }
    }

    // 编辑联系人数据回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultEditUserData(CompanyUserModify.Response result)
    {
        DialogUtils.get().closeLoadDialog();
        // Only Code 0 shows the success toast and closes the activity; any other code just closes
        // the loading dialog.
        if (result.Code == 0)
        {
            ToastUtils.showToast(getActivity(), getString(R.string.edit_success));
            getActivity().finish();
        }
    }

    /**
     * 删除用户
     */
    private void requestDeleteUser()
    {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        // With no loaded user the delete request is skipped and no reply will come.
        if (curUser != null)
        {
            NetCompanyControl.DELETE_QUIT_COMPANY(curUser.CompanyID, curUser.UserSign);
        }
    }

    /**
     * 删除用户回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultDeleteUserResult(CompanyQuit.Response result)
    {
        DialogUtils.get().closeLoadDialog();
        // A successful removal shows a toast and closes the activity; any other code only closes
        // the loading dialog.
        if (result.Code == 0)
        {
            ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
            getActivity().finish();
        }
    }

}
