/*
 * Shows the members of one role in one company, read from the local database, in a list with a
 * search header, and lets the user add members through a selection screen or remove one by
 * long-pressing it. Company and role ids are read first in initUI, then the members are loaded and
 * the adapter is built from them. Add and delete requests are posted through NetCompanyControl;
 * their responses arrive as EventBus events on the main thread, and only then are the list and the
 * database changed. The fragment registers with EventBus in initUI and unregisters in reset.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.internet.company.CompanyAddUser;
import com.selrador.mobile.module.internet.company.CompanyDeleteRoleUser;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactPositionUserFragment extends BaseFragment {

    /**
     * Request code for the selection screen; onActivityResult acts on no other value.
     */
    private static final int CHOOSE_USER = 0;
    @Bind(R.id.fragment_position_manager_title)
    CommonTitleView mTitleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView mListView;
    @Bind(R.id.fragment_position_manager_sidebar)
    SideBar mSideBar;
    @Bind(R.id.fragment_position_manager_tv_letter)
    TextView tvLetter;
    /**
     * Row picked by the last long press; both the delete dialog and the delete response act on it.
     */
    private UserT user;
    private PositionUserAdapter adapter;
    private SearchView mSearchView;
    /**
     * Current role members, shared by the adapter, the search, the duplicate filter and both
     * response handlers.
     */
    private List<UserT> userList;

    /**
     * Selection settings built once in getBundleData and reused for every add; its chosen users
     * are reloaded from the database when the selection screen returns.
     */
    private CommonSelectResult commonSelectResult;
    private int RoleID;
    private int CompanyID;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_position_manager;
    }

    /**
     * The left button finishes the hosting activity; the right button opens member selection only
     * when isNoDouble is true.
     */
    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickLeft(boolean isNoDouble) {
            getActivity().finish();
        }

        @Override
        public void clickTitle(boolean isNoDouble) {
        }

        @Override
        public void clickRight(boolean isNoDouble) {
            if (isNoDouble) {
                shouldSelectUser();
            }
        }
    };

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Order matters: loadPositionData needs the ids set by getBundleData, and initListView
        // needs both the search view and userList to exist before it adds the header and builds
        // the adapter.
        EventBus.getDefault().register(this);
        getBundleData();
        initSearchView();
        loadPositionData();
        initListView();
    }

    @Override
    protected void initTitle(String title, String content) {
        mTitleView.initView(3);
        mTitleView.setTitleStr(title);
        mTitleView.setSecondTitleStr(content);
        mTitleView.setTitleListener(titleListener);
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_USER:
                    // The chosen users are read back from the database, not from the Intent; a
                    // null or empty choice ends here without a request.
                    commonSelectResult.setEntity(DbUtils.query_CommonSelect());
                    if (commonSelectResult.checkedAllUsers == null ||
                            commonSelectResult.checkedAllUsers.isEmpty()) {
                        return;
                    }
                    // Users who are already members are dropped before the add request is built.
                    requestAddUser(filterHadUsers(commonSelectResult.checkedAllUsers));
                    break;
            }
        }
    }

    private void getBundleData() {
        CompanyID = getCompanyID();
        RoleID = getRoleID();
        commonSelectResult = new CommonSelectResult();
        commonSelectResult.setParam(CompanyID,false, new String[][]{{"SELECT_COLLEAGUE"}});
        commonSelectResult.setOnlyShowUserNum();
        // When the current role exists locally it becomes the only entry of filterRoles; otherwise
        // filterRoles is left as it was.
        RoleT curRole = DbUtils.query_Role_By_CompanyID_RoleID(CompanyID,RoleID);
        if(curRole != null){
            commonSelectResult.filterRoles = new ArrayList<>();
            commonSelectResult.filterRoles.add(curRole);
        }
    }

    private void initSearchView() {
        mSearchView = new SearchView(getActivity());
        mSearchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {
                //不用
            }

            @Override
            public void editTextChanged() {
                // A non-empty match list is shown together with the key; no match, or a null list,
                // empties the rows.
                String key = mSearchView.getInputText();
                List<UserT> tempList = searchResult(key);
                if (tempList != null && tempList.size() > 0) {
                    adapter.update(tempList,key);
                } else {
                    adapter.update(null,"");
                }
            }

            @Override
            public void onClickCancel() {
                adapter.update(userList,"");
            }

            @Override
            public void onClickSearch() {
                //不用
            }
        });
    }

    /**
     * Returns null when no members are loaded. Otherwise it keeps members with both RoleName and
     * PinYin set that match the key by name ignoring case, by PinYin with spaces removed, or by
     * PinYin's first letter. For PinYin "zhang san" the squeezed form is "ZHANGSAN", so key "gs"
     * matches; the first-letter test matches only an empty key or "z". An empty key matches every
     * eligible member.
     */
    private List<UserT> searchResult(String key) {
        List<UserT> tempList = null;
        if (userList == null) {
            tempList = null;
        } else {
            tempList = new ArrayList<>();
            for (UserT bean : userList) {
                if (!TextUtils.isEmpty(bean.RoleName) && (!TextUtils.isEmpty(bean.PinYin))) {
                    boolean searchResult =
                            (bean.UserName.
                                    toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE)) || // 名称模糊搜索
                                    bean.PinYin.
                                            toUpperCase(Locale.CHINESE).replaceAll(" ","").
                                            contains(key.toUpperCase(Locale.CHINESE)) ||  // 拼音模糊搜索
                                    bean.PinYin.substring(0, 1).toUpperCase().
                                            replaceAll(" ","").contains(key.toUpperCase()));// 拼音首字母模糊搜索
                    // The contains check keeps a member from being added twice.
                    if (searchResult && !tempList.contains(bean)) {
                        tempList.add(bean);
                    }
                }
            }
        }
        return tempList;
    }

    private void initListView() {
        adapter = new PositionUserAdapter(userList);
        // The search view becomes list position 0, so every position in the list callbacks is one
        // ahead of the adapter index.
        mListView.addHeaderView(mSearchView);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
        // Load-more and pull-to-refresh are both off; the list shows only local data.
        mListView.setIsCanLoad(false);
        mListView.setIsCanRefresh(false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //不用
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // 减去搜索头部
                if (position < 1) {
                    return false;
                }
                // Position 0 is the search header, so list position 3 maps to adapter item 2.
                user = adapter.getItem(position - 1);
                shouldDeleteUser();
                return true;
            }
        });
    }


    private void shouldDeleteUser(){
        DialogUtils.get().showTipsDialog(getActivity(), true,
                getString(R.string.you_should_delete),
                getString(R.string.delete),
                getString(R.string.cancel),
                new DialogUtils.TipsCallBack() {
                    @Override
                    public void positiveClick() {
                        // On confirm, sends the UserSign of the row held in user; cancelling sends
                        // nothing.
                        requestDeleteUser(user.UserSign);
                    }
                });
    }

    private void shouldSelectUser() {
        // When members are loaded, filterUsers is refilled with the current list and passed to the
        // selection screen; checkedUsers is reset so an earlier choice is not passed along.
        if(adapter != null && userList != null && !userList.isEmpty()){
            if(commonSelectResult.filterUsers == null){
                commonSelectResult.filterUsers = new ArrayList<>();
            }else {
                commonSelectResult.filterUsers.clear();
            }
            commonSelectResult.filterUsers.addAll(userList);
        }
        commonSelectResult.checkedUsers = null;
        StartUtils.GoForCommonSelectResult(getActivity(),
                (BaseFragment) getFragment(),
                commonSelectResult,
                CHOOSE_USER);
    }

    /**
     * Row holder kept in the row view's tag, so a recycled row is not bound again.
     */
    class HolderView {
        @Bind(R.id.item_contact_position_manager_listview_item)
        CommonItemView itemView;

        public HolderView(View view) {
            ButterKnife.bind(this, view);
            itemView.initView(2);
        }
    }

    private class PositionUserAdapter extends CommonBaseAdapter<UserT> {

        public PositionUserAdapter(List<UserT> arr) {
            super(arr);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holder;
            // A new row is inflated and bound once, with its holder stored in the tag; a recycled
            // row reuses the holder from its tag.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_contact_position_manager_listview, null);
                holder = new HolderView(convertView);
                holder.itemView.initView(0);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            UserT child = getItem(position);
            setView(holder, child);
            return convertView;
        }

        private void setView(HolderView holder, UserT child) {
            if (child != null) {
                holder.itemView.setCircularIconUrl(child.IconUrl, R.mipmap.user_default_icon);
                // The name goes through SearchViewUtils together with key so matched text can be
                // colored; a null child leaves the recycled row showing its old content.
                SearchViewUtils.changeNameStrColor(holder.itemView.tvLeftName,child.UserName,key);
            }
        }
    }

    private void loadPositionData() {
        // Reads members from the local database with the ids set in getBundleData; no network call
        // is made.
        userList = DbUtils.query_UserAll_By_CompanyID_RoleID(CompanyID,RoleID);
      }

    /**
     * Removes from selectUsers, in place, every entry whose UserSign matches a current member, and
     * returns that same list. With members 5 and 7 and a selection of 7 and 9, only 9 remains. The
     * i-- after a removal stops the next entry, which shifts into slot i, from being skipped.
     */
    private List<UserT> filterHadUsers(List<UserT> selectUsers) {
        for (int j = 0; j < userList.size(); j++) {
            for (int i = 0; i < selectUsers.size(); i++) {
                if (selectUsers.get(i).UserSign == userList.get(j).UserSign) {
                    selectUsers.remove(i);
                    i--;
                }
            }
        }
        return selectUsers;
    }


    private void requestDeleteUser(long userSign) {
        // The loading dialog stays up until resultDeleteUserResult closes it.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        CompanyDeleteRoleUser.Request postBean = new CompanyDeleteRoleUser.Request(RoleID, userSign);
        NetCompanyControl.POST_DELETE_ROLE_USER(CompanyID, postBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultDeleteUserResult(CompanyDeleteRoleUser.Response result) {
        DialogUtils.get().closeLoadDialog();
        // Only code 0 counts as success; with any other code the dialog closes and the list and
        // database are left as they were.
        if (result.Code == 0){
            ToastUtils.showToast(getActivity(),getString(R.string.delete_success));
            // The row held in user is removed from the list shared with the adapter, and the same
            // role link is then deleted from the local database.
            userList.remove(user);
            adapter.notifyDataSetChanged();
            //更新数据库
            DbUtils.delete_UserRole_By_CompanyID_UserSign_RoleID(CompanyID,user.UserSign,RoleID);
        }
    }

    private void requestAddUser(List<UserT> checkedAllUsers) {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        if (checkedAllUsers != null || checkedAllUsers.size() != 0) {
            List<CompanyAddUser.Request> addUserList = getAddUserList(checkedAllUsers);
            NetCompanyControl.POST_ADD_USER(CompanyID, addUserList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultAddRoleUserResult(CompanyAddUser.Response response) {
        DialogUtils.get().closeLoadDialog();
        // A null response or a non-zero code only closes the dialog.
        if (response != null && response.Code == 0) {
            ToastUtils.showToast(getActivity(),getString(R.string.add_success));
            List<CompanyAddUser.ResultBean> resultList = response.Result;
            if (resultList == null || resultList.isEmpty()) {
                return;
            }
            // Results that carry an ErrorMsg are dropped; only the rest get a role link in the
            // database and a row in the list.
            List<CompanyAddUser.ResultBean> newResultList = new ArrayList<>();
            for (CompanyAddUser.ResultBean bean : resultList) {
                if (TextUtils.isEmpty(bean.ErrorMsg)) {
                    newResultList.add(bean);
                }
            }
            //更新数据库
            for (CompanyAddUser.ResultBean bean : newResultList) {
                DbUtils.add_UserRole_By_CompanyID_UserSign_RoleID(CompanyID,bean.UserSign,RoleID);
            }
            List<UserT> userNewList = new ArrayList<>();
            for (CompanyAddUser.ResultBean bean : newResultList) {
                // Each added user is read back from the local database; a user not stored there
                // gets the role link but no row.
                UserT userT = DbUtils.query_User_By_CompanyID_UserSign(CompanyID, bean.UserSign);
                if (userT != null) {
                    userNewList.add(userT);
                }
            }
            // New rows are appended after the existing ones, not sorted in.
            userList.addAll(userNewList);
            adapter.update(userList);
        }
    }

    /**
     * Builds one request per user, each naming only this fragment's role, with IndexID counting
     * from 1 in list order, so three users get 1, 2 and 3.
     */
    private List<CompanyAddUser.Request> getAddUserList(List<UserT> userList) {
        List<CompanyAddUser.Request> addUserList = new ArrayList<>();
        int indexId = 1;
        for (UserT user : userList) {
            CompanyAddUser.Request postBean = new CompanyAddUser.Request();
            postBean.Roles = new ArrayList<>();
            postBean.Roles.add(RoleID);
            postBean.IndexID = indexId;
            postBean.UserName = user.UserName;
            postBean.UserSign = user.UserSign;
            postBean.MobilePhone = user.MobilePhone;
            addUserList.add(postBean);
            indexId++;
        }
        return addUserList;
    }


}
