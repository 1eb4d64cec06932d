/*
 * Shows one department of a company: its child departments sit in a list inside the header of a
 * member list, and a breadcrumb guide records the path from the company down to the department.
 * Tapping a child department goes one level deeper, while back, or tapping a breadcrumb, moves up;
 * each move reloads that department's children and members on a worker thread. The worker posts a
 * private DataEvent through EventBus, and both list adapters refresh from the shared deptList and
 * userList fields on the main thread. Adding members, deleting a member and department edits come
 * back as EventBus events that update the local database and the lists.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.listview.MeasureListView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.activity.ContactDeptManagerActivity;
import com.selrador.mobile.frame.adatper.CompanyUserAdapter;
import com.selrador.mobile.frame.adatper.ContactManagerDeptAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.StructureGuideView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.event.DeptInfoChangeEvent;
import com.selrador.mobile.module.event.ModifyDeptEvent;
import com.selrador.mobile.module.internet.company.CompanyAddUser;
import com.selrador.mobile.module.internet.company.CompanyDeleteDeptUser;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.threadutils.ThreadPoolUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactDeptManagerShowDeptFragment extends LazyLoadFragment
{
    /**
     * Request code for the member-selection screen; onActivityResult acts on a result only when
     * this code comes back.
     */
    private static final int CHOOSE_USER = 0;

    @Bind(R.id.activity_contact_dept_manager_show_dept_common_title_view)
    CommonTitleView commonTitleView;
    @Bind(R.id.activity_contact_dept_manager_show_dept_structure_guide_view)
    StructureGuideView structureGuideView;
    @Bind(R.id.activity_contact_dept_manager_show_dept_listview)
    PullableListView userListView;
    @Bind(R.id.activity_contact_dept_manager_show_dept_sidebar)
    SideBar sideBar;
    @Bind(R.id.activity_contact_dept_manager_show_dept_tv_letter)
    TextView tvLetter;

    private ContactDeptManagerActivity activity;
    private DeptT dept;
    private UserT user;
    private int companyId;
    private CommonSelectResult commonSelectResult;

    /**
     * Depth in the breadcrumb: 0 is the company, 1 is the department opened from the activity, and
     * each child tap adds 1.
     */
    private int curPosition = 1;// 组织结构指引的当前位置
    /**
     * Keyed by depth, so structureGuideViewMap.get(curPosition) always yields the department now
     * on screen; adds, deletes and edits all use it instead of the dept field.
     */
    private Map<Integer, DeptT> structureGuideViewMap = new HashMap<>();// 组织结构指引图Map
    private MeasureListView deptListView;// 部门ListView
    private List<DeptT> deptList;// 当前部门的子部门
    private List<UserT> userList;// 当前部门的部门成员
    private ContactManagerDeptAdapter deptAdapter;// 部门Adapter
    private CompanyUserAdapter userAdapter;// 部门成员Adapter

    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.activity_contact_dept_manager_show_dept;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView)
    {
        // The host must be ContactDeptManagerActivity, and it must set dept and companyId before
        // this fragment builds its views.
        activity = (ContactDeptManagerActivity) getActivity();
        dept = activity.dept;
        companyId = activity.companyId;

        // With no department the fragment neither registers for events nor builds its lists, and
        // loadData returns early for the same reason.
        if (dept == null) return;

        EventBus.getDefault().register(this);

        initView();
    }

    @Override
    protected void reset()
    {
        super.reset();

        // Pairs with the register call in initUI, which is skipped when dept is null.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData()
    {
        if (dept == null) return;
        loadUserData(dept);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // On a confirmed selection the chosen users are read back from the database into
        // commonSelectResult, and nothing is sent when the list is null or empty.
        if (resultCode == Activity.RESULT_OK && requestCode == CHOOSE_USER)
        {
            commonSelectResult.setEntity(DbUtils.query_CommonSelect());
            if (commonSelectResult.checkedAllUsers == null || commonSelectResult.checkedAllUsers.isEmpty()) return;
            requestAddUser(commonSelectResult.checkedAllUsers);
        }
    }

    /**
     * 初始化视图
     */
    private void initView()
    {
        String deptName = dept.DeptName == null ? "" : dept.DeptName;
        setTitleContent(deptName);

        // The header holds the child-department list, so departments scroll above the members
        // inside one list; every member position is therefore shifted by the header count.
        LinearLayout linearLayout = (LinearLayout) View.inflate(getActivity(), R.layout.common_measure_listview, null);
        userListView.addHeaderView(linearLayout);
        userAdapter = new CompanyUserAdapter(activity);
        userListView.setAdapter(userAdapter);
        // Pull-to-refresh and load-more are both turned off; this list only shows database data.
        userListView.setIsCanRefresh(false);
        userListView.setIsCanLoad(false);

        deptListView = (MeasureListView) linearLayout.findViewById(R.id.common_measure_list_view);

        userListView.requestFocusFromTouch();// ListView获得焦点
        deptListView.requestFocusFromTouch();// ListView获得焦点

        // The first breadcrumb item is the company short name, or an empty string when the company
        // is not in the database.
        String oid = "";
        CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyId);
        if (companyT != null) oid = companyT.ShortName;
        structureGuideView.appendItem(oid);
        structureGuideView.appendItem(deptName);
        // Depth 1 is the starting department.
        structureGuideViewMap.put(curPosition, dept);

        deptAdapter = new ContactManagerDeptAdapter(getActivity());
        deptListView.setAdapter(deptAdapter);

        setClickListener();
        setOnTouchListener();
        setOnKeyDownListener();
    }

    private void setClickListener()
    {
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener()
        {
            @Override
            public void clickLeft(boolean isNoDouble)
            {
                clickBack();
            }

            @Override
            public void clickTitle(boolean isNoDouble)
            {

            }

            @Override
            public void clickRight(boolean isNoDouble)
            {

            }
        });

        structureGuideView.setClickListener(new StructureGuideView.OnGuideClickListener()
        {
            @Override
            public void clickItem(int position)
            {
                // Tapping the breadcrumb item for the current depth does nothing.
                if (curPosition != position)
                {
                    curPosition = position;
                    // Position 0 is the company item and leaves this page; any other position
                    // reloads the department stored at that depth.
                    switch (position)
                    {
                        // 返回公司页面
                        case 0:
                            activity.showContactDeptManagerFragment();
                            break;

                        // 显示当前组织架构
                        default:
                            DeptT deptT = structureGuideViewMap.get(curPosition);
                            setTitleContent(deptT.DeptName);
                            loadUserData(deptT);
                            break;
                    }
                }
            }
        });

        deptListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (deptAdapter != null)
                {
                    // Entering a child raises the depth, stores the child at the new depth and
                    // adds its name to the breadcrumb. For example, at depth 1 a tap stores the
                    // child at key 2.
                    dept = deptAdapter.getItem(position);
                    ++curPosition;
                    structureGuideViewMap.put(curPosition, dept);
                    // A single space stands in for an empty name.
                    structureGuideView.appendItem(TextUtils.isEmpty(dept.DeptName) ? " " : dept.DeptName);
                    setTitleContent(dept.DeptName);
                    loadUserData(dept);
                }
            }
        });

        userListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions from the list include the header. With one header, position 3 maps to
                // adapter item 2, and a long press on the header itself opens no dialog.
                int offset = userListView.getHeaderViewsCount();
                if (userAdapter != null && position >= offset)
                {
                    // The pressed member is kept in the user field, because the delete request and
                    // its result handler both read it after the dialog closes.
                    user = userAdapter.getItem(position - offset);

                    // 显示删除部门成员的对话框
                    DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack()
                    {
                        @Override
                        public void positiveClick()
                        {
                            requestDeleteDeptUser();
                        }
                    });
                }
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
    }

    private void setOnKeyDownListener()
    {
        activity.setOnKeyDownListener(new CommonActivity.OnKeyDownListener()
        {
            @Override
            public void keyDown()
            {
                clickBack();
            }
        });
    }

    /**
     * 返回上一页
     */
    private void clickBack()
    {
        // 显示上一页
        --curPosition;
        // Back steps up one level. At depth 0 it returns to the company page. Otherwise it drops
        // the breadcrumb item just left; for example, going from depth 3 to 2 removes item 3 and
        // reloads the department stored at key 2.
        if (curPosition == 0)
        {
            activity.showContactDeptManagerFragment();
        } else
        {
            structureGuideView.removeItem(curPosition + 1);
            DeptT deptT = structureGuideViewMap.get(curPosition);
            setTitleContent(deptT.DeptName);
            loadUserData(deptT);
        }
    }

    /**
     * 选择新的部门成员
     */
    @OnClick(R.id.activity_contact_dept_manager_show_dept_ll_chouse_user)
    public void chooseUser()
    {
        // The selection settings are built once and reused, but each call clears the earlier
        // choices so the screen opens empty.
        if (commonSelectResult == null)
        {
            commonSelectResult = new CommonSelectResult();
            commonSelectResult.setParam(companyId, false, new String[][]{{"SELECT_COLLEAGUE"}});
            commonSelectResult.setOnlyShowUserNum();
        }
        commonSelectResult.checkedUsers = null;
        commonSelectResult.checkedDepts = null;
        commonSelectResult.checkedRoles = null;
        commonSelectResult.checkedContacts = null;
        commonSelectResult.filterUsers = null;

        // The department's current members go in as filterUsers, and that field stays null when
        // the department has none.
        if (userAdapter != null)
        {
            List<UserT> userTs = userAdapter.getUserList();
            if (userTs != null && !userTs.isEmpty())
            {
                commonSelectResult.filterUsers = userTs;
            }
        }

        StartUtils.GoForCommonSelectResult(getActivity(), (BaseFragment) getFragment(), commonSelectResult, CHOOSE_USER);
    }

    /**
     * 增加子部门
     */
    @OnClick(R.id.activity_contact_dept_manager_show_deptll_add_child_dept)
    public void addChildDept()
    {
        // The department comes from the breadcrumb map at the current depth, which matches what is
        // on screen after back or breadcrumb moves.
        DeptT dept = structureGuideViewMap.get(curPosition);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putString("bundle_dept_name", dept.DeptName);
        bundle.putString("bundle_dept_id", dept.DeptCode);
        StartUtils.Go(getActivity(), bundle, 215);
    }

    /**
     * 设置部门
     */
    @OnClick(R.id.activity_contact_dept_manager_show_dept__tv_set_dept)
    public void setDept()
    {
        DeptT dept = structureGuideViewMap.get(curPosition);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        // The whole department entity goes in the bundle, and the edited result returns through
        // ModifyDeptEvent.
        bundle.putSerializable("bundle_dept_info", dept);
        StartUtils.Go(getActivity(), bundle, 216);
    }

    /**
     * 侧边滑动Touch监听
     */
    private void setOnTouchListener()
    {
        sideBar.setTextView(tvLetter);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener()
        {
            @Override
            public void onTouchingLetterChanged(String s)
            {
                // The first letter of the touched sidebar entry picks a section. -1 means no
                // member starts with it, so the list does not move; otherwise the header count is
                // added to the adapter position.
                int position = userAdapter.getPositionForSection(s.charAt(0));
                if (position != -1)
                {
                    userListView.setSelection(position + userListView.getHeaderViewsCount());
                }
            }
        });
    }

    private void setTitleContent(String titleContent)
    {
        commonTitleView.setTitleStr(titleContent);
    }

    /**
     * 加载数据
     */
    private void loadUserData(final DeptT dept)
    {
        // The queries run off the main thread. They write the shared fields, and the main-thread
        // subscribers read them only after DataEvent is posted.
        ThreadPoolUtils.getSingleton().exuteTaskFix(new Runnable()
        {
            @Override
            public void run()
            {
                // A null department or one with no DeptCode loads nothing and posts no event, so
                // the lists keep their old contents.
                if (dept == null || TextUtils.isEmpty(dept.DeptCode)) return;
                // 当前部门的子部门
                deptList = DbUtils.query_Dept_ChildAll_By_DeptCode(companyId, dept.DeptCode);
                // 当前部门的部门成员
                userList = DbUtils.query_UserAll_By_DeptCode(companyId, dept.DeptCode);
                // One post reaches both subscribers below, so the department and member lists
                // refresh together.
                EventBus.getDefault().post(new DataEvent());
            }
        });
    }

    /**
     * 收到部门数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDeptData(DataEvent event)
    {
        if (deptAdapter != null)
        {
            deptAdapter.setData(deptList);
        }
    }

    /**
     * 收到部门成员数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserData(DataEvent event)
    {
        // sortUserList orders the members and returns the letters shown in the sidebar, so it runs
        // before the adapter gets the list.
        if (userAdapter != null)
        {
            // 对集合元素进行排序
            String[] array = UserT.sortUserList(userList);
            // 设置成员数据
            userAdapter.setData(userList);
            // 设置侧边字母
            sideBar.setLetterList(array);
        }
    }

    /**
     * 收到刷新部门数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshDeptData(DeptInfoChangeEvent event)
    {
        // Reloads the department at the current depth after another screen reports that department
        // data changed.
        DeptT dept = structureGuideViewMap.get(curPosition);
        loadUserData(dept);
    }

    /**
     * 收到修改部门后的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveModifyDeptData(ModifyDeptEvent event)
    {
        // Swaps the breadcrumb item at the current depth for the new name and replaces the stored
        // department, so later actions use the edited entity.
        structureGuideView.removeItem(curPosition);
        structureGuideViewMap.put(curPosition, event.dept);
        structureGuideView.appendItem(event.dept.DeptName);
    }

    /**
     * 关闭当前Fragment
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(ContactDeptManagerShowDeptFragment fragment)
    {
        activity.showContactDeptManagerFragment();
    }

    /*
        删除单个部门成员
     */

    private void requestDeleteDeptUser()
    {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        CompanyDeleteDeptUser.Request request = new CompanyDeleteDeptUser.Request();
        // The department code and user come from the current depth and the member last
        // long-pressed; the result arrives as a CompanyDeleteDeptUser.Response event.
        request.DeptCode = structureGuideViewMap.get(curPosition).DeptCode;
        request.UserSign = user.UserSign;
        NetCompanyControl.POST_DELETE_DEPT_USER(companyId, request);
    }

    /**
     * 收到删除单个部门成员的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDeleteDeptUserResult(CompanyDeleteDeptUser.Response response)
    {
        DialogUtils.get().closeLoadDialog();
        // The loading dialog closes whatever the outcome, but a null response or non-zero Code
        // changes nothing locally.
        if (response == null || response.Code != 0) return;
        ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
        // 更新数据库
        DbUtils.delete_UserDept_By_CompanyID_UserSign_DeptCode(companyId, user.UserSign, structureGuideViewMap.get(curPosition).DeptCode);
        // 更新列表
        if (userList != null)
        {
            // The member is removed from the shared list, and the DataEvent makes the adapters
            // redraw without querying the database again.
            userList.remove(user);
            EventBus.getDefault().post(new DataEvent());
        }
    }

    /*
    批量添加部门成员
 */

    private void requestAddUser(List<UserT> addUserList)
    {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        List<CompanyAddUser.Request> addList = getAddUserList(addUserList);
        NetCompanyControl.POST_ADD_USER(companyId, addList);
    }

    /**
     * 添加部门成员结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddDeptUserResult(CompanyAddUser.Response response)
    {
        DialogUtils.get().closeLoadDialog();
        if (response == null || response.Code != 0) return;
        ToastUtils.showToast(getActivity(), getString(R.string.add_success));
        List<CompanyAddUser.ResultBean> allAddResult = response.Result;
        // An empty or missing result list stops here, after the success toast has already shown.
        if (allAddResult == null || allAddResult.isEmpty()) return;

        // 提前过滤失败结果
        List<CompanyAddUser.ResultBean> addResult = new ArrayList<>();
        // Only entries with an empty ErrorMsg count as added, so users the server rejected are not
        // written to the database or the list.
        for (CompanyAddUser.ResultBean result : allAddResult)
        {
            if (TextUtils.isEmpty(result.ErrorMsg))
            {
                addResult.add(result);
            }

        }

        // 更新数据库
        for (CompanyAddUser.ResultBean result : addResult)
        {
            DbUtils.add_UserDept_By_CompanyID_UserSign_DeptCode(companyId, result.UserSign, structureGuideViewMap.get(curPosition).DeptCode);
        }

        // 更新列表
        if (userList == null) userList = new ArrayList<>();
        // Each added user is loaded from the database, and users not found there are skipped
        // instead of adding null to the list.
        for (CompanyAddUser.ResultBean result : addResult)
        {
            UserT temp = DbUtils.query_User_By_CompanyID_UserSign(companyId, result.UserSign);
            if (temp != null) userList.add(temp);
        }
        EventBus.getDefault().post(new DataEvent());
    }

    /**
     * 添加成员列表
     */
    private List<CompanyAddUser.Request> getAddUserList(List<UserT> addUserList)
    {
        List<CompanyAddUser.Request> userList = new ArrayList<>();
        // Each request gets an index counting up from 1 and the current depth's department code;
        // for three chosen users the indexes are 1, 2 and 3.
        int indexId = 1;
        for (UserT userT : addUserList)
        {
            userList.add(new CompanyAddUser.Request(indexId, structureGuideViewMap.get(curPosition).DeptCode, userT.UserSign));
            ++indexId;
        }
        return userList;
    }

    /**
     * 加载数据后触发的事件
     */
    private class DataEvent
    {
    }
}
