/*
 * Shows an editable, letter-indexed list of users taken from a serialized bean in the fragment's
 * bundle, with a search header and a side bar that jumps to a letter. initUI reads the bean and
 * wires the title, adapter and listeners; loadData then takes the bean's list as the working list
 * and displays it through showUserList. When the bean allows adding, users can be picked on a
 * selection screen, merged in through onActivityResult, removed by long press, and the edited list
 * is posted back on EventBus when the left title button is pressed. Profile edits arriving as
 * UserDataChangEvent refresh the matching rows in place.
 */
package com.selrador.mobile.frame.fragment.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommonShowOrAddUserAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.fragment.contact.friends.FriendInfoFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.CommonShowOrAddUserBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.UserDataChangEvent;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonShowOrAddUserFragment extends LazyLoadFragment {

    @Bind(R.id.fragment_score_common_show_or_add_user_common_title_view)
    public CommonTitleView commonTitleView;

    @Bind(R.id.fragment_score_common_show_or_add_user_listview)
    public ListView userListView;

    @Bind({R.id.fragment_score_common_show_or_add_user_sidebar})
    public SideBar sideBar;

    @Bind({R.id.fragment_score_common_show_or_add_user_tv_letter})
    public TextView tvLetter;

    private SearchView searchView;

    private CommonShowOrAddUserAdapter userAdapter;

    /**
     * Full, unfiltered working list; it is the same list object as the bean's, so adding and
     * removing here also changes the bean's list.
     */
    private List<UserT> userList;

    private CommonShowOrAddUserBean commonShowOrAddUserBean;

    /**
     * Last search text, handed to the adapter on every redisplay.
     */
    private String key;

    /**
     * Request code for the user selection screen, matched again in onActivityResult.
     */
    private static final int CHOOSE_USER = 0;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_score_common_show_or_add_user;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View contentView) {
        // Registration is undone in reset; receiveUserDataChangEvent only receives events while
        // registered.
        EventBus.getDefault().register(this);
        Bundle bundle = getBundle();
        if (bundle != null) {
            commonShowOrAddUserBean = (CommonShowOrAddUserBean) bundle.getSerializable("bundle_common_show_or_add_user");
            if (commonShowOrAddUserBean != null) {
                // isCanAdd also governs long-press deletion and posting the list back on exit, not
                // only this icon.
                if (commonShowOrAddUserBean.isCanAdd) {
                    commonTitleView.setRightIconLayoutVisible(View.VISIBLE);
                } else {
                    commonTitleView.setRightIconLayoutVisible(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(commonShowOrAddUserBean.title)) {
                    commonTitleView.setTitleStr(commonShowOrAddUserBean.title);
                }
                // init runs only when a bean is present; without it the adapter stays null and
                // showUserList does nothing.
                init();
            }
        }
    }

    @Override
    protected void loadData() {
        if (commonShowOrAddUserBean != null) {
            // Keeps a reference to the bean's list rather than a copy, so later edits are visible
            // through the bean.
            userList = commonShowOrAddUserBean.userList;
            showUserList(userList);
        }
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }


    private void init() {
        searchView = new SearchView(getActivity());
        // The search header occupies list position 0, so every list position below is shifted by
        // getHeaderViewsCount before it is used with the adapter.
        userListView.addHeaderView(searchView);
        userAdapter = new CommonShowOrAddUserAdapter(getActivity());
        userListView.setAdapter(userAdapter);
        setClickListener();
        setOnTouchListener();
        setSearchListener();
    }

    private void setSearchListener() {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {
            }

            @Override
            public void editTextChanged() {
                // A filtered result never replaces userList; only the shown data changes, so
                // clearing the text restores the full list.
                key = searchView.getInputText();
                if (TextUtils.isEmpty(key)) {
                    showUserList(userList);
                } else {
                    List<UserT> userTList = UserT.searchUser(key, userList);
                    showUserList(userTList);
                }
            }

            @Override
            public void onClickSearch() {

            }

            @Override
            public void onClickCancel() {
                showUserList(userList);
            }
        });
    }

    private void setOnTouchListener() {
        sideBar.setTextView(tvLetter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // A return value of -1 means no shown user falls under that letter, so the list
                // does not move. Adapter positions exclude the header: with one header, section
                // position 3 becomes selection 4.
                int position = userAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    userListView.setSelection(position + userListView.getHeaderViewsCount());
                }
            }
        });
    }

    private void setClickListener() {
        userListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // When adding is not allowed, the long press is still consumed but nothing
                // happens.
                if (commonShowOrAddUserBean.isCanAdd) {
                    DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
                        @Override
                        public void positiveClick() {
                            int headerViewCount = userListView.getHeaderViewsCount();
                            // The position is checked against the header count so a long press on
                            // the search header deletes nothing. With one header, row 1 maps to
                            // adapter item 0.
                            if (userAdapter != null && position >= headerViewCount && userList != null && !userList.isEmpty()) {
                                // the adapter may hold a filtered list, so take the user it shows
                                UserT userT = userAdapter.getItem(position - headerViewCount);
                                // Removal from the full list works even while a filtered list is
                                // shown, and the redisplay that follows shows the full list.
                                userList.remove(userT);
                                showUserList(userList);
                            }
                        }
                    });
                }
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
            }
        });

        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int headerViewCount = userListView.getHeaderViewsCount();
                // Taps on the search header are ignored, and the same header offset as in the
                // long-press handler maps the row to the user.
                if (userAdapter != null && position >= headerViewCount && userList != null && !userList.isEmpty()) {
                    UserT userT = userAdapter.getItem(position - headerViewCount);
                    if (userT != null) {
                        Bundle bundle = new Bundle();
                        // The profile screen receives the user's sign and company id together with
                        // FriendInfoFragment's user type.
                        bundle.putLong("bundle_user_sign", userT.UserSign);
                        bundle.putInt("bundle_company_id", userT.CompanyID);
                        bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.USER_TYPE);
                        StartUtils.Go(getActivity(), bundle, 671);
                    }
                }
            }
        });

        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean noDouble) {
                // Only an editable list is written back to the bean and posted, so EventBus
                // subscribers receive the edited users. The activity finishes in both cases.
                if(commonShowOrAddUserBean.isCanAdd){
                    commonShowOrAddUserBean.userList = userList;
                    EventBus.getDefault().post(commonShowOrAddUserBean);
                }
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean noDouble) {

            }

            @Override
            public void clickRight(boolean noDouble) {
                CommonSelectResult commonSelectResult = new CommonSelectResult();
                // The current list goes along with the current company's id, and the screen is
                // opened with CHOOSE_USER so its result returns to onActivityResult.
                commonSelectResult.setParam(UserConfig.getInstance().getCompanyConfig().CompanyID, false, userList, new String[][]{{"SELECT_COLLEAGUE"}});
                StartUtils.GoForCommonSelectResult(getActivity(), (BaseFragment) getFragment(), commonSelectResult, CHOOSE_USER);
            }
        });
    }

    private void showUserList(List<UserT> userList) {
        // A null adapter or list is skipped, so this is safe to call before init has run.
        if (userAdapter != null && userList != null) {
            userAdapter.setKey(key);
            // The letter array is recomputed from whichever list is shown, which keeps the side
            // bar in step with the adapter's sections after filtering, adding or removing.
            String[] letterList = UserT.sortUserList(userList);
            userAdapter.setData(userList);
            sideBar.setLetterList(letterList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_USER) {
                CommonSelectResult commonSelectResult = new CommonSelectResult();
                // The chosen users are read back from the database, not from the returned Intent.
                commonSelectResult.setEntity(DbUtils.query_CommonSelect());
                List<UserT> tempUserList = commonSelectResult.checkedAllUsers;
                if (tempUserList != null && !tempUserList.isEmpty()) {
                    // An empty or missing selection leaves the list unchanged.
                    userList.addAll(tempUserList);
                    // drop duplicates after merging the newly selected users
                    HashSet<UserT> hashSet = new HashSet<>(userList);
                    userList.clear();
                    userList.addAll(hashSet);
                    showUserList(userList);
                }
            }
        }
    }

    /**
     * Delivered on the main thread because the handler changes adapter data and redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserDataChangEvent(UserDataChangEvent userDataChangeEvent) {
        if (userDataChangeEvent != null && userAdapter != null) {
            // The user is reloaded from the database by company id and sign, so the row shows the
            // stored version rather than data carried in the event.
            UserT userT = DbUtils.query_User_By_CompanyID_UserSign(userDataChangeEvent.CompanyID, userDataChangeEvent.UserSign);
            if (userT != null) {
                // This local list is the adapter's shown list and hides the userList field. A user
                // hidden by the current filter is not found here and is left as it was.
                List<UserT> userList = userAdapter.getUserList();
                int position = UserT.getPosition(userList, userT);
                if (position != -1) {
                    userList.set(position, userT);
                    userAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
