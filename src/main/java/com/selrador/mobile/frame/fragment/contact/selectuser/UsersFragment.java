/*
 * Shows users to pick from, taken from a role, a frequent group or a custom set held by the
 * SelectUserControl singleton, grouped by the first letter of their pinyin with a side bar for
 * jumping. loadData fills users, refreshData syncs them through the shared data control, sorts
 * them and redraws the adapter, and refreshAllChecked sets the select-all label from the current
 * checks. Searching swaps users for a filtered list while temporaryUsers keeps the full one, and
 * startOrCancel saves or restores it. Checking a row goes through dataControl and may post a
 * SelectUserEvent.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.admin.control.SelectUserDataControl;
import com.selrador.mobile.frame.adatper.ContactWorkmateAdapter;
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

public class UsersFragment extends SelectUserBaseFragment {

    /**
     * loadData reads the arguments with these same literal strings, so a key and its literal must
     * change together.
     */
    public static final String FREQUENT_GROUP_CODE = "frequentgroupcode";
    public static final String ROLE_ID = "roleId";
    @Bind(R.id.fragment_contact_select_users_title)
    public CommonTitleView titleView;
    @Bind(R.id.fragment_contact_select_users_sidebar)
    public SideBar sideBar;
    @Bind(R.id.fragment_contact_select_users_letter)
    public TextView letter_tv;
    @Bind(R.id.fragment_contact_select_users_list)
    public ListView listView;
    private ContactWorkmateAdapter adapter;

    /**
     * Tracks whether every listed user is checked; the right title button flips it and
     * refreshAllChecked sets it from the data control.
     */
    boolean AllChecked;
    /**
     * The list the adapter shows; while a search runs it is replaced by the filtered list.
     */
    List<UserT> users;
    private PinyinComparator pinyinComparator;
    private SearchView searchView;
    /**
     * Holds the full list saved when a search starts; it is restored on cancel and serves as the
     * search source.
     */
    List<UserT> temporaryUsers;
    /**
     * Zero means the argument was not given.
     */
    long frequentGroupCode;
    int roleId;

    public UsersFragment() {
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_select_users;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        SelectUserControl.getInstance().addActivity(getActivity());
        super.initUI(savedInstanceState, rootView);
        // Registration lets updateText receive SelectUserEvent posts on the main thread.
        EventBus.getDefault().register(this);
        setTitleString();
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // While the control is locked the button does nothing; otherwise the label
                // switches to the action the next tap would perform, then all users are set to the
                // new flag.
                if (!SelectUserControl.getInstance().isLock()) {
                    if (AllChecked) {
                        AllChecked = false;
                        titleView.setRightTextStr(getResources().getString(R.string.select_all));
                    } else {
                        AllChecked = true;
                        titleView.setRightTextStr(getResources().getString(R.string.unselect_all));
                    }
                    selectALLUser(AllChecked);
                }
            }
        });
        searchView = new SearchView(getActivity());
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {
                String str = searchView.getInputText();
                updateSearch(str);
            }

            @Override
            public void onTouchSearchLayout() {
                startOrCancel(false);
            }

            @Override
            public void onClickSearch() {

            }

            @Override
            public void onClickCancel() {
                startOrCancel(true);
                updateSearch(null);
            }
        });
        // The search view becomes header row 0, which shifts every user row down by one.
        listView.addHeaderView(searchView);
        adapter = new ContactWorkmateAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!SelectUserControl.getInstance().isLock()) {
                    // Undo the header offset: list position 1 is users index 0.
                    position = position - 1;
                    ContactWorkmateAdapter.ViewHolder holder = (ContactWorkmateAdapter.ViewHolder) view.getTag();
                    if (holder != null) {
                        // Flip the visible checkbox directly, then store the new state in the
                        // model.
                        boolean checked = !holder.itemView.checkLeft.isChecked();
                        holder.itemView.checkLeft.setChecked(checked);
                        setChecked(position, checked);
                    }
                }
            }
        });
        sideBar.setTextView(letter_tv);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // getPositionForSection gives -1 for a letter with no users; otherwise the
                    // header count is added so the jump skips the search view.
                    listView.setSelection(position + listView.getHeaderViewsCount());
                }
            }
        });
    }

    private void setTitleString() {
        // Mode 5 for single select is applied after the title text, so it comes after any mode 4
        // set up for a second title.
        if (!(TextUtils.isEmpty(SelectUserControl.getInstance().UIControl.secondTitle) == true)) {
            titleView.initView(4);
            titleView.setSecondTitleStr(SelectUserControl.getInstance().UIControl.secondTitle);
        }
        titleView.setTitleStr(SelectUserControl.getInstance().UIControl.title);
        if (SelectUserControl.getInstance().UIControl.isSingleSelect) {
            titleView.initView(5);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only after the first load, so a resume re-syncs users and the select-all label once data
        // exists.
        if (isInitData) {
            refreshData();
            refreshAllChecked();
        }
    }

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults of 0 mean neither a group nor a role was given.
            frequentGroupCode = bundle.getLong("frequentgroupcode", 0l);
            roleId = bundle.getInt("roleId", 0);
        }
        temporaryUsers = new ArrayList<>();
        users = new ArrayList<>();
        List<UserT> tempUsers = null;
        if (roleId != 0) {
            tempUsers = SelectUserControl.getInstance().dataControl.getAllUserByRoleIDFromDb(roleId);
        }
        // Checked after the role, so when both are set the frequent group's users win.
        if (frequentGroupCode != 0) {
            tempUsers = SelectUserControl.getInstance().dataControl.getAllUserByfrequentGroupCodeFromDb(frequentGroupCode);
        }
        // The custom set is used only when neither argument was given; if no source yields a list,
        // users stays the empty list created above.
        if (roleId == 0 && frequentGroupCode == 0
                && SelectUserControl.getInstance().isCustomMade()) {
            tempUsers = SelectUserControl.getInstance().dataControl.getShowUser();
        }
        if (tempUsers != null) {
            users = tempUsers;
        }
        // Rows show the department name in the custom-made-one mode and the role name otherwise.
        if (SelectUserControl.getInstance().isCustomMadeOne()) {
            adapter.isShowDeptName(true);
        } else {
            adapter.isShowRoleName(true);
        }
        // Applied before the count check and the first refresh below.
        SelectUserControl.getInstance().dataControl.filterUserData(users);
        setAllCheckVisibility();
        refreshData();
        refreshAllChecked();
    }

    public void refreshData() {
        if (users != null) {
            // The callback replaces users with the list it returns, then sorts it and redraws with
            // an empty search keyword.
            SelectUserControl.getInstance().dataControl.syncUserData(users, new SelectUserDataControl.CompareCallBack() {
                @Override
                public void callBackData(boolean b, List<ContactModel> contactModels, List<FriendT> friendTs
                        , List<UserT> userTs, List<DeptT> depts, List<RoleT> roles, List<FrequentGroupT> frequentGroupTs
                        , List<GroupChatT> groupChatTs) {
                    users = userTs;
                    sortList();
                    if (adapter != null) {
                        adapter.update(users, "");
                    }
                }
            });
        }
    }

    public void selectALLUser(boolean bl) {
        if (users != null) {
            SelectUserControl.getInstance().dataControl.selectALLUser(users, bl);
            if (adapter != null) {
                adapter.update(users, "");
            }
        }
    }

    public void refreshAllChecked() {
        if (users != null) {
            SelectUserControl.getInstance().dataControl.allSelectJudgeByUser(users, new SelectUserDataControl.CompareCallBack() {
                @Override
                public void callBackData(boolean b, List<ContactModel> contactModels, List<FriendT> friendTs
                        , List<UserT> userTs, List<DeptT> deptTs, List<RoleT> roleTs, List<FrequentGroupT> frequentGroupTs
                        , List<GroupChatT> groupChatTs) {
                    // A true flag means every user is checked, so the label offers unselect-all.
                    if (b) {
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

    public void setAllCheckVisibility() {
        // Only hides the button; nothing here shows it again.
        if (users.size() <= 0) {
            titleView.getRightText().setVisibility(View.GONE);
        }
    }

    public void setChecked(int position, boolean isCheck) {
        // The position must already be an index into users, with the header offset removed.
        users.get(position).checked = isCheck;
        // Unchecking posts CancelAllCheck tagged "WorkmateFragment" so other listeners can clear
        // their own select-all state.
        if(!isCheck) {
            EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.CancelAllCheck, "WorkmateFragment"));
        }
        SelectUserControl.getInstance().dataControl.setCheckedUsers(users.get(position));
        // In single-select mode the select-all label is not recomputed.
        if (!SelectUserControl.getInstance().isSingle()) {
            refreshAllChecked();
        }
    }

    public void updateSearch(String str) {
        // Null comes from cancelling: the saved full list is shown again without a keyword.
        if (str == null) {
            adapter.update(temporaryUsers, "");
        } else {
            List<UserT> templist = searchResult(str);
            // searchResult returns null only when it had no source list; then users is emptied.
            if (templist == null) {
                users.clear();
            } else {
                users = templist;
            }
            adapter.update(users, str);
        }
    }

    /**
     * 搜索或蹭点击搜索开始搜索,取消去除搜搜
     *
     * @param judge true:取消搜索
     *              false:开启搜索
     */
    private void startOrCancel(boolean judge) {
        // Both branches copy a reference, not the list, so afterwards both fields point to the
        // same list object.
        if (judge) {
            users = temporaryUsers;
        } else {
            temporaryUsers = users;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateText(SelectUserEvent event) {
        if (event.type == SelectUserEvent.Type.UpdateText) {
            refreshLeftTv();
        }
    }

    @OnClick(R.id.view_select_user_result_bottom_left_tv)
    protected void handleleft() {
        StartUtils.Go(getActivity(), 668);
    }

    // 过滤收索结果
    private List<UserT> searchResult(String str) {
        List<UserT> tempUsers = null;
        // The saved list is empty only before a search or after a reload, when users is the full list.
        List<UserT> source = (temporaryUsers == null || temporaryUsers.isEmpty()) ? users : temporaryUsers;
        if (source != null) {
            tempUsers = new ArrayList<>();
            for (UserT bean : source) {
                // A user matches if the name contains the keyword ignoring case, if the pinyin
                // with spaces removed contains it, or if the pinyin's first letter contains it;
                // for pinyin "zhang san", "san" matches through "ZHANGSAN" and "z" matches the
                // first letter "Z", and an empty keyword matches everyone.
                if (bean.UserName.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE)) ||
                        bean.PinYin.toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(str.toUpperCase(Locale.CHINESE)) ||
                        bean.PinYin.substring(0, 1).toUpperCase().replaceAll(" ", "").contains(str.toUpperCase())) {
                    // A user equal to one already added is skipped, so each appears once.
                    if (!tempUsers.contains(bean)) {
                        tempUsers.add(bean);
                    }
                }
            }
        }
        return tempUsers;
    }

    private void sortList() {
        if (pinyinComparator == null) {
            pinyinComparator = new PinyinComparator();
        }
        for (UserT bean : users) {
            String pinyin = bean.PinYin;
            // The first pinyin character picks the group: "li si" gives "L", while a leading digit
            // such as "1abc" fails the A–Z test and falls into "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                bean.sortLetter = sortString.toUpperCase();
            } else {
                bean.sortLetter = "#";
            }
        }
        // 根据a-z进行排序源数据
        Collections.sort(users, pinyinComparator);

        // 获取sb类的字母,根据sb类的字母更新

        List<String> sidebar = new ArrayList<>();
        // Letters are collected in sorted order without repeats, so the side bar lists only
        // letters that have users.
        for (int i = 0; i < users.size(); i++) {
            if (!sidebar.contains(users.get(i).sortLetter)) {
                sidebar.add(users.get(i).sortLetter);
            }
        }
        String[] sidebarString = sidebar.toArray(new String[sidebar.size()]);
        sideBar.setLetterList(sidebarString);
    }

    public class PinyinComparator implements Comparator<UserT> {

        @Override
        public int compare(UserT lhs, UserT rhs) {

            // "@" sorts before everything, "#" after everything, and other letters alphabetically,
            // so letters "#", "B", "A" end up as A, B, #.
            if (lhs.sortLetter.equals(rhs.sortLetter)) {
                return 0;
            }
            if (lhs.sortLetter.equals("@")
                    || rhs.sortLetter.equals("#")) {
                return -1;
            } else if (lhs.sortLetter.equals("#")
                    || rhs.sortLetter.equals("@")) {
                return 1;
            } else {
                return lhs.sortLetter.compareTo(rhs.sortLetter);
            }
        }
    }
}
