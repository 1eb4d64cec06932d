/*
 * Shows the current user's friends as a flat, letter-grouped list in which the user checks people
 * for a shared selection. loadData gets the friend list, clears each checked flag and adds
 * remark-name pinyin. refreshData then passes the list through the shared data control, and the
 * list returned by its callback is ordered by sortList and shown by the adapter. A search header
 * filters against temporaryFriends, a snapshot taken when the search area is touched and restored
 * on cancel. The field friends is kept as the list the adapter shows, so click positions index
 * into it, and an event bus update refreshes the bottom-left text.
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
import com.selrador.mobile.frame.adatper.ContactSelectFriendsAdapter;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.ContactModel;
import com.selrador.mobile.module.event.SelectUserEvent;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupChatT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.ChineseParserUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendsFragment extends SelectUserBaseFragment {

    @Bind(R.id.fragment_contact_create_companygroup_friend_lv)
    public ListView listView;
    @Bind(R.id.fragment_contact_create_companygroup_friend_sidebar)
    public SideBar sideBar;
    @Bind(R.id.fragment_contact_create_companygroup_friend_letter)
    public TextView letter_tv;
    @Bind(R.id.fragment_contact_create_companygroup_friend_title)
    public CommonTitleView titleView;
    private SearchView searchView;

    /**
     * The list the adapter currently shows: the full sorted list normally, or the latest search
     * result while searching. setChecked indexes into it.
     */
    private List<FriendT> friends;
    /**
     * Snapshot of friends taken when the search area is touched; searches filter it and cancelling
     * restores it. It is empty until the first search.
     */
    private List<FriendT> temporaryFriends;

    public ContactSelectFriendsAdapter adapter;
    /**
     * Created on first use in sortList and reused for every later sort.
     */
    private PinyinComparator pinyinComparator;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_select_user_friends;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registers the host activity with the shared selection control before the base setup;
        // reset finishes it through the same control.
        SelectUserControl.getInstance().addActivity(getActivity());
        super.initUI(savedInstanceState, view);

        // Lets updateText receive SelectUserEvent posts until reset unregisters it.
        EventBus.getDefault().register(this);

        titleView.setTitleStr(SelectUserControl.getInstance().UIControl.title);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }
        });

        // The search bar becomes a header row of the list, so list positions are one higher than
        // friend indices.
        searchView = new SearchView(getActivity());
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {
                String key = searchView.getInputText();
                updateSearch(key);
            }

            @Override
            public void onClickCancel() {
                // Restores the snapshot into friends before showing it, so clicks on the restored
                // rows index the same list the adapter shows.
                startOrCancel(true);
                updateSearch(null);
            }

            @Override
            public void onClickSearch() {
            }

            @Override
            public void onTouchSearchLayout() {
                // Snapshots the current list so that later keystrokes filter the full set rather
                // than the previous result.
                startOrCancel(false);
            }
        });
        listView.addHeaderView(searchView);

        adapter = new ContactSelectFriendsAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // While the shared control is locked, taps change nothing.
                if (SelectUserControl.getInstance().isLock()) {
                    return;
                }
                // skip the search header row
                position = position - 1;
                // The row's checkbox is flipped directly so the row updates at once, and
                // setChecked records the same state on the friend and in the data control.
                ContactSelectFriendsAdapter.ViewHolder holder = (ContactSelectFriendsAdapter.ViewHolder) (view.getTag());
                if (holder != null) {
                    boolean setChecked = !holder.itemView.checkLeft.isChecked();
                    holder.itemView.checkLeft.setChecked(setChecked);
                    setChecked(position, setChecked);
                }
            }
        });

        sideBar.setTextView(letter_tv);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // getPositionForSection takes the letter's character and returns -1 when no row
                // has it. Otherwise the header count is added because ListView positions include
                // the search header, e.g. the first 'C' row at adapter position 5 is list position
                // 6.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(listView.getHeaderViewsCount() + position);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns refreshData on each resume once isInitData is set, pulling the list back through
        // the shared data control.
        if (isInitData) {
            refreshData();
        }
    }

    @Override
    protected void loadData() {
        friends = new ArrayList<>();
        temporaryFriends = new ArrayList<>();
        // A null result leaves friends as the new empty list, so the later steps do not see null.
        List<FriendT> tempFriends = SelectUserControl.getInstance().dataControl.getMyFriendFromDb();
        if (tempFriends != null) {
            friends = tempFriends;
        }
        // Every friend starts unchecked here; refreshData then hands the list to syncFriendData,
        // whose callback supplies the list that is actually shown.
        for (FriendT friend : friends) {
            friend.checked = false;
        }
        SelectUserControl.getInstance().dataControl.filterfiendData(friends);
        addRemarkNamePinyin();
        refreshData();
    }

    private void addRemarkNamePinyin() {
        if (friends != null) {
            for (FriendT friend : friends) {
                if (!TextUtils.isEmpty(friend.RemarkName)) {
                    // Remark names get their own pinyin so searchResult can match a remark by its
                    // spelling as well as by the user's PinYin.
                    friend.RemarkNamePinyin = ChineseParserUtils.getInstance().getSelling(friend.RemarkName);
                }
            }
        }
    }

    public void refreshData() {
        if (friends != null) {
            SelectUserControl.getInstance().dataControl.syncFriendData(friends, new SelectUserDataControl.CompareCallBack() {
                @Override
                public void callBackData(boolean isSelectAll, List<ContactModel> contactModels, List<FriendT> friends, List<UserT> allUsers, List<DeptT> allDepts, List<RoleT> allRoles, List<FrequentGroupT> allFrequentGroupTs, List<GroupChatT> allGroupChatTs) {
                    // The callback's list replaces friends and is sorted before display; the empty
                    // string is passed as the search key because this is the unfiltered list.
                    FriendsFragment.this.friends = friends;
                    sortList();
                    if (adapter != null) {
                        adapter.update(FriendsFragment.this.friends, "");
                    }
                }
            });
        }
    }

    private void setChecked(int position, boolean checked) {
        // position must be an index into friends, which matches the adapter's rows because friends
        // is the list last passed to adapter.update.
        friends.get(position).checked = checked;
        SelectUserControl.getInstance().dataControl.setCheckedFriends(friends.get(position));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateText(SelectUserEvent event) {
        // Only UpdateText events refresh the bottom-left text. The subscription runs on the main
        // thread, so refreshLeftTv can touch views.
        if (event.type == SelectUserEvent.Type.UpdateText) {
            refreshLeftTv();
        }
    }

    @OnClick(R.id.view_select_user_result_bottom_left_tv)
    protected void handleleft() {
        StartUtils.Go(getActivity(), 668);
    }

    /**
     * A null key means the search was cancelled and the snapshot is shown again; any other key
     * filters the snapshot and makes the result the new friends.
     */
    public void updateSearch(String str) {
        if (str == null) {
            adapter.update(temporaryFriends, "");
        } else {
            List<FriendT> tempList = searchResult(str);
            if (tempList == null) {
                friends.clear();
            } else {
                // friends now holds the filtered rows, so a tap on the nth result checks the nth
                // match.
                friends = tempList;
            }
            adapter.update(tempList, str);
        }
    }

    private void startOrCancel(boolean judge) {
        // true (cancel) puts the snapshot back into friends, and false (search start) stores the
        // current friends as the snapshot. After either call both fields refer to the same list
        // object until a search assigns friends a new list.
        if (judge) {
            friends = temporaryFriends;
        } else {
            temporaryFriends = friends;
        }
    }

    private void sortList() {
        if (pinyinComparator == null) {
            pinyinComparator = new PinyinComparator();
        }
        for (FriendT friend : friends) {
            // An empty or null UserName is replaced on the friend object itself by a fixed
            // placeholder name.
            if (friend.UserName == null || friend.UserName.equals("")) {
                friend.UserName = "无名";
            }
            // sortLetter is the uppercased first character of PinYin when that is A–Z, else '#'.
            // For example, PinYin 'li si' gives 'L' and '8ball' gives '#'.
            String firstPY = friend.PinYin.substring(0, 1).toUpperCase();
            if (firstPY.matches("[A-Z]")) {
                friend.sortLetter = firstPY.toUpperCase();
            } else {
                friend.sortLetter = "#";
            }
        }
        // Collections.sort is stable and the comparator orders only by sortLetter, so friends with
        // the same letter keep the order the data control returned.
        Collections.sort(friends, pinyinComparator);

        // Collects the distinct letters in sorted order for the side bar, so it offers only
        // letters that have rows. For example, rows L, L, W, # give [L, W, #].
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < friends.size(); i++) {
            if (!list.contains(friends.get(i).sortLetter))
                list.add(friends.get(i).sortLetter);
        }
        String[] to = new String[list.size()];
        to = list.toArray(to);
        sideBar.setLetterList(to);
    }

    private List<FriendT> searchResult(String key) {
        List<FriendT> tempList;
        // The snapshot is empty only before a search or after a reload, when friends is the full list.
        List<FriendT> source = (temporaryFriends == null || temporaryFriends.isEmpty()) ? friends : temporaryFriends;

        if (source == null) {
            tempList = null;
        } else {
            tempList = new ArrayList<>();
            for (FriendT bean : source) {
                // A friend matches if any test passes: the key is inside UserName (ignoring case),
                // inside PinYin with spaces removed, inside RemarkName, inside RemarkNamePinyin
                // without spaces, or equal to PinYin's first letter. For example, key 'san'
                // matches PinYin 'zhang san' through 'ZHANGSAN', and key 'z' also matches through
                // the first-letter test.
                if (bean.UserName.toLowerCase(Locale.CHINESE)
                        .contains(key.toLowerCase(Locale.CHINESE))
                        || bean.PinYin.toUpperCase(Locale.CHINESE)
                        .replaceAll(" ", "")
                        .contains(key.toUpperCase(Locale.CHINESE))
                        || !TextUtils.isEmpty(bean.RemarkName)
                        && bean.RemarkName.toLowerCase(Locale.CHINESE)
                        .contains(key.toLowerCase(Locale.CHINESE))
                        || !TextUtils.isEmpty(bean.RemarkNamePinyin)
                        && bean.RemarkNamePinyin.toUpperCase(Locale.CHINESE)
                        .replaceAll(" ", "")
                        .contains(key.toUpperCase(Locale.CHINESE))
                        || bean.PinYin.substring(0, 1).toUpperCase()
                        .replaceAll(" ", "")
                        .contains(key.toUpperCase())) {
                    // Each friend is visited once, so this check matters only if source holds
                    // equal friends twice.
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
        // Undoes both registrations made in initUI: the event bus subscription and the activity
        // added to the shared control.
        EventBus.getDefault().unregister(this);
        SelectUserControl.getInstance().finishActivity(getActivity());
    }

    /**
     * Orders by sortLetter, with '@' before every other letter, '#' after every other letter, and
     * the rest alphabetical. For example, 'B' vs '#' returns -1, '#' vs 'A' returns 1, and 'C' vs
     * 'A' is positive.
     */
    public class PinyinComparator implements Comparator<FriendT> {
        @Override
        public int compare(FriendT o1, FriendT o2) {
            // Equal letters compare as 0, so entries in the same group keep their order.
            if (o1.sortLetter.equals(o2.sortLetter)) {
                return 0;
            }
            if (o1.sortLetter.equals("@")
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
}
