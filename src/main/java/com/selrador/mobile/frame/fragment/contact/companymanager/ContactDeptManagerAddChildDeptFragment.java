/*
 * Creates a sub-department under a parent passed in by arguments: the user types a name, may pick
 * a leader in the shared select screen, and submits from the title's right button. The request is
 * checked locally and posted through NetCompanyControl, and the reply arrives as an EventBus event
 * on the main thread. On success the new department is saved to the local database, the leader is
 * linked to it, the parent's child count rises by one, a DeptInfoChangeEvent is posted and the
 * activity finishes. EventBus registration and view setup happen only when arguments exist.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.DeptInfoChangeEvent;
import com.selrador.mobile.module.internet.company.CompanyAddDept;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公司管理 - 部门管理 - 新建下级部门
 */
public class ContactDeptManagerAddChildDeptFragment extends BaseFragment {
    
    @Bind(R.id.fragment_contact_dept_manager_add_child_dept_common_title_view)
    CommonTitleView commonTitleView;    // app通用标题栏
    @Bind(R.id.fragment_contact_dept_manager_add_child_dept_civ_dept_name)
    CommonItemView civDeptName;    // 部门名称
    @Bind(R.id.fragment_contact_dept_manager_add_child_dept_civ_parent_dept_name)
    CommonItemView civParentDeptName;    // 上级部门名称
    @Bind(R.id.fragment_contact_dept_manager_add_child_dept_civ_dept_admin)
    CommonItemView civDeptAdmin;    // 部门负责人
    
    /**
     * Request code for the leader picker, matched in onActivityResult.
     */
    private static final int CHOOSE_LEADER = 0;
    /**
     * Holds -1 when the argument is missing.
     */
    private int companyId;    // 公司id
    private String parentCode;    // 父部门code
    /**
     * Gates both the Leader sent with the request and the local leader link after success;
     * leaderUserSign only counts while this is true.
     */
    private boolean isChooseLeader;    // 是否选择负责人
    private long leaderUserSign;    // 负责人的userSign
    private String parentDeptName;    // 父部门中文名称
    /**
     * Created on the first chooseLeader and reused, so reopening the picker keeps its setup;
     * onActivityResult relies on it existing, which holds because a CHOOSE_LEADER result only
     * follows chooseLeader.
     */
    private CommonSelectResult commonSelectResult;    // 通用选人返回的结果
    
    @Override
    protected Fragment getFragment() {
        return this;
    }
    
    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_dept_manager_add_child_dept;
    }
    
    @Override
    protected void initUI(Bundle savedInstanceState, View v) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            companyId = bundle.getInt("bundle_company_id", -1);
            // Missing strings become empty so the equality check and the isEmpty test on
            // parentCode work; an empty parentCode skips the parent count update.
            parentCode = bundle.getString("bundle_dept_id") == null ? "" : bundle.getString("bundle_dept_id");
            parentDeptName = bundle.getString("bundle_dept_name") == null ? "" : bundle.getString("bundle_dept_name");
            EventBus.getDefault().register(this);
            initView();
        }
    }
    
    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier leader choice as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_LEADER) {
                // The picked users are read back from the database through query_CommonSelect, not
                // from the intent.
                commonSelectResult.setEntity(DbUtils.query_CommonSelect());
                if (commonSelectResult.checkedUsers != null && (!commonSelectResult.checkedUsers.isEmpty())) {
                    isChooseLeader = true;
                    // Only the first checked user becomes the leader.
                    UserT userT = commonSelectResult.checkedUsers.get(0);
                    civDeptAdmin.setRightTextValueString(userT.UserName);
                    civDeptAdmin.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.common_style_black));
                    leaderUserSign = userT.UserSign;
                } else {
                    // An empty selection clears the choice and restores the placeholder text in
                    // the hint color.
                    isChooseLeader = false;
                    civDeptAdmin.setRightTextValueString(getString(R.string.please_select));
                    civDeptAdmin.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
                }
            }
        }
    }
    
    /**
     * 初始化View
     */
    private void initView() {
        commonTitleView.setTitleListener(onTitleListener);
        civParentDeptName.setRightTextValueString(parentDeptName);    // 设置上级部门名称
    }
    
    @OnClick({R.id.fragment_contact_dept_manager_add_child_dept_civ_dept_admin})
    public void chooseLeader() {
        // Set up once for colleague selection in this company; later calls reuse it.
        if (commonSelectResult == null) {
            commonSelectResult = new CommonSelectResult();
            commonSelectResult.setParam(companyId, true, new String[][]{{"SELECT_COLLEAGUE"}});
        }
        StartUtils.GoForCommonSelectResult(getActivity(), (BaseFragment) getFragment(), commonSelectResult, CHOOSE_LEADER);
    }
    
    /**
     * 请求添加下级部门之网络请求
     */
    private void requestAddChildDept() {
        // Stops when the name input is rejected, passing the department-name error text.
        if (!civDeptName.getRightEditInputValid(getString(R.string.toast_company_dept_name_error))) {
            return;
        }
        // 当子部门名称和上级部门名称相同时，提示不允许
        if (civDeptName.getRightEditStr().trim().equals(parentDeptName)) {
            // The typed name is trimmed before comparing, so ' Sales ' under a parent named
            // 'Sales' is refused, though the name sent below is the untrimmed text.
            ToastUtils.showToast(getActivity(), getString(R.string.contact_dept_name_not_same_to_super));
            return;
        }
        //loading...
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        //ask...
        CompanyAddDept.Request request = new CompanyAddDept.Request();
        request.ParentCode = parentCode;    // 部门Code
        request.DeptName = civDeptName.getRightEditStr();    // 部门名称
        // Leader is left unset when no leader was chosen.
        if (isChooseLeader) {
            request.Leader = leaderUserSign;
        }
        NetCompanyControl.POST_ADD_DEPT(companyId, request);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddChildDeptResult(CompanyAddDept.Response result) {
        // 关闭loading
        DialogUtils.get().closeLoadDialog();
        // A failure or a null reply only closes the dialog and keeps the form open.
        if (result != null && result.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.add_success));
            // The local row is built from the server's reply, not from the form, and tagged with
            // the current user's sign.
            DeptT dept = new DeptT();
            dept.CurrentUserSign = UserConfig.getInstance().getUserSign();
            dept.DeptCode = result.Result.DeptCode;
            dept.CompanyID = result.Result.CompanyID;
            dept.DeptName = result.Result.DeptName;
            dept.ParentCode = result.Result.ParentCode;
            dept.PinYin = result.Result.PinYin;
            dept.Leader = result.Result.Leader;
            dept.Number = 0;    // 添加部门的人数默认为0
            DbUtils.saveOne(dept);
            // 添加新部门的负责人到本地数据库中
            if (isChooseLeader) {
                DbUtils.add_UserDept_By_CompanyID_UserSign_DeptCode(companyId, leaderUserSign, dept.DeptCode);
            }
            // 更新父部门中的子部门数量(新增则+1)
            if (!TextUtils.isEmpty(parentCode)) {
                // Looked up by the reply's ParentCode; if no local parent row exists, the count is
                // left alone.
                DeptT deptT = DbUtils.query_Dept_By_CompanyID_DeptCode(dept.CompanyID, dept.ParentCode);
                if (deptT != null) {
                    deptT.ChildDeptNumber++;
                    DbUtils.saveOne(deptT);
                }
            }
            // 发送部门变动的eventBus
            EventBus.getDefault().post(new DeptInfoChangeEvent());
            // Finishes only after the event is posted, so subscribers already know of the change.
            getActivity().finish();
        }
    }
    
    // 回调监听
    CommonTitleView.OnTitleListener onTitleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickTitle(boolean isNoDouble) {
        
        }
        
        @Override
        public void clickRight(boolean isNoDouble) {
            requestAddChildDept();
        }
        
        @Override
        public void clickLeft(boolean isNoDouble) {
            getActivity().finish();
        }
    };
}
