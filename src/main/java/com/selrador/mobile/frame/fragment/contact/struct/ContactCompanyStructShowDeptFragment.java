/*
 * Shows one company's contacts level by level: a list of sub-departments sits above a
 * letter-grouped user list, with a breadcrumb guide, a side letter bar and a search box. initUI
 * picks the mode. If the activity carries a deptCode, browsing starts at that department;
 * otherwise it starts at the company top level, after breadcrumb items for the directory and the
 * company. Breadcrumb taps, department taps and back change curPosition and structureGuideViewMap,
 * then call one of two loaders. These query the database on a pool thread, store deptList and
 * userList, and post a DataEvent. Two main-thread subscribers then sort the lists and hand them to
 * the adapters. Search filters the last loaded lists and posts its key through the same event.
 */
package com.selrador.mobile.frame.fragment.contact.struct;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quadatra.widget.listview.MeasureListView;
import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.updateData.SynAddressListManager;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.activity.ContactCompanyStructActivity;
import com.selrador.mobile.frame.adatper.CompanyDeptAdapter;
import com.selrador.mobile.frame.adatper.CompanyUserAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.fragment.contact.friends.FriendInfoFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.StructureGuideView;
import com.selrador.mobile.module.event.UserDataChangEvent;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.threadutils.ThreadPoolUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
* @ClassName: ContactCompanyStructShowDeptFragment
* @Description: (使用机构按树的方式查询，并按人员首字母分组查询显示人员列表)
*/

public class ContactCompanyStructShowDeptFragment extends LazyLoadFragment
{
    @Bind(R.id.fragment_contact_company_struct_show_dept_common_title_view)
    CommonTitleView commonTitleView;                           //功能bar
    @Bind(R.id.fragment_contact_company_struct_show_dept_listview)
    PullableListView userListView;                             //人员列表
    @Bind(R.id.fragment_contact_company_struct_show_dept_sidebar)
    SideBar sideBar;                                           //侧边栏
    @Bind(R.id.fragment_contact_company_struct_show_dept_tv_letter)
    TextView tvLetter;                                         //侧边栏快速查询首字提示
    @Bind(R.id.fragment_contact_company_struct_show_dept_search_view)
    SearchView searchView;                                     //查询view
    @Bind(R.id.fragment_contact_company_struct_show_dept_structure_guide_view)
    StructureGuideView structureGuideView;                     //组织机构guide view
    /**
     * Found inside the user list's header view in initView, not bound by id like the fields above.
     */
    MeasureListView deptListView;                              //部门列表
    private CompanyT company;                                  //选中公司
    private CompanyUserAdapter userAdapter;                    //人员列表adapter
    private CompanyDeptAdapter deptAdapter;                    //部门列表adapter
    private ContactCompanyStructActivity activity;
    /**
     * Last loaded lists, written by the loaders on a pool thread and read on the main thread by
     * the subscribers and by search.
     */
    private List<UserT> userList;
    private List<DeptT> deptList;
    /**
     * Subsets of deptList and userList that match the current search key; only read when a
     * DataEvent has a non-empty key.
     */
    private List<UserT> searchUserList;
    private List<DeptT> searchDeptList;
    /**
     * Maps each breadcrumb index to the department shown there. In company mode, index 2 maps to
     * null, meaning the top level. Each department tap adds the next index. Going back does not
     * remove higher entries; a later tap that reaches the same index overwrites them.
     */
    private Map<Integer, DeptT> structureGuideViewMap = new HashMap<>();
    /**
     * True while the company top level is shown, so clearing or cancelling a search reloads
     * top-level data instead of a department.
     */
    private boolean isStruct;                                  //是否是按组织机构加载数据
    /**
     * Starts at 0 in department mode and 2 in company mode, where indexes 0 and 1 are the
     * directory and company items.
     */
    private int curPosition;                                   //当前组织机构栏item
    /**
     * Decides which branch initView, loadData, the breadcrumb listener and clickBack take.
     */
    private boolean isOnlyShowDeptInfo;                        //是否是只是查询当前部门下的通讯录

    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_contact_company_struct_show_dept;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView)
    {
        // The host must be a ContactCompanyStructActivity; its companyId and deptCode drive every
        // query here.
        activity = (ContactCompanyStructActivity) getActivity();
        // The company is looked up twice by the same id: once for the second title, and once for
        // the company field used by the loaders.
        CompanyT companyT = DbUtils.query_Company_By_CompanyID(activity.companyId);
        if (companyT != null)
            commonTitleView.setSecondTitleStr(companyT.ShortName);
        company = DbUtils.query_Company_By_CompanyID(activity.companyId);
        if (!TextUtils.isEmpty(activity.deptCode))
            isOnlyShowDeptInfo = true;
        // Without a company, nothing is registered and initView never runs, so adapters and
        // listeners stay unset and loadData does nothing.
        if (company != null)
        {
            // Registration must come before any loader posts a DataEvent, or the adapters are
            // never filled.
            EventBus.getDefault().register(this);
            initView();
        }
    }

    /**
     * loadData:(加载数据) <br/>
     */
    @Override
    protected void loadData()
    {
        if (company != null)
        {
            // Department mode shows the cached department at once. It then syncs the company's
            // address list and reloads the same department when the sync succeeds.
            if (isOnlyShowDeptInfo)
            {
                DeptT dept = DbUtils.query_Dept_By_CompanyID_DeptCode(activity.companyId, activity.deptCode);
                if (dept != null)
                    loadChildDeptUserData(dept);
                new SynAddressListManager().start(company.CompanyID, new SynAddressListManager.UpdateListener()
                {
                    @Override
                    public void updateSuccess()
                    {
                        // The sync can finish after the fragment has left its activity;
                        // getActivity() is then null, and the reload or toast is skipped.
                        if (getActivity() != null)
                        {
                            getActivity().runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // The department is queried again after the sync rather than
                                    // reusing the earlier row, so changed data is picked up.
                                    DeptT dept = DbUtils.query_Dept_By_CompanyID_DeptCode(activity.companyId, activity.deptCode);
                                    if (dept != null)
                                        loadChildDeptUserData(dept);
                                }
                            });
                        }
                    }

                    @Override
                    public void updateFailure(final String errorMsg)
                    {
                        if (getActivity() != null)
                        {
                            getActivity().runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    ToastUtils.showToast(getActivity(), errorMsg);
                                }
                            });
                        }
                    }
                });
            }
            else
                loadTopDeptNotHaveDeptUserData();
        }
    }

    @Override
    protected void reset()
    {
        super.reset();
        // Stops the subscribers from receiving events after the fragment is reset.
        EventBus.getDefault().unregister(this);
    }

    private void initView()
    {
        DeptT dept;
        if (isOnlyShowDeptInfo)
        {
            dept = DbUtils.query_Dept_By_CompanyID_DeptCode(activity.companyId, activity.deptCode);
            if (dept != null)
            {
                setTitleContent(dept.DeptName);
                structureGuideView.appendItem(dept.DeptName);
                // curPosition is still 0 here, so the starting department becomes breadcrumb 0,
                // and backing out of it finishes the activity.
                structureGuideViewMap.put(curPosition, dept);
            }
        }
        else
        {
            // Three breadcrumb items sit at 0, 1 and 2; index 2 maps to null, so returning to it
            // reloads the top level.
            curPosition = 2;
            isStruct = true;
            setTitleContent("按组织架构查看");
            structureGuideView.appendItem("通讯录");
            // A single space stands in for an empty short name, so the breadcrumb item is not
            // blank text.
            structureGuideView.appendItem(TextUtils.isEmpty(company.ShortName) ? " " : company.ShortName);
            structureGuideView.appendItem("按组织架构查看");
            structureGuideViewMap.put(curPosition, null);
        }
        // The department list lives in a header of the user list so both scroll as one. This is
        // why user positions are offset by getHeaderViewsCount below.
        LinearLayout headerView = (LinearLayout) View.inflate(getActivity(), R.layout.common_measure_listview, null);
        userListView.addHeaderView(headerView);
        userAdapter = new CompanyUserAdapter(activity);
        userListView.setAdapter(userAdapter);
        // Pull-to-refresh and load-more are both switched off; data only changes through
        // navigation, search and sync.
        userListView.setIsCanRefresh(false);
        userListView.setIsCanLoad(false);
        deptListView = (MeasureListView) headerView.findViewById(R.id.common_measure_list_view);
        deptAdapter = new CompanyDeptAdapter(getActivity());
        deptListView.setAdapter(deptAdapter);
        userListView.requestFocusFromTouch();
        deptListView.requestFocusFromTouch();
        // Listeners are attached after the adapters exist, because their callbacks read
        // userAdapter and deptAdapter.
        setClickListener();
        setOnTouchListener();
        setSearchListener();
        setOnKeyDownListener();
    }

    private void setClickListener()
    {
        structureGuideView.setClickListener(new StructureGuideView.OnGuideClickListener()
        {
            @Override
            public void clickItem(int position)
            {
                // The search box is reset on every breadcrumb tap, even on the current item, so a
                // filter never carries over to another level.
                initDefaultSearchView();
                // Tapping the item already shown does nothing more.
                if (curPosition != position)
                {
                    curPosition = position;
                    DeptT dept;
                    if (isOnlyShowDeptInfo)
                    {
                        dept = structureGuideViewMap.get(curPosition);
                        setTitleContent(dept.DeptName);
                        loadChildDeptUserData(dept);
                    }
                    else
                    {
                        // In company mode, item 0 closes the activity and item 1 shows the company
                        // structure fragment. Index 2 or deeper reloads the stored level, where
                        // null means the top level.
                        switch (position)
                        {
                            case 0:
                                activity.finish();
                                break;
                            case 1:
                                activity.showContactCompanyStructFragment();
                                break;
                            default:
                                dept = structureGuideViewMap.get(curPosition);
                                if (dept == null)
                                {
                                    isStruct = true;
                                    setTitleContent("按组织架构查看");
                                    loadTopDeptNotHaveDeptUserData();
                                }
                                else
                                {
                                    isStruct = false;
                                    setTitleContent(dept.DeptName);
                                    loadChildDeptUserData(dept);
                                }
                                break;
                        }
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
                    // Tapping a sub-department descends one level: the index goes up by one, and
                    // the department is stored and appended as a crumb. For example, from the top
                    // level (2), a tap makes the department crumb 3; back then returns to 2, whose
                    // null entry reloads the top level.
                    isStruct = false;
                    initDefaultSearchView();
                    DeptT dept = deptAdapter.getItem(position);
                    curPosition++;
                    structureGuideViewMap.put(curPosition, dept);
                    structureGuideView.appendItem(TextUtils.isEmpty(dept.DeptName) ? " " : dept.DeptName);
                    setTitleContent(dept.DeptName);
                    loadChildDeptUserData(dept);
                }
            }
        });
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // List positions count the header views, so with one header, position 1 is adapter
                // item 0. Taps on the header itself are ignored.
                int headerViewsCount = userListView.getHeaderViewsCount();
                if (userAdapter != null && position >= headerViewsCount)
                {
                    UserT user = userAdapter.getItem(position - headerViewsCount);
                    if (user != null)
                    {
                        Bundle bundle = new Bundle();
                        // Carries the user's sign, the company id and the user-type marker to the
                        // screen that StartUtils.Go starts.
                        bundle.putLong("bundle_user_sign", user.UserSign);
                        bundle.putInt("bundle_company_id", activity.companyId);
                        bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.USER_TYPE);
                        StartUtils.Go(getActivity(), bundle, 0x29f);
                    }
                }
            }
        });
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener()
        {
            @Override
            public void clickTitle(boolean isNoDouble)
            {

            }

            @Override
            public void clickLeft(boolean isNoDouble)
            {
                // The title's left button and the activity's key-down callback both go through
                // clickBack, so both step back the same way.
                clickBack();
            }

            @Override
            public void clickRight(boolean isNoDouble)
            {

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

    private void setOnTouchListener()
    {
        // The side bar shows the touched letter in tvLetter.
        sideBar.setTextView(tvLetter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener()
        {
            @Override
            public void onTouchingLetterChanged(String s)
            {
                // The adapter gives the first user in the touched letter's section, or -1 if there
                // is none. The header count is added back because setSelection uses list
                // positions: a section starting at user 5 with one header selects position 6.
                int position = userAdapter.getPositionForSection(s.charAt(0));
                if (position != -1)
                {
                    userListView.setSelection(userListView.getHeaderViewsCount() + position);
                }
            }
        });
    }

    private void setSearchListener()
    {
        searchView.setSearchListener(new SearchView.onSearchInputListener()
        {
            @Override
            public void onTouchSearchLayout()
            {

            }

            @Override
            public void editTextChanged()
            {
                String key = searchView.getInputText();
                // Empty input restores the unfiltered view by reloading the current level from the
                // database, not by reusing the stored lists.
                if (TextUtils.isEmpty(key))
                {
                    if (isStruct)
                        loadTopDeptNotHaveDeptUserData();
                    else
                    {
                        DeptT dept = structureGuideViewMap.get(curPosition);
                        loadChildDeptUserData(dept);
                    }
                } else
                {
                    // A non-empty key filters the lists from the last load on the main thread. It
                    // then posts the key, so both subscribers show the filtered lists and pass the
                    // key to their adapters.
                    searchDeptList = DeptT.searchDept(key, deptList);
                    searchUserList = UserT.searchUser(key, userList);
                    EventBus.getDefault().post(new DataEvent(key));
                }
            }

            @Override
            public void onClickSearch()
            {
            }

            @Override
            public void onClickCancel()
            {
                // Cancel reloads the current level the same way as emptied input.
                if (isStruct)
                    loadTopDeptNotHaveDeptUserData();
                else
                {
                    DeptT dept = structureGuideViewMap.get(curPosition);
                    loadChildDeptUserData(dept);
                }
            }
        });
    }

    /**
     * The index is decremented first; then the screen either leaves or removes the crumb after the
     * new index and reloads that level. In department mode, going from 1 to 0 removes crumb 1 and
     * reloads the department at 0, while going below 0 finishes the activity. In company mode,
     * reaching 1 shows the company structure fragment. Going from 3 to 2 finds null and reloads
     * the top level with isStruct set.
     */
    private void clickBack()
    {
        DeptT dept;
        initDefaultSearchView();
        curPosition--;
        if (isOnlyShowDeptInfo)
        {
            if (curPosition == -1)
                activity.finish();
            else
            {
                structureGuideView.removeItem(curPosition + 1);
                dept = structureGuideViewMap.get(curPosition);
                setTitleContent(dept.DeptName);
                loadChildDeptUserData(dept);
            }
        }
        else
        {
            if (curPosition == 1)
                activity.showContactCompanyStructFragment();
            else
            {
                structureGuideView.removeItem(curPosition + 1);
                dept = structureGuideViewMap.get(curPosition);
                if (dept == null)
                {
                    isStruct = true;
                    setTitleContent("按组织架构查看");
                    loadTopDeptNotHaveDeptUserData();
                }
                else
                {
                    isStruct = false;
                    setTitleContent(dept.DeptName);
                    loadChildDeptUserData(dept);
                }
            }
        }
    }

    /**
     * setTitleContent: <br/>
     *
     * @param title 标题名称
     */
    private void setTitleContent(String title)
    {
        commonTitleView.setTitleStr(title);
    }

    private void loadTopDeptNotHaveDeptUserData()
    {
        // Runs on a pool thread. Top-level departments plus users that belong to no department
        // become the current lists. The empty key tells the subscribers to show them unfiltered.
        ThreadPoolUtils.getSingleton().exuteTaskFix(new Runnable()
        {
            @Override
            public void run()
            {
                if (company != null)
                {
                    deptList = DbUtils.query_TopDept_By_CompanyID(company.CompanyID);
                    userList = DbUtils.query_UserAll_NotDept_By_Ddept_User(company.CompanyID);
                    EventBus.getDefault().post(new DataEvent(""));
                }
            }
        });
    }

    private void loadChildDeptUserData(final DeptT dept)
    {
        // Same pattern for one department's child departments and users. A null department loads
        // nothing and posts nothing, so the previous data stays on screen.
        ThreadPoolUtils.getSingleton().exuteTaskFix(new Runnable()
        {
            @Override
            public void run()
            {
                if (company != null && dept != null)
                {
                    deptList = DbUtils.query_Dept_ChildAll_By_DeptCode(company.CompanyID, dept.DeptCode);
                    userList = DbUtils.query_UserAll_By_DeptCode(company.CompanyID, dept.DeptCode);
                    EventBus.getDefault().post(new DataEvent(""));
                }
            }
        });
    }

    private void initDefaultSearchView()
    {
        // Navigation calls this so that a search filter is cleared before another level loads.
        searchView.initDefaultSearchView();
    }

    /**
     * receiveDeptData: (刷新部门视图) <br/>
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDeptData(DataEvent dataEvent)
    {
        // The deptAdapter check skips events when initView never ran. An empty key shows the
        // loaded list; any other key shows the search subset. Either list is sorted in place
        // before the adapter gets it.
        if (deptAdapter != null)
        {
            deptAdapter.setKey(dataEvent.key);
            if (TextUtils.isEmpty(dataEvent.key))
            {
                Collections.sort(deptList, new DeptT.SortDeptChineseName());
                deptAdapter.setData(deptList);
            }
            else
            {
                Collections.sort(searchDeptList, new DeptT.SortDeptChineseName());
                deptAdapter.setData(searchDeptList);
            }
        }
    }

    /**
     * receiveUserData:(刷新用户视图) <br/>
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserData(DataEvent dataEvent)
    {
        if (userAdapter != null)
        {
            String[] letterArray;
            userAdapter.setKey(dataEvent.key);
            // UserT.sortUserList returns the letters for the side bar, computed from the same list
            // the adapter then shows, so the bar follows filtered results too.
            if (TextUtils.isEmpty(dataEvent.key))
            {
                letterArray = UserT.sortUserList(userList);
                userAdapter.setData(userList);
            }
            else
            {
                letterArray = UserT.sortUserList(searchUserList);
                userAdapter.setData(searchUserList);
            }
            sideBar.setLetterList(letterArray);
        }
    }

    /**
     * Replaces one changed user in the shown list by position and refreshes the adapter without
     * reloading; users not currently shown are ignored. The database lookup runs on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserDataChangEvent(UserDataChangEvent event)
    {
        if (event != null)
        {
            UserT userT = DbUtils.query_User_By_CompanyID_UserSign(company.CompanyID, event.UserSign);
            if (userT != null)
            {
                // This local list comes from the adapter and hides the field of the same name.
                List<UserT> userList = userAdapter.getUserList();
                int position = UserT.getPosition(userList, userT);
                if (position != -1)
                {
                    userList.set(position, userT);
                    userAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * DataEvent : (事件传输)
     */
    private class DataEvent
    {
        /**
         * Empty for freshly loaded data; otherwise the search text, which the subscribers also
         * pass to the adapters.
         */
        public String key;

        DataEvent(String key)
        {
            this.key = key;
        }
    }
}
