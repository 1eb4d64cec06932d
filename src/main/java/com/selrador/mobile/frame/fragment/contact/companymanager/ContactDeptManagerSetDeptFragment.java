/*
 * Lets the user edit or delete one department of a company, showing its name, parent name, leader
 * and hidden state. The company id and department come from the fragment arguments. initUI fills
 * the fixed fields and registers for EventBus, loadData requests the department detail, and three
 * subscriber methods handle the reply objects on the main thread. The leader list, the leader sign
 * from the detail reply and the exception list are shared by the pickers, onActivityResult and
 * requestModifyDept. Without the detail reply, a save that skips the leader picker sends leader 0.
 * A successful modify or delete updates the local database, posts change events and finishes the
 * activity.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.button.ToggleButton;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.DeptInfoChangeEvent;
import com.selrador.mobile.module.event.ModifyDeptEvent;
import com.selrador.mobile.module.internet.company.CompanyDeleteDept;
import com.selrador.mobile.module.internet.company.CompanyGetDept;
import com.selrador.mobile.module.internet.company.CompanyModifyDept;
import com.selrador.mobile.module.internet.company.ExVisible;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactDeptManagerSetDeptFragment extends LazyLoadFragment {
    @Bind(R.id.fragment_contact_dept_manager_set_dept_ctv_dept_manager)
    CommonTitleView commonTitleView;
    @Bind(R.id.fragment_contact_dept_manager_set_dept_civ_dept_name)
    CommonItemView civDeptName;
    @Bind(R.id.fragment_contact_dept_manager_set_dept_civ_parent_dept_name)
    CommonItemView civParentDeptName;
    @Bind(R.id.fragment_contact_dept_manager_set_dept_civ_dept_admin)
    CommonItemView civDeptAdmin;
    @Bind(R.id.fragment_contact_dept_manager_set_dept_civ_hide_dept)
    CommonItemView civHideDept;
    @Bind(R.id.fragment_contact_dept_manager_set_dept_ll_hide_tip_container)
    LinearLayout llHideDeptContainer;
    @Bind(R.id.fragment_contact_dept_manager_set_dept_civ_chouse_hide_range)
    CommonItemView civChooseHideRange;


    /**
     * Holds -1 when the argument is missing.
     */
    private int companyId;

    /**
     * When this is null, initUI neither fills the views nor registers for EventBus.
     */
    private DeptT dept;

    private static final int CHOOSE_LEADER = 4001;

    private static final int CHOOSE_HIDE_RANGE = 4002;

    /**
     * Becomes true once the leader picker returns OK. From then on, requestModifyDept sends the
     * first picked user instead of leaderUserSign.
     */
    private boolean isChooseLeader;

    /**
     * The leader sign from the detail reply, where 0 means no leader. After a save it is compared
     * with the new leader to detect a change.
     */
    private long leaderUserSign;

    /**
     * Only the first entry counts as the leader. The detail reply seeds it with the current
     * leader, and chooseLeader hands it to the picker as the preselection.
     */
    private List<UserT> checkedUsers_leaderList = new ArrayList<>();//存储新选的负责人

    /**
     * Users and departments sent with a hidden department. It is filled from the detail reply or
     * replaced by the hide-range picker's result.
     */
    List<ExVisible> exVisibleList=new ArrayList<>();

    /**
     * Created on the first hide-range tap and reused by later taps.
     */
    private CommonSelectResult selectHideRange;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_dept_manager_set_dept;
    }

    /**
     * Registering here pairs with the unregister in reset.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            companyId = bundle.getInt("bundle_company_id", -1);
            dept = (DeptT) bundle.getSerializable("bundle_dept_info");
            if (dept != null) {
                EventBus.getDefault().register(this);
                initView();
            }
        }
    }

    /**
     * Its reply arrives in receiveDeptDetail.
     */
    @Override
    protected void loadData() {
        requestDeptDetail();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both pickers leave their result in the database, not in the Intent, so each branch reads it
     * back with query_CommonSelect and ignores data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == CHOOSE_LEADER) {
            CommonSelectResult commonSelectResult = new CommonSelectResult();
            commonSelectResult.setEntity(DbUtils.query_CommonSelect());
            // The list is replaced, not merged. An empty pick therefore shows the placeholder and
            // makes requestModifyDept send leader 0.
            checkedUsers_leaderList = commonSelectResult.checkedUsers;
            isChooseLeader = true;
            setLeaderName();
        } else if (resultCode == Activity.RESULT_OK && requestCode == CHOOSE_HIDE_RANGE){
            CommonSelectResult commonSelectResult = new CommonSelectResult();
            commonSelectResult.setEntity(DbUtils.query_CommonSelect());
            exVisibleList.clear();
            exVisibleList=commonSelectResult.getExVisibile();
        }
    }

    /**
     * The parent name is the first department whose code matches ParentCode. If none is found, it
     * falls back to the company's short name, or to an empty string when the company row is also
     * missing.
     */
    private void initView() {
        civDeptName.setRightEditTextString(dept.DeptName);

        List<DeptT> deptList = DbUtils.query_DeptAll_By_CompanyId_ParentCode(companyId, dept.ParentCode);
        if (deptList == null || deptList.isEmpty()) {
            CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyId);
            if (companyT == null) {
                parentDeptName = "";
            } else {
                parentDeptName = companyT.ShortName;
            }
        } else {
            //父部门
            parentDeptName = deptList.get(0).DeptName;
        }
        // requestModifyDept compares the edited name against this same parentDeptName.
        civParentDeptName.setRightTextValueString(parentDeptName);

        setClickListener();
    }

    /**
     * Left leaves without saving; right sends the modify request.
     */
    private void setClickListener() {
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                requestModifyDept();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });

        // The toggle only shows or hides the tip container; the hidden state is read from it again
        // on save.
        civHideDept.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener() {
            @Override
            public void changed(ToggleButton toggleButton, boolean b) {
                setHideDeptContainerVisible(b);
            }
        });
    }

    /**
     * The current leader list is the preselection, and the result returns to onActivityResult
     * under CHOOSE_LEADER.
     */
    @OnClick(R.id.fragment_contact_dept_manager_set_dept_civ_dept_admin)
    public void chooseLeader() {
        CommonSelectResult submitCommonSelect = new CommonSelectResult();
        submitCommonSelect.checkedUsers = checkedUsers_leaderList;
        submitCommonSelect.setParam(companyId, true, new String[][]{{"SELECT_COLLEAGUE"}});
        StartUtils.GoForCommonSelectResult(null, this, submitCommonSelect, CHOOSE_LEADER);
    }

    /**
     * On the first tap it preselects users and departments converted from exVisibleList by the
     * ExVisible helpers. Later taps pass the same request object again.
     */
    @OnClick(R.id.fragment_contact_dept_manager_set_dept_civ_chouse_hide_range)
    public void chooseHideRang() {
        if (selectHideRange==null){
            selectHideRange=new CommonSelectResult();
            selectHideRange.setParam(companyId, false, new String[][]{{"SELECT_COLLEAGUE"}});
            selectHideRange.setHideRole();
            if (exVisibleList!=null&&!exVisibleList.isEmpty()) {
                selectHideRange.checkedUsers=ExVisible.getCheckedUserList(exVisibleList,companyId);
                selectHideRange.checkedDepts=ExVisible.getCheckedDeptList(exVisibleList,companyId);
            }
        }
        StartUtils.GoForCommonSelectResult(null, this, selectHideRange, CHOOSE_HIDE_RANGE);
    }


    /**
     * The delete request is sent only from the dialog's positive button.
     */
    @OnClick(R.id.fragment_contact_dept_manager_set_dept_delete_dept)
    public void deleteDept() {
        DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
            @Override
            public void positiveClick() {
                requestDeleteDept();
            }
        });
    }


    /*********************************
     * 设置隐藏部门 提示文字容器
     **********************************/
    private void setHideDeptContainerVisible(boolean vis) {
        if (vis) {
            llHideDeptContainer.setVisibility(View.VISIBLE);
        } else {
            llHideDeptContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Set by initView and empty when neither a parent department nor the company is found.
     */
    String parentDeptName;

    /**
     * The name must be non-empty; the string argument is the message used when that check fails.
     * After trimming, the name must also differ from the parent's, so parent "Sales" with typed "
     * Sales " is refused with a toast and nothing is sent.
     */
    private void requestModifyDept() {
        boolean isDeptName = civDeptName.getRightEditInputValid("\u90e8\u95e8\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
        if (isDeptName) {
            if (civDeptName.getRightEditStr().trim().equals(parentDeptName)) {
                ToastUtils.showToast(getActivity(), getString(R.string.contact_dept_name_not_same_to_super));
                return;
            }

            // Closed in receiveModifyDeptResult.
            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
            CompanyModifyDept.Request request = new CompanyModifyDept.Request();
            request.DeptName = civDeptName.getRightEditStr().trim();
            request.DeptCode = dept.DeptCode;
            // Example: with isChooseLeader false and leaderUserSign 12, leader 12 is sent
            // unchanged. After a picker pick of user 34, leader 34 is sent, and after an empty
            // pick, leader 0 is sent.
            if (isChooseLeader) {
                if (checkedUsers_leaderList == null || checkedUsers_leaderList.isEmpty()) {
                    request.Leader = 0;
                } else {
                    request.Leader = checkedUsers_leaderList.get(0).UserSign;
                }
            } else {
                request.Leader = leaderUserSign;
            }
            // The exception list is sent only when the department is hidden; otherwise ExVisible
            // is null.
            request.Hide = civHideDept.getToggleCheck() ? 1 : 0;
            if(request.Hide==1){
                request.ExVisible=exVisibleList;
            }else {
                request.ExVisible=null;
            }

            NetCompanyControl.POST_MODIFY_DEPT(companyId, request);
        }
    }

    /**
     * Closes the dialog whatever the code, but stores and exits only on code 0. Number is kept
     * from the original dept, and the other fields come from the reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveModifyDeptResult(CompanyModifyDept.Response result) {
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.edit_success));

            //保存结果
            DeptT deptBean = new DeptT();
            deptBean.CurrentUserSign = UserConfig.getInstance().getUserSign();
            deptBean.DeptCode = result.Result.DeptCode;
            deptBean.CompanyID = result.Result.CompanyID;
            deptBean.DeptName = result.Result.DeptName;
            deptBean.ParentCode = result.Result.ParentCode;
            deptBean.PinYin = result.Result.PinYin;
            deptBean.Leader = result.Result.Leader;
            deptBean.Number = dept.Number;
            DbUtils.saveOne(deptBean);
            // When the leader changed to a real user, that user is linked to the department
            // locally unless already a member. Example: leaderUserSign 12 and reply Leader 34
            // links user 34, while Leader 0 or 12 skips the check.
            if(deptBean.Leader!=0&&deptBean.Leader!=leaderUserSign){
                //新负责人不在本部门时，添加用户与部门的关联
                List<UserT> userTs = DbUtils.query_UserAll_By_DeptCode(companyId, deptBean.DeptCode);
                UserT userT=DbUtils.query_User_By_CompanyID_UserSign(companyId,deptBean.Leader);
                if (!userTs.contains(userT)) {
                    DbUtils.add_UserDept_By_CompanyID_UserSign_DeptCode(companyId, deptBean.Leader, deptBean.DeptCode);
                }
            }

            // Other screens are notified before this activity closes.
            EventBus.getDefault().post(new DeptInfoChangeEvent());
            EventBus.getDefault().post(new ModifyDeptEvent(deptBean));
            getActivity().finish();
        }
    }

    /**
     * The dialog is closed in receiveDeleteDeptResult.
     */
    private void requestDeleteDept() {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        NetCompanyControl.POST_DETELE_DEPT(companyId, dept.DeptCode);
    }

    /**
     * On success it removes the local row and lowers the parent's ChildDeptNumber by one, but only
     * when the parent row exists locally. It then notifies other screens and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDeleteDeptResult(CompanyDeleteDept.Response result) {
        DialogUtils.get().closeLoadDialog();
        if (result != null && result.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
            DbUtils.deleteOne(dept);

            //修改父部门的子部门数量
            DeptT deptT = DbUtils.query_Dept_By_CompanyID_DeptCode(companyId, dept.ParentCode);
            if (deptT != null) {
                deptT.ChildDeptNumber--;
                DbUtils.saveOne(deptT);
            }


            //刷新部门层级界面
            EventBus.getDefault().post(new ContactDeptManagerShowDeptFragment());

            EventBus.getDefault().post(new DeptInfoChangeEvent());

            //退出本界面
            getActivity().finish();
        }
    }

    /**
     * The reply is handled in receiveDeptDetail.
     */
    private void requestDeptDetail() {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        NetCompanyControl.POST_GET_DEPT(companyId, dept.DeptCode);
    }

    /**
     * The leader is appended to the picker list, not replacing it, and only when that user exists
     * in the local database. The toggle and tip container then follow Hide == 1, and any ExVisible
     * entries are appended to exVisibleList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDeptDetail(CompanyGetDept.Response response) {
        DialogUtils.get().closeLoadDialog();
        if (response != null && response.Code == 0) {
            CompanyGetDept.Result result = response.Result;
            if (result != null) {
                leaderUserSign = result.Leader;
                if(leaderUserSign!=0) {
                    //添加到选择列表
                    UserT deptLeader = DbUtils.query_User_By_CompanyID_UserSign(companyId, leaderUserSign);
                    if (deptLeader != null) {
                        checkedUsers_leaderList.add(deptLeader);
                    }
                }
                setLeaderName();

                civHideDept.setToggleCheck(result.Hide == 1);
                setHideDeptContainerVisible(result.Hide == 1);
                if (result.ExVisible!=null&&!result.ExVisible.isEmpty()){
                    exVisibleList.addAll(result.ExVisible);
                }
            }
        }
    }

    /**
     * An empty list shows the gray "please select" text; otherwise the first user's name is shown
     * in black.
     */
    private void setLeaderName() {
        if (checkedUsers_leaderList == null || checkedUsers_leaderList.isEmpty()) {
            civDeptAdmin.setRightTextValueString(getString(R.string.please_select));
            civDeptAdmin.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        } else {
            civDeptAdmin.setRightTextValueString(checkedUsers_leaderList.get(0).UserName);
            civDeptAdmin.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.common_style_black));

        }
    }


}
