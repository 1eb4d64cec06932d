/*
 * Shows one parent department's child departments as a header above a letter-indexed list of
 * users, and lets the user check departments and users for a selection held by the shared
 * SelectUserControl singleton. Data loads 100 ms after onStart through a Handler. The
 * "bundle_dept" argument picks either root mode, where DeptCode is "alldept" and the fragment
 * shows top departments plus users without a department, or the children and members of a given
 * department. Check changes go to the data control, and the state of the outer select-all control
 * is posted as SelectUserEvent through EventBus. Search swaps in filtered users while the full
 * list is kept in temporaryUsers.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.admin.control.SelectUserDataControl;
import com.selrador.mobile.frame.adatper.ContactSelectChildDeptAdapter;
import com.selrador.mobile.frame.adatper.ContactSelectDeptsUserAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.ContactModel;
import com.selrador.mobile.module.event.SelectUserEvent;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupChatT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeptschildFragment extends BaseFragment {

    /**
     * Not bound from the layout: initUI builds it and adds it as the ListView's header. Because of
     * this, ListView positions are one higher than indexes into users.
     */
    public RecyclerView deptListView;
    @Bind(R.id.frag_contact_selectuser_depte_child_layout)
    public FrameLayout frameLayout;
    @Bind(R.id.fragment_contact_create_companygroup_structure_sidebar)
    public SideBar sideBar;
    //方块点击显示的字母
    @Bind(R.id.fragment_contact_create_companygroup_structure_letter)
    public TextView letter_tv;
    @Bind(R.id.frag_contact_create_companygroup_structure_list)
    public ListView userListView;
    /**
     * Becomes true only after the first delayed load has run; onResume checks it so it does not
     * refresh before the lists exist.
     */
    boolean isInitData;
    Handler mmHandler;
    //延迟从数据库读取数据
    Runnable mmdelayRunnable;
    private List<DeptT> depts;
    private List<UserT> users;
    /**
     * Holds the full user list while a search is shown. hideOrShowHead(false) fills it, and
     * updateSearch(null) and hideOrShowHead(true) read it back.
     */
    private List<UserT> temporaryUsers; // 搜索时暂存集合
    private ContactSelectChildDeptAdapter deptAdapter;
    private ContactSelectDeptsUserAdapter userAdapter;
    //排序
    private PinyinComparator pinyinComparator;
    /**
     * Read from the arguments in loadData. Its DeptCode decides root mode in loadData, selectALL,
     * setChecked, setAllCheckVisibility and refreshAllChecked.
     */
    private DeptT parentDept;
    LinearLayoutManager mLayoutManager;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_select_user_dept_child;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View parent) {
        // Paired with the unregister in reset.
        EventBus.getDefault().register(this);

        sideBar.setTextView(letter_tv);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to the first adapter position in that section, where -1
                // means no user has it. The header count is added because ListView positions
                // include headers, so a section at index 4 is selected at 5.
                int position = userAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    userListView.setSelection(position + userListView.getHeaderViewsCount());
                }
            }
        });

        // The department list is made in code and placed as a header so it scrolls together with
        // the users.
        deptListView = new RecyclerView(getActivity());
        deptListView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Auto-measure lets the RecyclerView size itself to its rows inside the ListView header.
        mLayoutManager.setAutoMeasureEnabled(true);
        deptListView.setLayoutManager(mLayoutManager);

        deptAdapter = new ContactSelectChildDeptAdapter();
        deptListView.setAdapter(deptAdapter);
        userListView.addHeaderView(deptListView);
        userAdapter = new ContactSelectDeptsUserAdapter(getActivity());
        userListView.setAdapter(userAdapter);

        // In single-selection mode, departments cannot be checked as a whole.
        if (SelectUserControl.getInstance().isSingle()) {
            deptAdapter.setHideCheckBox(true);
        }

        deptAdapter.addCheckedCalllBack(new ContactSelectChildDeptAdapter.CheckedCalllBack() {
            @Override
            public void onChecked(DeptT dept, int positon) {
                // While the selection is locked, department checks are ignored.
                if (SelectUserControl.getInstance().isLock()) return;
                setCheckedDept(dept);
            }
        });

        deptAdapter.addItemClickCalllBack(new ContactSelectChildDeptAdapter.ItemClickCalllBack() {
            @Override
            public void onItemClicked(ContactSelectChildDeptAdapter.MyViewHold holder, int position) {
                // The row's current check state, not the click target, is what judgeDepteOnClick
                // uses to decide whether the click acts.
                boolean ischecked = holder.itemView.checkLeft.isChecked();
                //根据有没有子部门判断点击事件
                boolean needpost = judgeDepteOnClick(ischecked, position);
                if (needpost) {
                    onDepteOnClick(position);
                }
            }
        });

        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                ContactSelectDeptsUserAdapter.ViewHolder holder = (ContactSelectDeptsUserAdapter.ViewHolder) view.getTag();
                if (SelectUserControl.getInstance().isLock()) return;
                position = position - 1; //注意这里position需要减去HeaderView的数目
                // Only users with isClickable 0 toggle; filterUser sets it to 1 for preset users.
                // As an example, ListView position 3 maps to users index 2.
                if (users.get(position).isClickable == 0 && holder != null) {
                    // The check box is flipped on the row view first, then the new state is
                    // recorded on the model by setChecked.
                    boolean isChecked = !holder.itemView.checkLeft.isChecked();
                    holder.itemView.checkLeft.setChecked(isChecked);
                    setChecked(position, isChecked);
                }

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new Handler and Runnable are made on each start. reset removes the runnable if it is
        // still pending.
        mmHandler = new Handler();
        mmdelayRunnable = new Runnable() {
            @Override
            public void run() {
                loadData();
                isInitData = true;
            }
        };
        // 延迟执行从数据库读取数据
        mmHandler.postDelayed(mmdelayRunnable, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first load, returning to the screen re-syncs both lists and the select-all
        // state with the shared selection.
        if(isInitData) {
            refreshDeptData();
            refreshUserData();
            refreshAllChecked();
        }
    }

    /**
     * 从数据库加载部门和人员数据
     **/
    protected void loadData() {

        // All three lists start fresh, so an emptied temporaryUsers makes search read from the
        // newly loaded users.
        users = new ArrayList<>();
        temporaryUsers = new ArrayList<>();
        depts = new ArrayList<>();

        // Precondition: the argument must hold a DeptT whose DeptCode is not null.
        parentDept = (DeptT) getArguments().getSerializable("bundle_dept");
        if (parentDept.DeptCode.equals("alldept")) {
            //从数据库获取根级部门
            loadParentdept();
            //从数据库获取无部门人员
            loadNoDepteUser();
        } else {
            //通过父级部门获取子级部门
            loadSubDept(parentDept);
            //从父级部门获取人员
            laodUserByDept(parentDept);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processGuideIitemByDeptT(SelectUserEvent event) {
        // This fragment also receives the SelectUserEvents it posts itself; only the refresh type
        // triggers a reload.
        if (event.type == SelectUserEvent.Type.refresh) {
            loadData();
        }
    }

    /**
     * 部门条目点击事件
     *
     * @param position
     */
    private void onDepteOnClick(int position) {
        // A department with no child departments and no members toggles its own checked flag and
        // records it. Any other department is posted as DeptClick for subscribers to handle.
        DeptT dept = depts.get(position);
        if ((dept.ChildDeptNumber <= 0 && dept.Number <= 0)) {
            boolean isChecked = depts.get(position).checked;
            depts.get(position).checked = !isChecked;
            deptAdapter.notifyDataSetChanged();
            setCheckedDept(depts.get(position));
            return;
        }
        EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.DeptClick, dept));
    }

    /**
     * 根据子部门个数和成员个数返回是否可以点击
     *
     * @return
     */
    private boolean judgeDepteOnClick(boolean ischecked, int position) {
        // An empty department always acts. Others act only while unchecked, so a checked
        // department with 3 members returns false and the click does nothing.
        DeptT dept = depts.get(position);
        if (dept.ChildDeptNumber <= 0 && dept.Number <= 0) {
            return true;
        }
        //点击箭头可操作
        return !ischecked;
    }

    //-----------------------------------------------------------------------------

    /**
     * 根部门数据
     */
    private void loadParentdept() {
        // A null result leaves depts empty; otherwise depts becomes the returned list itself.
        // Visibility is decided before filterDeptData runs, so it counts departments before
        // filtering.
        List<DeptT> tempDepts = SelectUserControl.getInstance().dataControl.getTopDeptFromDb();
        depts.clear();
        if (tempDepts != null) {
            depts = tempDepts;
        }

        //是否需要显示全选
        setAllCheckVisibility();
        //过滤数据,取决于子部门是否不需要显示
        SelectUserControl.getInstance().dataControl.filterDeptData(depts);
        //子部门显示打勾状态更新
        refreshDeptData();
        //刷新全选状态
        refreshAllChecked();
    }

    /**
     * 子级部门数据
     */
    void loadSubDept(DeptT dept) {
        // Same steps as the root case, but for the child departments of the given DeptCode.
        List<DeptT> tempDepts = SelectUserControl.getInstance().dataControl.getAllChildDeptByDeptCodeFromDb(dept.DeptCode);
        depts.clear();
        if (tempDepts != null) {
            depts = tempDepts;
        }
        //是否需要显示全选
        setAllCheckVisibility();
        //过滤数据,取决于子部门是否不需要显示
        SelectUserControl.getInstance().dataControl.filterDeptData(depts);
        //子部门显示打勾状态更新
        refreshDeptData();
        //刷新全选状态
        refreshAllChecked();
    }

    /**
     * 获取无部门归属的人员数据
     */
    private void loadNoDepteUser() {
        // There is no select-all refresh here, because root mode judges select-all by departments
        // only.
        List<UserT> userTs = SelectUserControl.getInstance().dataControl.getAllUserNotDeptFromDb();
        users.clear();
        if (userTs != null) {
            users = userTs;
        }
        SelectUserControl.getInstance().dataControl.filterUserData(users);
        refreshUserData();
    }

    /**
     * 根据部门获取在职员工
     *
     * @param dept
     */
    private void laodUserByDept(DeptT dept) {
        // In loadData this runs after loadSubDept, so setAllCheckVisibility sees both the
        // department and user lists.
        List<UserT> userTs = SelectUserControl.getInstance().dataControl.getAllUserByDeptCodeFromDb(dept.DeptCode);
        users.clear();
        if (userTs != null) {
            users = userTs;
        }
        SelectUserControl.getInstance().dataControl.filterUserData(users);
        //是否需要显示全选
        setAllCheckVisibility();
        //初始化成员数据
        refreshUserData();
        //刷新全选状态
        refreshAllChecked();
    }


    //---------------------selectall拆分后全选和反选----------

    /**
     * 全选和反选
     *
     * @param isChecked
     */
    public void selectALL(boolean isChecked) {
        //根目录全选-只全选部门,子级所有成员全选
        if (parentDept.DeptCode.equals("alldept")) {
            // In root mode only departments are set; users without a department keep their check
            // state.
            selectALLDept(isChecked);
        } else {
            //剩余所有层级的部门,全选-包括部门和员工,选择所有被选
            selectALLDept(isChecked);
            selectALLUser(isChecked);
        }
    }

    /**
     * 部门全选和反选
     *
     * @param isChecked
     */
    public void selectALLDept(boolean isChecked) {
        if (depts != null) {
            // The data control sets the check flags on depts, and the adapter is then given the
            // same list.
            SelectUserControl.getInstance().dataControl.selectALLDept(depts, isChecked);
            deptAdapter.update(depts);
        }
    }

    /**
     * 人员全选和反选
     *
     * @param isChecked
     */
    public void selectALLUser(boolean isChecked) {
        if (users != null) {
            SelectUserControl.getInstance().dataControl.selectALLUser(users, isChecked);
            if (userAdapter != null) {
                // An empty key is passed, the same value used outside search.
                userAdapter.update(users, "");
            }
        }
    }

    //------------------------------------单选选中,设置状态-----------------------------------

    /**
     * 用户checkbox选中状态改变后,处理方式
     *
     * @param position
     * @param check
     */
    public void setChecked(int position, boolean check) {
        // position is already an index into users, with the header removed by the caller.
        users.get(position).checked = check;
        //指定部门下的人员全选时,取消一个人,则取消全选
        if (!check && !parentDept.DeptCode.equals("alldept")) {
            EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.CancelAllCheck, "DeptschildFragment"));
        }
        SelectUserControl.getInstance().dataControl.setCheckedUsers(users.get(position));
        if (!SelectUserControl.getInstance().isSingle()) {
            //控制全选状态
            refreshAllChecked();
        }
    }

    /**
     * 部门checkbox选中状态改变后,处理方式
     *
     * @param dept
     */
    public void setCheckedDept(DeptT dept) {
        // Always posts CancelAllCheck first. In multi mode, refreshAllChecked may then post
        // AllCheck if everything is still checked.
        SelectUserControl.getInstance().dataControl.setCheckedDepts(dept);
        EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.CancelAllCheck, "DeptschildFragment"));
        if (!SelectUserControl.getInstance().isSingle()) {
            //控制全选状态
            refreshAllChecked();
        }
    }

    //---------------------------------//全选多选类型数据处理接口-----------------

    /**
     * 设置全选按钮是否可见
     */
    public void setAllCheckVisibility() {
        // Root mode shows select-all only when there are departments. Elsewhere, either list being
        // non-empty is enough, so 0 child departments with 2 users gives Visible.
        if (parentDept.DeptCode.equals("alldept")) {
            if (depts.size() <= 0) {
                //隐藏全选
                EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.GoneAllCheck, "DeptschildFragment"));
            } else {
                EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.VisibleAllCheck, "DeptschildFragment"));
            }
        } else {
            if (depts.size() <= 0 && users.size() <= 0) {
                //隐藏全选
                EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.GoneAllCheck, "DeptschildFragment"));
            } else {
                EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.VisibleAllCheck, "DeptschildFragment"));
            }
        }
    }


    /**
     * 更新人员数据显示
     */
    public void refreshUserData() {
        if (users != null) {
            // The callback's userTs replaces users, which are then sorted and shown.
            SelectUserControl.getInstance().dataControl.syncUserData(users, new SelectUserDataControl.CompareCallBack() {
                @Override
                public void callBackData(boolean isSelectAll, List<ContactModel> contactModels, List<FriendT> friendTs, List<UserT> userTs, List<DeptT> depts, List<RoleT> roleTs, List<FrequentGroupT> groupTs, List<GroupChatT> groupChatTs) {
                    users = userTs;
                    sortList();
                    if (userAdapter != null) {
                        userAdapter.update(users, "");
                    }
                }
            });
        }
    }

    /**
     * 更新部门数据显示
     */
    public void refreshDeptData() {
        if (depts != null) {
            // The callback's list replaces depts before the adapter is updated.
            SelectUserControl.getInstance().dataControl.syncDeptData(depts, new SelectUserDataControl.CompareCallBack() {
                @Override
                public void callBackData(boolean isSelectAll, List<ContactModel> contactModels, List<FriendT> friendTs, List<UserT> userTs, List<DeptT> dept, List<RoleT> roleTs, List<FrequentGroupT> groupTs, List<GroupChatT> groupChatTs) {
                    depts = dept;
                    deptAdapter.update(depts);
                }
            });
        }
    }


    /**
     * 判断返回是否需要全部选中
     */
    public void refreshAllChecked() {
        if (depts != null) {
            //用部门判断是否全选
            if (parentDept.DeptCode.equals("alldept")) {
                // Root mode judges by departments alone and returns. Other modes judge by users
                // and departments together, and only when users exists.
                SelectUserControl.getInstance().dataControl.allSelectJudgeByDept(depts, new SelectUserDataControl.CompareCallBack() {
                    @Override
                    public void callBackData(boolean isSelectAll, List<ContactModel> contactModels, List<FriendT> friendTs, List<UserT> userTs, List<DeptT> depts, List<RoleT> roleTs, List<FrequentGroupT> groupTs, List<GroupChatT> groupChatTs) {
                        //通知外层全选状态
                        if (isSelectAll) {
                            EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.AllCheck, "DeptschildFragment"));
                        } else {
                            EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.CancelAllCheck, "DeptschildFragment"));
                        }
                    }
                });
                return;
            }

            //用人员判断是否全选
            if (users != null) {
                SelectUserControl.getInstance().dataControl.allSelectJudgeByDept2User(users, depts, new SelectUserDataControl.CompareCallBack() {
                    @Override
                    public void callBackData(boolean isSelectAll, List<ContactModel> contactModels, List<FriendT> friendTs, List<UserT> userTs, List<DeptT> deptTs, List<RoleT> roleTs, List<FrequentGroupT> groupTs, List<GroupChatT> groupChatTs) {
                        //通知外层全选状态
                        if (isSelectAll) {
                            EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.AllCheck, "DeptschildFragment"));
                        } else {
                            EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.CancelAllCheck, "DeptschildFragment"));
                        }
                    }
                });
            }
        }
    }

    //------------------------------------//全选多选类型数据处理接口----------

    /**
     * 设置不可点击的人员,参考调用时传递的数组
     */
    public void filterUser() {
        // Preset users become checked and unclickable, which the user item click handler then
        // respects.
        if (SelectUserControl.getInstance().dataControl.filterUsers != null && SelectUserControl.getInstance().dataControl.filterUsers.size() > 0) {
            for (UserT user : SelectUserControl.getInstance().dataControl.filterUsers) {
                user.checked = true;
                user.isClickable = 1;
            }
        }
    }

    /**
     * 名字排序
     */
    private void sortList() {
        if (pinyinComparator == null) {
            pinyinComparator = new PinyinComparator();
        }

        // The upper-cased first PinYin character becomes the sort letter if it is A–Z, else "#".
        // For example, "zhang san" gives "Z" and "3d" gives "#". PinYin must not be empty.
        for (UserT user : users) {
            //获取首字母
            String pinyin = user.PinYin;
            String sortString = pinyin.substring(0, 1).toUpperCase();
            //正则表达式判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                user.sortLetter = sortString.toUpperCase();
            } else {
                user.sortLetter = "#";
            }
        }

        // Sorting compares only sortLetter, and Collections.sort is stable, so users sharing a
        // letter keep their previous order.
        Collections.sort(users, pinyinComparator);

        //获取排序后的首字母集合
        List<String> list = new ArrayList<>();
        // Collects distinct letters in sorted order, so A, A, C, # gives [A, C, #]. The sidebar
        // then lists only letters that are present.
        for (int i = 0; i < users.size(); i++) {
            if (!list.contains(users.get(i).sortLetter)) {
                list.add(users.get(i).sortLetter);
            }
        }
        String str[] = list.toArray(new String[list.size()]);
        sideBar.setLetterList(str);
    }


    //--------------------------------搜索-----------------------------------------

    // 更新Adapter数据源
    public void updateSearch(String ch) {
        // A null key means search ended, and the saved full list is shown again. users itself is
        // restored by hideOrShowHead(true).
        if (ch == null) { // 数据恢复
            userAdapter.update(temporaryUsers, "");
        } else { // 更新数据
            // The results replace users, so item clicks index into the filtered list while search
            // is shown.
            List<UserT> templist = searchResult(ch);
            if (templist == null) {
                users.clear();
            } else {
                users = templist;
            }
            userAdapter.update(users, ch); // 搜索时更新Adapter
        }
    }

    // 隐藏部门
    public void hideOrShowHead(boolean isShow) {
        // Showing restores users from temporaryUsers and refills the header. Hiding saves users
        // and gives the header an empty list.
        if (isShow) {
            users = temporaryUsers;
            deptAdapter.update(depts);
        } else {
            temporaryUsers = users; // 暂存全部用户
            List<DeptT> temps = new ArrayList<>();
            deptAdapter.update(temps);
        }
    }

    // 搜索
    private List<UserT> searchResult(String key) {
        // Returns null only when there is no source list. A user matches if the name contains the
        // key ignoring case, or the space-free PinYin contains it, or the key fits the first
        // PinYin letter. For example, key "san" matches "zhang san" via "ZHANGSAN", and key "z"
        // matches its first letter.
        List<UserT> tempList = null;
        // The list saved by hideOrShowHead(false) is empty only before a search or after a reload.
        List<UserT> source = (temporaryUsers == null || temporaryUsers.isEmpty()) ? users : temporaryUsers;
        if (source != null) {
            tempList = new ArrayList<>();
            for (UserT bean : source) {
                if (bean.UserName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE)) ||
                        bean.PinYin.toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE)) ||
                        bean.PinYin.substring(0, 1).toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())) {
                    // The contains check, which uses equals, keeps one copy of a user listed twice
                    // in the source.
                    if (!tempList.contains(bean)) {
                        tempList.add(bean);
                    }
                }
            }
        }
        return tempList;
    }

    @Override
    protected void reset() {
        super.reset();
        // Also cancels a load still waiting on the handler, so it cannot run after teardown.
        EventBus.getDefault().unregister(this);
        if (mmHandler != null && mmdelayRunnable != null) {
            mmHandler.removeCallbacks(mmdelayRunnable);
        }
    }


    /**
     * 成员拼音排序
     */
    public class PinyinComparator implements Comparator<UserT> {

        @Override
        public int compare(UserT lhs, UserT rhs) {
            // Equal letters tie. "@" sorts before others, "#" after others, and the rest sort
            // alphabetically, so "#" against "B" returns 1.
            if (lhs.sortLetter.equals(rhs.sortLetter)) {
                return 0;
            } else if (lhs.sortLetter.equals("@") || rhs.sortLetter.equals("#")) {
                return -1;
            } else if (lhs.sortLetter.equals("#") || rhs.sortLetter.equals("@")) {
                return 1;
            } else {
                return lhs.sortLetter.compareTo(rhs.sortLetter);
            }
        }
    }


}
