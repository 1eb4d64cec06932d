/*
 * Shows the user's group chats as a checkable list that reads and writes the selection shared
 * through SelectUserControl's data control. onStart posts a delayed runnable. That runnable builds
 * GroupChatT rows from GroupInfo's group profiles, has the data control filter them, and then
 * syncs the check states and the select-all label. Row taps and the title's right button send
 * check changes back to the data control, and onResume or becoming visible re-syncs the rows.
 * Outside tab mode a search header sits above the list, and temporaryGroupChats keeps the
 * unfiltered rows while groups holds the current results. reset cancels a pending load.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.admin.control.SelectUserDataControl;
import com.selrador.mobile.frame.adatper.ContactMyGroupSelectAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.ContactModel;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupChatT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.zoo.im.sapmodel.GroupInfo;
import com.selrador.mobile.zoo.im.sapmodel.GroupProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChatGroupFragment extends BaseFragment {

    /**
     * Argument key for the tab-mode flag that newInstance stores and initUI reads back.
     */
    public static final String UI_MODEL = "ui_model";
    @Bind(R.id.fragment_contact_create_companygroup_group_title)
    public CommonTitleView titleView;

    @Bind(R.id.fragment_contact_create_companygroup_group_lv)
    public ListView listView;

    /**
     * Rows currently shown and indexed by row clicks. The sync callbacks and search results
     * replace it, so during a search it holds only the matches.
     */
    public List<GroupChatT> groups;
    private ContactMyGroupSelectAdapter adapter;

    /**
     * In tab mode the title bar is hidden and no search header is added, so list positions map
     * straight to indexes in groups.
     */
    private boolean isTabModel;

    /**
     * Set only after the delayed first load has run. setUserVisibleHint and onResume check it so
     * they never refresh before groups has been built.
     */
    private boolean isInitData;

    Handler mmHandler;

    /**
     * Keeps the mode in the arguments bundle, where initUI reads it.
     */
    public static ChatGroupFragment newInstance(boolean isTabModel) {
        ChatGroupFragment fragment = new ChatGroupFragment();
        Bundle b = new Bundle();
        b.putBoolean(UI_MODEL, isTabModel);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible before the first load is ignored, because the delayed runnable does
        // that first load itself.
        if (isInitData && isVisibleToUser) {
            fragmentShow();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart creates a new handler and runnable. reset removes the pending load through
        // these same references.
        mmHandler = new Handler();
        mmdelayRunnable = new Runnable() {
            @Override
            public void run() {
                loadData();
                isInitData = true;
            }
        };
        mmHandler.postDelayed(mmdelayRunnable, 100);
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_select_user_group;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        if (getArguments() != null) {
            isTabModel = getArguments().getBoolean(UI_MODEL);
        }
        // Outside tab mode the host activity is registered, and the title and search header are
        // set up; reset finishes that activity in the same case.
        if (isTabModel) {
            titleView.setVisibility(View.GONE);
        } else {
            SelectUserControl.getInstance().addActivity(getActivity());
            setTitleString();
            setSearchView();
        }


        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // While the selection control is locked, the select-all button does nothing.
                if (!SelectUserControl.getInstance().isLock()) {
                    // Flips allChecked and shows the opposite action on the button, then applies
                    // the new state to every group.
                    if (allChecked) {
                        allChecked = false;
                        titleView.setRightTextStr(getResources().getString(R.string.select_all));
                    } else {
                        allChecked = true;
                        titleView.setRightTextStr(getResources().getString(R.string.unselect_all));
                    }

                    selectALLGroup(allChecked);
                }
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });

        adapter = new ContactMyGroupSelectAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (!SelectUserControl.getInstance().isLock()) {
                    // the search header occupies the first row outside tab mode
                    if (!isTabModel) {
                        // For example, tapping the first group under the search header gives
                        // position 1, which becomes index 0 in groups.
                        position = position - 1;
                    }
                    // The checkbox is flipped on the row's view holder and the same new value is
                    // stored on the model by setChecked. A row without a holder is ignored.
                    ContactMyGroupSelectAdapter.ViewHolder temp = (ContactMyGroupSelectAdapter.ViewHolder) view.getTag();
                    if (temp != null) {
                        boolean b = temp.item.checkLeft.isChecked();
                        temp.item.checkLeft.setChecked(!b);
                        setChecked(position, !b);
                    }
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitData) {
            refreshData();
            refreshAllChecked();
        }
    }

    private void setTitleString() {
        // The second title is set only when it is non-empty. Single-select mode calls initView(5)
        // after the title text has been set.
        if (!TextUtils.isEmpty(SelectUserControl.getInstance().UIControl.secondTitle)) {
            titleView.initView(4);
            titleView.setSecondTitleStr(SelectUserControl.getInstance().UIControl.secondTitle);
        }
        titleView.setTitleStr(SelectUserControl.getInstance().UIControl.title);
        if (SelectUserControl.getInstance().UIControl.isSingleSelect) {
            titleView.initView(5);
        }
    }

    private void setSearchView() {
        // Adding this as a list header is why onItemClick shifts positions down by one.
        searchView = new SearchView(getActivity());
        listView.addHeaderView(searchView);
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {
                // Every text change filters the list again.
                String key = searchView.getInputText();
                updateSearch(key);
            }

            @Override
            public void onTouchSearchLayout() {
                // Touching the search box first saves the current rows into temporaryGroupChats so
                // they can be restored later.
                startOrCancel(false);
            }

            @Override
            public void onClickCancel() {

                // Cancel puts the saved rows back into groups, then updateSearch(null) shows them
                // again with no highlight.
                startOrCancel(true);
                updateSearch(null);
            }

            @Override
            public void onClickSearch() {

            }
        });

    }

    private SearchView searchView;

    /**
     * Tracks whether every group is checked and decides the right-button text.
     */
    boolean allChecked;
    Runnable mmdelayRunnable;


    protected void loadData() {
        // Stores 614 in TabFragment.currentFragment; fragmentShow writes the same value.
        TabFragment.currentFragment = 614;

        groups = new ArrayList<>();
        List<GroupProfile> tempgroups = GroupInfo.getInstance().getGroupList();
        if (tempgroups != null) {
            GroupChatT chatT;
            for (GroupProfile profile : tempgroups) {
                chatT = new GroupChatT();
                chatT.DocEntry = profile.getIdentify();
                chatT.Subject = profile.getName();
                chatT.IconUrl = profile.getAvatarUrl();
                // The member count is narrowed to int.
                chatT.GroupNamber = (int) profile.getGroupMemberNum();
                // An empty company id gives 0, and any other value is parsed with Integer.valueOf.
                // GroupType is 1 when CompanyID is 0 and 0 otherwise: an empty id gives CompanyID
                // 0 and GroupType 1, while "12" gives 12 and GroupType 0.
                chatT.CompanyID = !TextUtils.isEmpty(profile.getGroupCompayCID()) ? Integer.valueOf(profile.getGroupCompayCID()) : 0;
                chatT.GroupType = chatT.CompanyID == 0 ? 1 : 0;
                groups.add(chatT);
            }
        }

        // The data control's group-chat filter gets the new list before anything is shown.
        SelectUserControl.getInstance().dataControl.filterGroupChatData(groups);

        // Runs after filtering so the empty check sees the filtered list. Syncing the rows comes
        // before judging select-all.
        setAllCheckVisibility();

        refreshData();

        refreshAllChecked();

    }

    List<GroupChatT> temporaryGroupChats;

    public void updateSearch(String str) {
        // A null key means the search was cancelled, so the saved rows are shown with an empty
        // highlight key.
        if (str == null) {
            adapter.update(temporaryGroupChats, "");
        } else {
            List<GroupChatT> tempList = searchResult(str);
            if (tempList == null) {
                groups.clear();
            } else {
                // groups becomes the matches so that later row clicks index into the rows the user
                // sees.
                groups = tempList;
            }

            adapter.update(tempList, str);

        }
    }


    private void startOrCancel(boolean judge) {
        // true restores the saved rows and false saves the current ones. hideOrShowHead does the
        // same thing publicly.
        if (judge)
            groups = temporaryGroupChats;
        else {
            temporaryGroupChats = groups;
        }
    }

    public void setChecked(int position, boolean b) {
        // Any check change clears the select-all flag and its text, even when checking. The row is
        // then handed to the data control.
        groups.get(position).checked = b;
        if (allChecked) {
            allChecked = false;
            titleView.setRightTextStr(getResources().getString(R.string.select_all));
        }

        SelectUserControl.getInstance().dataControl.setCheckedGroupChats(groups.get(position));
    }

    public void refreshData() {
        if (groups != null) {
            // The callback's list replaces groups. The adapter is updated only if it exists.
            SelectUserControl.getInstance().dataControl.syncGroupchatData(groups, new SelectUserDataControl.CompareCallBack() {
                @Override
                public void callBackData(boolean isSelectAll, List<ContactModel> contactModels, List<FriendT> friendTs, List<UserT> userTs, List<DeptT> depts, List<RoleT> roles, List<FrequentGroupT> frequentGroupTs, List<GroupChatT> groupChatTs) {
                    groups = groupChatTs;
                    if (adapter != null) {
                        adapter.update(groups, "");
                    }
                }
            });
        }
    }

    private void selectALLGroup(final boolean isChecked) {
        if (groups != null) {
            // Every row gets the given state through the data control, then the list redraws.
            SelectUserControl.getInstance().dataControl.selectALLGroupChat(groups, isChecked);

            if (adapter != null)
                adapter.update(groups, "");
        }
    }


    public void refreshAllChecked() {
        if (groups != null) {

            // The data control reports whether all rows are selected, and the callback sets
            // allChecked and the button text to match.
            SelectUserControl.getInstance().dataControl.allSelectJudgeByGroupChat(groups, new SelectUserDataControl.CompareCallBack() {
                @Override
                public void callBackData(boolean isSelectAll, List<ContactModel> contactModels, List<FriendT> friendTs, List<UserT> userTs, List<DeptT> deptTs, List<RoleT> roleTs, List<FrequentGroupT> frequentGroupTs, List<GroupChatT> groupChatTs) {
                    if (isSelectAll) {
                        allChecked = true;
                        titleView.setRightTextStr(getResources().getString(R.string.unselect_all));
                    } else {
                        allChecked = false;
                        titleView.setRightTextStr(getResources().getString(R.string.select_all));
                    }
                }
            });
        }
    }

    public void setAllCheckVisibility() {
        // This only hides the select-all button and never shows it again.
        if (groups.size() <= 0) {
            titleView.getRightText().setVisibility(View.GONE);
        }
    }

    public void hideOrShowHead(boolean judge) {
        if (judge) {
            groups = temporaryGroupChats;
        } else {
            temporaryGroupChats = groups;
        }
    }

    private List<GroupChatT> searchResult(String key) {
        List<GroupChatT> tempList;
        // Searching starts from the saved full list when there is one, so typing "ab" and then
        // backspacing to "a" still matches across every group.
        List<GroupChatT> source = temporaryGroupChats != null ? temporaryGroupChats : groups;
        if (source == null) {
            tempList = null;
        } else {
            tempList = new ArrayList<>();
            for (GroupChatT bean : source) {
                // The match is a case-insensitive substring test with Chinese-locale lowercasing,
                // so the key "Te" matches the subject "Team A".
                if (bean.Subject.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))) {
                    // Skips entries already added, so a group appearing twice in the source list
                    // appears once in the results.
                    if (!tempList.contains(bean)) {
                        tempList.add(bean);
                    }
                }
            }
        }
        return tempList;
    }

    public void fragmentShow() {
        TabFragment.currentFragment = 614;
        refreshData();
    }

    @Override
    protected void reset() {
        super.reset();
        // Stops the first load if the fragment is reset within 100 ms.
        if (mmHandler != null && mmdelayRunnable != null) {
            mmHandler.removeCallbacks(mmdelayRunnable);
        }
        if (!isTabModel) {
            SelectUserControl.getInstance().finishActivity(getActivity());
        }
    }
}
