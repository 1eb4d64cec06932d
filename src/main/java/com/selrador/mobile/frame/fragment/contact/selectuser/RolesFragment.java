/*
 * Shows the role list of the user picker, with a search header, a select-all toggle in the title
 * bar and the shared bottom result bar set up by SelectUserBaseFragment. loadData builds roles
 * from the database after the base class's delayed start. Each refresh then resyncs roles with the
 * shared selection held by SelectUserControl's dataControl, sorts them and pushes them to the
 * adapter. Checkbox taps, and item taps in role-only mode, go through setChecked, which updates
 * the shared selection and then the select-all label. A search swaps roles for a filtered list
 * while temporaryRole keeps the full one, so clicked positions still match the adapter, and
 * cancelling swaps it back.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.admin.control.SelectUserDataControl;
import com.selrador.mobile.frame.adatper.ContactSelectRolesAdapter;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.ContactModel;
import com.selrador.mobile.module.event.SelectUserEvent;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupChatT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选人界面 -- 角色控制Fragment
 *
 */
public class RolesFragment extends SelectUserBaseFragment {

    /**
     * Assigned by RolesFragment$$ViewBinder and set back to null by its unbind.
     */
    @Bind(R.id.frag_contact_create_companygroup_role_title)
    public CommonTitleView titleView;
    @Bind(R.id.frag_contact_create_companygroup_role_rolelist)
    public ListView roleList;

    private ContactSelectRolesAdapter roleAdapter;//角色Adapter
    private SearchView searchView;
    /**
     * The list the adapter shows and that click positions index into; during a search it is the
     * filtered list.
     */
    private List<RoleT> roles;
    /**
     * Full list saved when a search begins; it is the same object roles held at that moment, not a
     * copy.
     */
    private List<RoleT> temporaryRole;

    /**
     * Mirrors the title bar's right label: true shows the unselect-all text. clickRight,
     * setChecked and refreshAllChecked keep the two in step.
     */
    boolean AllChecked = false;//全选按钮状态

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_select_user_roles;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Pans the window instead of resizing it when the keyboard opens, and keeps the keyboard
        // hidden on entry.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // reset later hands the same activity to finishActivity.
        SelectUserControl.getInstance().addActivity(getActivity());
        super.initUI(savedInstanceState, view);//初始化底部选人结果栏
        // Needed for updateText to receive events; reset unregisters.
        EventBus.getDefault().register(this);
        setTitleString();
        //标题栏初始化
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // While the control is locked, neither the label nor the selection changes.
                if (!SelectUserControl.getInstance().isLock()) {
                    if (AllChecked) {
                        AllChecked = false;
                        titleView.setRightTextStr(getResources().getString(R.string.select_all));
                        selectALLRoles(AllChecked);//改变临时选人
                    } else {
                        AllChecked = true;
                        titleView.setRightTextStr(getResources().getString(R.string.unselect_all));
                        selectALLRoles(AllChecked);//改变临时选人
                    }
                }

            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
        //搜索
        searchView = new SearchView(getActivity());//头部搜索部分
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onClickSearch() {
            }

            @Override
            public void onClickCancel() {
                // roles must be restored to the saved full list before the adapter is reset to it.
                startOrCancel(true);
                updateSearch(null);
            }

            @Override
            public void editTextChanged() {
                String key = searchView.getInputText();
                updateSearch(key);
            }

            @Override
            public void onTouchSearchLayout() {
                // Touching the search area saves the full list before any filtering replaces
                // roles.
                startOrCancel(false);
            }

        });
        // The header takes list position 0, which is why onItemClick shifts positions by one.
        roleList.addHeaderView(searchView);
        roleAdapter = new ContactSelectRolesAdapter(this);
        // Single-select mode hides the checkboxes.
        if (SelectUserControl.getInstance().isSingle()) {
            roleAdapter.setHideCheckBox(true);
        }
        roleAdapter.isOnlyRole(SelectUserControl.getInstance().isOnlyRole());
        roleList.setAdapter(roleAdapter);
        roleAdapter.addCheckedCalllBack(new ContactSelectRolesAdapter.CheckedCalllBack() {
            @Override
            public void calllBack(RoleT RoleT) {
                // Checkbox taps are ignored while the control is locked.
                if (!SelectUserControl.getInstance().isLock())
                    setChecked(RoleT);
            }
        });
        //单纯选角色时点击item切换选中状态,否则跳转到该角色的选人界面
        roleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the search header, so a tap on the first role arrives as 1 and
                // maps to index 0 of roles.
                i = i - 1;
                ContactSelectRolesAdapter.ViewHolder holder = (ContactSelectRolesAdapter.ViewHolder) view.getTag();
                boolean ischecked = holder.itemView.checkLeft.isChecked();
                if (SelectUserControl.getInstance().isOnlyRole()) {
                    //单纯选择角色的状态
                    holder.itemView.checkLeft.setChecked(!ischecked);
                    roles.get(i).checked = !ischecked;
                    setChecked(roles.get(i));
                } else {
                    //不是选择角色的状态下
                    if (!ischecked) {
                        // Only an unchecked role with a positive Number opens the per-role picker,
                        // with its RoleID under "roleId"; other taps do nothing.
                        if (roles.get(i).Number > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("roleId", roles.get(i).RoleID);
                            StartUtils.Go(getActivity(), bundle, 670);
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置标题内容
     */
    private void setTitleString() {
        if (!TextUtils.isEmpty(SelectUserControl.getInstance().UIControl.secondTitle)) {
            titleView.initView(4);
            titleView.setSecondTitleStr(SelectUserControl.getInstance().UIControl.secondTitle);
        }
        titleView.setTitleStr(SelectUserControl.getInstance().UIControl.title);
        if (SelectUserControl.getInstance().isSingle()) {//如果是单选的状态,隐去左部关闭图标
            titleView.initView(5);
        }


    }

    public RolesFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // isInitData turns true only after the first delayed loadData has run, so an early resume
        // skips the refresh. Later resumes resync checks made on other screens.
        if (isInitData){
            refreshRoleData();
            refreshAllChecked();
        }
    }

    @Override
    protected void loadData() {
        // temporaryRole starts empty, so searchResult falls back to roles until a search has
        // begun.
        temporaryRole = new ArrayList<>();
        roles = new ArrayList<>();
        // A null result leaves roles as the empty list, which setAllCheckVisibility then treats as
        // having no roles.
        List<RoleT> tempRroles = SelectUserControl.getInstance().dataControl.getAllRoleFromDb();
        if (tempRroles != null) {
            roles = tempRroles;
        }
        SelectUserControl.getInstance().dataControl.filterRoleData(roles);
        setAllCheckVisibility();
        refreshRoleData();
        refreshAllChecked();

    }

    /**
     * 执行搜索功能
     */
    public void updateSearch(String key) {
        // A null key comes from cancel and shows the saved full list; any other key filters.
        if (key == null) {
            roleAdapter.update(temporaryRole, "");
        } else {
            List<RoleT> tempList = searchResult(key);
            // searchResult returns null only when its source list is null.
            if (tempList == null) {
                roles.clear();
            } else {
                // Replacing roles with the filtered list keeps tap positions pointing at the rows
                // the adapter shows.
                roles = tempList;
            }
            roleAdapter.update(tempList, key);
        }

    }

    /**
     * 开始搜索或者取消搜索
     */
    private void startOrCancel(boolean judge) {
        // Both branches swap references only; no list is copied.
        if (judge) {//取消搜索
            roles = temporaryRole;
        } else {//进入搜索
            temporaryRole = roles;
        }
    }

    /**
     * 全选所有的角色
     */
    private void selectALLRoles(boolean isChecked) {
        // Acts on whatever roles holds, which during a search is only the matching roles.
        if (roles != null) {
            SelectUserControl.getInstance().dataControl.selectALLRole(roles,isChecked);
            if (roleAdapter != null)
                roleAdapter.update(roles, "");
        }

    }

    /**
     * 因为界面切换,对列表选中状态的更新
     */
    public void refreshRoleData() {
        if (roles != null) {
            // syncRoleData hands a list back through the callback. Its parameter shadows the
            // field, hence the RolesFragment.this.roles assignment.
            SelectUserControl.getInstance().dataControl.syncRoleData(roles, new SelectUserDataControl.CompareCallBack() {
                @Override
                public void callBackData(boolean isSelectAll, List<ContactModel> models, List<FriendT> friends, List<UserT> users, List<DeptT> depts, List<RoleT> roles, List<FrequentGroupT> frequentGroups, List<GroupChatT> groupChats) {
                    RolesFragment.this.roles = roles;
                    // Sorting runs on the new list before the adapter sees it.
                    sortListForRole();
                    if (roleAdapter != null)
                        roleAdapter.update(RolesFragment.this.roles, "");
                }
            });
        }
    }

    /**
     * 因为界面切换,对上方全选按钮的图标状态更新
     */
    public void refreshAllChecked() {
        if (roles != null) {
            SelectUserControl.getInstance().dataControl.allSelectJudgeByRole(roles, new SelectUserDataControl.CompareCallBack() {
                @Override
                public void callBackData(boolean isSelectAll, List<ContactModel> models, List<FriendT> friends, List<UserT> users, List<DeptT> depts, List<RoleT> roles, List<FrequentGroupT> frequentGroups, List<GroupChatT> groupChats) {
                    // If every role in the list is selected, the label offers unselect-all;
                    // otherwise it offers select-all.
                    if (isSelectAll) {
                        AllChecked = true;
                        titleView.setRightTextStr(getResources().getString(R.string.unselect_all));
                    } else {
                        AllChecked = false;
                        titleView.setRightTextStr(getResources().getString(R.string.select_all));
                    }
                }
            });
        }
    }

    /**
     * 判断没有角色的时候,是否显示出全选按钮
     */
    public void setAllCheckVisibility() {
        // This only hides the button; nothing here shows it again.
        if (roles.size() <= 0) {
            titleView.getRightText().setVisibility(View.GONE);//判断没有角色的时候,就不显示选择全部按钮;
        }
    }

    /**
     * 点击单个角色,选中或者取消选中状态改变
     */
    public void setChecked(RoleT RoleT) {
        // One toggle can break the all-selected state, so the flag and label are cleared first. In
        // multi-select mode, refreshAllChecked then recomputes them from the shared selection and
        // may set them back.
        if (AllChecked) {//如果全选状态为true,先改变状态
            AllChecked = false;
            titleView.setRightTextStr(getResources().getString(R.string.select_all));
        }
        SelectUserControl.getInstance().dataControl.setCheckedRoles(RoleT);
        if (!SelectUserControl.getInstance().isSingle()) {//不仅选人还要考虑全选按钮的状态
            refreshAllChecked();
        }
    }

    /**
     * Delivered on the main thread; only UpdateText events refresh the bottom summary.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateText(SelectUserEvent selectUserEvent) {
        if (selectUserEvent.type == SelectUserEvent.Type.UpdateText) {
            refreshLeftTv();
        }
    }

    /**************************************************************单击事件*************************************************************************/

    /**
     * 查看已经被选中的
     */
    @OnClick(R.id.view_select_user_result_bottom_left_tv)
    protected void handleleft() {
        // The ViewBinder attaches this to the bottom-left text view; it opens StartUtils target
        // 668.
        StartUtils.Go(getActivity(), 668);
    }

    /**************************************************************角色排序规则*************************************************************************/

    /**
     * 设置角色首字母并排序
     */
    private void sortListForRole() {
        // Created on first use and reused after that.
        if (pinyinComparatorRole == null) {
            pinyinComparatorRole = new PinyinComparatorForRole();
        }

        for (RoleT RoleT : roles) {
            if (RoleT.RoleName == null || RoleT.RoleName.equals("")) {
                RoleT.RoleName = "无名";
            }
            // Needs a non-empty PinYin. For example, "zhang" gives "Z", while "3d" gives "3",
            // which fails the pattern and becomes "#".
            String sortString = RoleT.PinYin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                RoleT.sortLetter = sortString.toUpperCase();
            } else {
                RoleT.sortLetter = "#";
            }
        }
        // Collections.sort is stable, so roles with the same letter keep their prior relative
        // order.
        Collections.sort(roles, pinyinComparatorRole);
    }


    private PinyinComparatorForRole pinyinComparatorRole;//角色排序比较器

    /**
     * Orders roles by sortLetter alone. For example, "B" against "#" gives -1 and "#" against "A"
     * gives 1, while "C" against "A" falls through to compareTo and is positive.
     */
    public class PinyinComparatorForRole implements Comparator<RoleT> {

        public int compare(RoleT o1, RoleT o2) {
            // "@" sorts first and "#" sorts last; other letters sort alphabetically. Items with
            // the same letter compare as equal.
            if (o1.sortLetter.equals(o2.sortLetter)) {
                return 0;
            } else if (o1.sortLetter.equals("@")
                    || o2.sortLetter.equals("#")) {
                return -1;
            } else if (o1.sortLetter.equals("#")
                    || o2.sortLetter.equals("@")) {
                return 1;
            } else {
                return o1.sortLetter.compareTo(o2.sortLetter);
            }
        }
    }

    /**
     * 搜索功能
     */
    private List<RoleT> searchResult(String key) {
        // A role matches if its RoleName contains the key, ignoring case; if its PinYin with
        // spaces removed contains it; or if the PinYin's first letter contains it. For example,
        // with PinYin "zhang san", key "zhangs" matches on "ZHANGSAN" and key "z" matches on the
        // first letter.
        List<RoleT> tempList;
        // Each search starts again from the full list saved when the search began; that list is
        // empty only before a search or after a reload, when roles is the full list.
        List<RoleT> source = (temporaryRole == null || temporaryRole.isEmpty()) ? roles : temporaryRole;
        if (source == null) {
            tempList = null;
        } else {
            tempList = new ArrayList<>();
            for (RoleT bean : source) {
                if (bean.RoleName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))
                        || bean.PinYin.toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE))
                        || bean.PinYin.substring(0, 1).toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())) {
                    // Skips a role that is already in the result, compared by equals.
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
        // super.reset cancels any pending loadData before the EventBus unregisters and the
        // activity is finished.
        super.reset();
        EventBus.getDefault().unregister(this);
        SelectUserControl.getInstance().finishActivity(getActivity());
    }
}
