/*
 * Shows the colleague tab of a user-selection screen: a list of users sorted by the first letter
 * of their PinYin, headed by three entry rows, with a side letter bar for jumping through the
 * list. Data is loaded 100 ms after onStart. After that first load, isInitData lets onResume and
 * becoming visible re-sync the list through SelectUserControl's data control. Ticking a row
 * updates that user's checked flag and the shared selected set, then posts SelectUserEvent
 * messages on EventBus so the parent can track the select-all state; a refresh event reloads
 * everything. During a search, hideOrShowHead stores the full list in temporaryUsers and hides the
 * header, and updateSearch filters against that stored list.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.CompanyUIControl;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.admin.control.SelectUserDataControl;
import com.selrador.mobile.frame.adatper.ContactWorkmateAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.ContactModel;
import com.selrador.mobile.module.event.SelectUserEvent;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupChatT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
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
 * 选择人员-同事 fragment
 */
public class WorkmateFragment extends BaseFragment {

    /**
     * These fields must not be private, because WorkmateFragment$$ViewBinder assigns them
     * directly.
     */
    @Bind(R.id.fragment_contact_create_companygroup_colleague_lv)
    public ListView listView;
    @Bind(R.id.fragment_contact_create_companygroup_colleague_sidebar)
    public SideBar sideBar;
    @Bind(R.id.fragment_contact_create_companygroup_colleague_letter)
    public TextView letter_tv;

    /**
     * 适配器
     */
    public ContactWorkmateAdapter adapter;

    /**
     * 头部中 组织结构 view
     */
    private CommonItemView structureView;

    /**
     * 头部中 岗位 view
     */
    private CommonItemView roleView;

    /**
     * 头部中 常用联系人 view
     */
    private CommonItemView contactView;

    /**
     * 用来比较首字符的类
     */
    private PinyinComparator pinyinComparator;

    /**
     * 当前人员数据
     */
    List<UserT> users;

    /**
     * The full user list, stored by hideOrShowHead(false) while the header is hidden for a search.
     * It is restored to users when the header is shown again and serves as the search source.
     * loadData resets it to an empty list.
     */
    List<UserT> temporaryUsers;

   /**
    * Set only after the delayed loadData has run. Until then, onResume and setUserVisibleHint skip
    * refreshing, because neither the users nor the header counts are loaded yet.
    */
   boolean isInitData;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-syncs the list each time the fragment becomes visible, but only once the first load
        // is done.
        if (isInitData && isVisibleToUser) {
            fragmentShow();
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_select_user_workmate;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // This registration is paired with the unregister in reset.
        EventBus.getDefault().register(this);
        // The header is added before setAdapter, because older Android versions reject
        // addHeaderView once an adapter is set.
        initHead();
        adapter = new ContactWorkmateAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while the selection control is locked.
                if(!SelectUserControl.getInstance().isLock()){
                    // Row 0 is the header view, so list position 1 maps to users index 0.
                    int pos = position - 1;
                    ContactWorkmateAdapter.ViewHolder holder = (ContactWorkmateAdapter.ViewHolder) view.getTag();
                    if (holder != null) {
                        boolean isChecked = false;
                        // The row's current checkbox state is read from its view holder and
                        // flipped. The new state then goes both to the view and to the data.
                        if (!holder.itemView.checkLeft.isChecked()) {
                            isChecked = true;
                        } else {
                            isChecked = false;
                        }
                        holder.itemView.checkLeft.setChecked(isChecked);
                        setChecked(pos, isChecked);
                    }
                }
            }
        });
        sideBar.setTextView(letter_tv);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to the first adapter row of that section. The header
                // count is added back because setSelection counts the header row. A result of -1
                // leaves the list where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1)
                    listView.setSelection(listView.getHeaderViewsCount() + position);
            }
        });
    }

    /**
     * Builds the header with its three entry rows and hides each row according to company UI
     * settings and SelectUserControl flags. hideOrShowHead repeats the same visibility rules, so a
     * rule change must be made in both places.
     */
    private void initHead() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_contact_create_companygroup_colleague_head, null);
        structureView = (CommonItemView) view.findViewById(R.id.fragment_contact_create_companygroup_colleague_structure);
        roleView = (CommonItemView) view.findViewById(R.id.fragment_contact_create_companygroup_colleague_role);
        contactView = (CommonItemView) view.findViewById(R.id.fragment_contact_create_companygroup_colleague_contact);

        if (CompanyUIControl.getInstance(SelectUserControl.getInstance().currentCompany.CompanyID).isHideByDept()||
                SelectUserControl.getInstance().isHideDelpt()) {
            structureView.setVisibility(View.GONE);
        }
        structureView.setLeftTextString(CompanyUIControl.getInstance(SelectUserControl.getInstance().currentCompany.CompanyID).getColleagueItem1());
        structureView.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                // Opens another screen through StartUtils with a fixed code. The role and contact
                // rows below do the same with their own codes.
                StartUtils.Go(getActivity(), 667);
            }
        });

        if (CompanyUIControl.getInstance(SelectUserControl.getInstance().currentCompany.CompanyID).isHideByRole()||
                SelectUserControl.getInstance().isHideRole()) {
            roleView.setVisibility(View.GONE);
        }
        // A per-company preference can also hide the role row, regardless of the company UI
        // settings. It defaults to false when the preference is absent.
        boolean isHideByRole=(Boolean)PreferencesUtils.get(SelectUserControl.getInstance().currentCompany.CompanyID,"key_hiderole",false);
        if(isHideByRole)
        {
            roleView.setVisibility(View.GONE);
        }
        roleView.setLeftTextString(CompanyUIControl.getInstance(SelectUserControl.getInstance().currentCompany.CompanyID).getColleagueItem2());
        roleView.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                StartUtils.Go(getActivity(), 666);
            }
        });


        if (CompanyUIControl.getInstance(SelectUserControl.getInstance().currentCompany.CompanyID).isHideContacts()) {
            contactView.setVisibility(View.GONE);
        }
        // isICUI overrides every earlier check and hides all three rows.
        if(SelectUserControl.getInstance().isICUI()){
            structureView.setVisibility(View.GONE);
            roleView.setVisibility(View.GONE);
            contactView.setVisibility(View.GONE);
        }
        contactView.setLeftTextString(CompanyUIControl.getInstance(SelectUserControl.getInstance().currentCompany.CompanyID).getColleagueItem3());
        contactView.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                StartUtils.Go(getActivity(), 662);
            }
        });

        // Once the header is added, every list position is one higher than its index in users.
        listView.addHeaderView(view);
    }
    Handler mmHandler;
    Runnable mmdelayRunnable;

    /**
     * The load is posted with a 100 ms delay instead of running directly. The handler and runnable
     * are kept in fields so that reset can cancel a load that is still pending. Since onStart runs
     * on every start, each start schedules a new load.
     */
    @Override
    public void onStart() {
        super.onStart();
        mmHandler =new Handler();
        mmdelayRunnable =new Runnable() {
            @Override
            public void run() {
                loadData();
                isInitData = true;
            }
        };
        mmHandler.postDelayed(mmdelayRunnable, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until the delayed load has filled users.
        if(isInitData){
            refreshData();
            refreshAllChecked();
        }

    }

    /**
     * Records this tab in TabFragment's static currentFragment and re-syncs the list. It does not
     * reload from the database.
     */
    public void fragmentShow(){
        TabFragment.currentFragment = 616;
        refreshData();
    }

    /**
     * Reads the three header counts and all users from the database into a fresh users list; a
     * null result leaves users empty. The result of filterUserData is not reassigned, so any
     * filtering must act on the list passed in. temporaryUsers is reset to empty, which makes
     * searchResult search users until the header is hidden again.
     */
    protected void loadData() {
        users = new ArrayList<>();
        temporaryUsers = new ArrayList<>();
        // Entries 0, 1 and 2 supply the right-hand counts of the structure, role and contact rows.
        String[] numbers = SelectUserControl.getInstance().dataControl.getCountByDeptRoleContactFromDb();
        structureView.setRightTextValueString(numbers[0]);
        roleView.setRightTextValueString(numbers[1]);
        contactView.setRightTextValueString(numbers[2]);
        List<UserT> tempUsers = SelectUserControl.getInstance().dataControl.getAllUserFromDb();
        if (tempUsers != null) {
            users = tempUsers;
        }
        SelectUserControl.getInstance().dataControl.filterUserData(users);
        refreshData();
        refreshAllChecked();
    }

    //更新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDataForEvent(SelectUserEvent event) {
        // Only refresh events trigger a reload. This fragment also receives the AllCheck and
        // CancelAllCheck events it posts itself, and ignores them here.
        if (event.type==SelectUserEvent.Type.refresh) {
            loadData();
        }
    }

    /**
     * Passes users to syncUserData, and in the callback takes userTs as the new list, sorts it and
     * shows it with an empty search key. No other list from the callback is used.
     */
    public void refreshData() {
        if (users != null) {
            SelectUserControl.getInstance().dataControl.syncUserData(users, new SelectUserDataControl.CompareCallBack() {
                @Override
                public void callBackData(boolean isSelectAll, List<ContactModel> contactModels, List<FriendT> friendTs, List<UserT> userTs, List<DeptT> deptTs, List<RoleT> roleTs, List<FrequentGroupT> frequentGroupTs, List<GroupChatT> groupChatTs) {
                    users = userTs;
                    sortList();
                    if (adapter != null) {
                        adapter.update(users, "");
                    }
                }
            });
        }
    }

    //从父界面调用，选择所有
    public void selectALLUser(boolean isSelectAll) {
        // Sets every user's checked state through the data control, then redraws the list. Does
        // nothing before the first load.
        if(users!=null){
            SelectUserControl.getInstance().dataControl.selectALLUser(users, isSelectAll);
            if (adapter != null) {
                adapter.update(users, "");
            }
        }
    }

    /**
     * Asks the data control whether all users are selected, then posts AllCheck or CancelAllCheck
     * tagged with this fragment's name so the parent's select-all control can follow.
     */
    public void refreshAllChecked(){
        if(users!=null){
            SelectUserControl.getInstance().dataControl.allSelectJudgeByUser(users, new SelectUserDataControl.CompareCallBack() {
                @Override
                public void callBackData(boolean isSelectAll, List<ContactModel> contactModels, List<FriendT> friendTs, List<UserT> userTs, List<DeptT> deptTs, List<RoleT> roleTs, List<FrequentGroupT> frequentGroupTs, List<GroupChatT> groupChatTs) {
                    if (isSelectAll) {// true;全选了
                        EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.AllCheck, "WorkmateFragment"));
                    } else {// false全没选
                        EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.CancelAllCheck, "WorkmateFragment"));
                    }
                }
            });
        }
    }

    /**
     * Posts GoneAllCheck for an empty list and VisibleAllCheck otherwise. users must be non-null
     * when this is called.
     */
    public  void setAllCheckVisibility(){
        if(users.size()<=0){
            EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.GoneAllCheck, "WorkmateFragment"));
        }else {
            EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.VisibleAllCheck, "WorkmateFragment"));
        }
    }

    //在选择的时候判定 已选和未选
    public void setChecked(int position, boolean isChecked) {
        // position is an index into users, already shifted for the header by the click listener.
        users.get(position).checked = isChecked;
        // Unchecking posts CancelAllCheck at once, because one unchecked user means not all users
        // are selected.
        if(!isChecked){
            EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.CancelAllCheck, "WorkmateFragment"));
        }
        SelectUserControl.getInstance().dataControl.setCheckedUsers(users.get(position));//更新已选中的集合数据
        // Single-select mode skips the full select-all check. In multi-select mode that check then
        // posts the accurate state.
        if(!SelectUserControl.getInstance().isSingle()){
            refreshAllChecked();
        }
    }

    /**
     * 排序
     */
    private void sortList() {
        // The comparator is created on first use and reused for later sorts.
        if (pinyinComparator == null) {
            pinyinComparator = new PinyinComparator();
        }
        for (UserT user : users) {
            // Takes the upper-cased first PinYin character: for example, "zhang san" gives Z,
            // while a PinYin starting with a digit gives #. PinYin must be non-empty here.
            String sortLetter = user.PinYin.substring(0, 1).toUpperCase();
            if (sortLetter.matches("[A-Z]")) {
                user.sortLetter = sortLetter.toUpperCase();
            } else {
                user.sortLetter = "#";
            }
        }
        // Sorting compares sortLetter only, and Collections.sort is stable, so users with the same
        // letter keep their previous relative order.
        Collections.sort(users, pinyinComparator);
        // Collects the distinct letters in sorted order for the side bar; for example, users with
        // letters A, A, C and # give [A, C, #].
        List<String> list = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            if (!list.contains(users.get(i).sortLetter)) {
                list.add(users.get(i).sortLetter);
            }
        }
        String[] array = list.toArray(new String[list.size()]);
        sideBar.setLetterList(array);
    }

    /**
     * Orders users by sortLetter, with # after every other letter and @ before. Two ordinary
     * letters are compared as strings. For example, compare(A, #) hits the o2 == # branch and
     * returns -1.
     */
    public class PinyinComparator implements Comparator<UserT> {
        @Override
        public int compare(UserT o1, UserT o2) {
            // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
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

    public void updateSearch(String key) {
        // A null key shows temporaryUsers again without changing users. Any other key replaces
        // users with the search hits and passes the key to the adapter.
        if (key == null) {
            /**
             * 更新数据情况非常复杂，需具体分析
             */
            adapter.update(temporaryUsers, "");
        } else {
            List<UserT> tempList = searchResult(key);
            // A null search result clears users.
            if (tempList == null) {
                users.clear();
            } else {
                users = tempList;
            }
            adapter.update(users, key);
        }
    }

    /**
     * head头的显示和隐藏
     *
     * @param isShow 是否显示
     */
    public void hideOrShowHead(boolean isShow) {
        // Showing the header puts the saved list back into users and re-applies the same
        // visibility rules as initHead.
        if (isShow) {//显示
            users = temporaryUsers;
            structureView.setVisibility(View.VISIBLE);
            roleView.setVisibility(View.VISIBLE);
            contactView.setVisibility(View.VISIBLE);

            if (CompanyUIControl.getInstance(SelectUserControl.getInstance().currentCompany.CompanyID).isHideByDept()||
                    SelectUserControl.getInstance().isHideDelpt()) {
                structureView.setVisibility(View.GONE);
            }
            if (CompanyUIControl.getInstance(SelectUserControl.getInstance().currentCompany.CompanyID).isHideByRole()||
                    SelectUserControl.getInstance().isHideRole()) {
                roleView.setVisibility(View.GONE);
            }

            boolean isHideByRole=(Boolean)PreferencesUtils.get(SelectUserControl.getInstance().currentCompany.CompanyID,"key_hiderole",false);
            if(isHideByRole)
            {
                roleView.setVisibility(View.GONE);
            }

            if (CompanyUIControl.getInstance(SelectUserControl.getInstance().currentCompany.CompanyID).isHideContacts()) {
                contactView.setVisibility(View.GONE);
            }
            if(SelectUserControl.getInstance().isICUI()){
                structureView.setVisibility(View.GONE);
                roleView.setVisibility(View.GONE);
                contactView.setVisibility(View.GONE);
            }
        } else {//隐藏
            // Hiding the header saves the full list before a search narrows users. It must be
            // called before searching, or searchResult and the null-key restore will see an older
            // saved list.
            temporaryUsers = users;
            structureView.setVisibility(View.GONE);
            roleView.setVisibility(View.GONE);
            contactView.setVisibility(View.GONE);
        }
    }

    /**
     * 按姓名或拼音搜索人员，无数据时返回 null
     */
    private List<UserT> searchResult(String key) {
        // Searches the saved full list when there is one, so that repeated searches do not run
        // against an already narrowed users list.
        List<UserT> source = (temporaryUsers == null || temporaryUsers.isEmpty()) ? users : temporaryUsers;
        if (source == null) {
            return null;
        }
        List<UserT> tempList = new ArrayList<>();
        for (UserT bean : source) {
            // A user matches when the name contains the key (case-insensitive), when the PinYin
            // without spaces contains the upper-cased key, or when the PinYin initial contains it.
            // For example, the key "zhang" matches "zhang san" through "ZHANGSAN".
            if (bean.UserName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))
                    || bean.PinYin.toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE))
                    || bean.PinYin.substring(0, 1).toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())) {
                // Duplicates are skipped by equals, so a user listed twice in the source appears
                // only once in the result.
                if (tempList.contains(bean)) {
                    continue;
                }
                tempList.add(bean);
            }
        }
        return tempList;
    }

    @Override
    protected void reset() {
        super.reset();
        if(mmHandler!=null&&mmdelayRunnable!=null)
            mmHandler.removeCallbacks(mmdelayRunnable);
        EventBus.getDefault().unregister(this);
    }
}
