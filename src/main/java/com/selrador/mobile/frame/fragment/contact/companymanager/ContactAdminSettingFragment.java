/*
 * Lists a company's super users and lets the user add or remove them, keeping the local database
 * in step. initUI registers for EventBus events, sets up the list and pull-to-refresh, then
 * requests the list; the answers arrive on the main thread in the two @Subscribe handlers. Adding
 * runs from a title right click through a selection screen, onActivityResult and resultSelectAdmin
 * to requestControlAdmin. Removing runs from a long press through a confirm dialog to
 * requestControlAdmin. The isAdd and UserSigns fields carry the last change request over to its
 * response handler, which updates each user's SuperUser flag locally and then reloads the list.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.internet.company.CompanySupperUser;
import com.selrador.mobile.module.internet.company.CompanySupperUserModify;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * // the page that company principal controller the company
 */

public class ContactAdminSettingFragment extends BaseFragment {

    // view
    @Bind(R.id.fragment_contact_principal_title)
    CommonTitleView mTitleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView mListView;

    /**
     * Reused for every selection: its checked lists are cleared before each launch, and its
     * filterUsers are rebuilt from the admins on every successful list load.
     */
    private CommonSelectResult selectAdminResult;
    /**
     * Re-read from getCompanyID on each list request, so change requests use the id of the last
     * load.
     */
    private int CompanyID;
    /**
     * Set true when the selection screen opens and false when a removal is confirmed;
     * requestControlAdmin and the response handler both read it to tell an add from a removal.
     */
    private boolean isAdd;

    // data
    private AdminAdapter adapter;
    /**
     * Null until the first successful load; the adapter is created with this null value and
     * receives the list later through update.
     */
    private List<CompanySupperUser.SupperUser> supperUserList;
    /**
     * The user signs of the last change request, kept so its response handler knows which local
     * users to update.
     */
    private List<Long> UserSigns;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_principal;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View mainView) {
        // register Eventbus
        EventBus.getDefault().register(this);

        // init
        init();
        // Registration above comes before the first request, so the response event has a
        // subscriber.
        initListView();
        initRefreshLayout();

        // request
        requestAdminData(true);
    }

    /**
     * Besides the title text, attaches titleListener: the left button finishes the activity and
     * the right one starts adding admins.
     */
    @Override
    protected void initTitle(String titleStr) {
        mTitleView.setTitleStr(titleStr);
        mTitleView.setTitleListener(titleListener);
    }

    /**
     * Unregisters what initUI registered, so a released fragment no longer receives list or change
     * responses.
     */
    @Override
    protected void reset() {
        super.reset();

        // unregister Eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; the only launch in this class is the selection screen with
        // code 100, and a cancelled selection does nothing.
        if (resultCode == Activity.RESULT_OK) {
            resultSelectAdmin();
        }
    }

    private void init() {
        selectAdminResult = new CommonSelectResult();
        CompanyID = getCompanyID();
    }

    private void initListView() {
        adapter = new AdminAdapter(supperUserList);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
        // Only pull-down refresh is enabled; plain clicks do nothing and long presses start
        // removal.
        mListView.setIsCanLoad(false);
        mListView.setIsCanRefresh(true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include header rows, so the header count is subtracted to get the
                // data index; with one header, position 1 maps to admin 0.
                shouldDeleteAdmin(position - mListView.getHeaderViewsCount());
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull refresh reloads without the loading dialog; resultAdminDataResult ends
                // the pull animation.
                requestAdminData(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // can't load more
            }
        });
    }

    private void shouldSelectAdmin() {
        selectAdminResult.setParam(CompanyID, false, new String[][]{{"SELECT_COLLEAGUE"}});
        selectAdminResult.setOnlyShowUserNum();
        // Earlier checks are cleared, each list only if present, so a new selection never starts
        // with the previous one's users.
        if (selectAdminResult.checkedAllUsers != null) {
            selectAdminResult.checkedAllUsers.clear();
        }
        if (selectAdminResult.checkedUsers != null) {
            selectAdminResult.checkedUsers.clear();
        }
        if (selectAdminResult.checkedDepts != null) {
            selectAdminResult.checkedDepts.clear();
        }
        if (selectAdminResult.checkedRoles != null) {
            selectAdminResult.checkedRoles.clear();
        }
        if (selectAdminResult.checkedContacts != null) {
            selectAdminResult.checkedContacts.clear();
        }
        // Marks the coming change as an addition before the selection screen opens.
        isAdd = true ;
        StartUtils.GoForCommonSelectResult(getActivity(),this,selectAdminResult,100);
    }

    private void shouldDeleteAdmin(final int position) {
        DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
            @Override
            public void positiveClick() {
                // Re-checks the index when the dialog is confirmed, because the list may have been
                // reloaded while it was open; an index past the end does nothing.
                if (supperUserList != null && supperUserList.size() > position) {
                    isAdd = false ;
                    long UserSign = supperUserList.get(position).UserSign;
                    List<Long> userList = new ArrayList<>();
                    userList.add(UserSign);
                    requestControlAdmin(userList);
                }
            }
        });
    }

    // -------------------------------- Request Result --------------------------------
    private void resultSelectAdmin() {
        // The chosen users are read back from the database through query_CommonSelect, not from
        // the result Intent.
        selectAdminResult.setEntity(DbUtils.query_CommonSelect());
        List<Long> UserSigns = selectAdminResult.getAllSelcetUserSignList();
        // An empty selection sends no request.
        if (UserSigns.size() > 0) {
            requestControlAdmin(UserSigns);
        }
    }

    // -------------------------------- Request --------------------------------
    private void requestAdminData(boolean isShow) {
        CompanyID = getCompanyID();
        // Only the first load shows the loading dialog; resultAdminDataResult calls
        // closeLoadDialog on every response.
        if (isShow) {
            DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        }
        NetCompanyControl.GET_SUPPERUSER_LIST(CompanyID);
    }

    // -------------------------------- Request Result --------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultAdminDataResult(CompanySupperUser.Response result) {
        DialogUtils.get().closeLoadDialog();
        // The pull animation is ended with the result code whatever it is, but the list and
        // filterUsers are replaced only when Code is 0.
        RefreshLayoutUtils.refreshEnd(refreshLayout, result.Code);
        if (result.Code == 0) {
            this.supperUserList = result.Result;
            // filterUsers is rebuilt as the local UserT records of the current admins; null
            // entries and admins not found in the local database are skipped, so it can be shorter
            // than the list.
            selectAdminResult.filterUsers = new ArrayList<>();
            for (CompanySupperUser.SupperUser user : supperUserList) {
                if (user != null) {
                    UserT tempUser = DbUtils.query_User_By_CompanyID_UserSign(CompanyID, user.UserSign);
                    if (tempUser != null) {
                        selectAdminResult.filterUsers.add(tempUser);
                    }
                }
            }
            adapter.update(supperUserList);
        }
    }

    private void requestControlAdmin(List<Long> UserSigns) {
        if (UserSigns != null && !UserSigns.isEmpty()) {
            this.UserSigns = UserSigns ;
            // Type 1 asks for adding and 0 for removing, taken from isAdd.
            int type = isAdd ? 1 : 0;
            DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
            NetCompanyControl.POST_SUPPER_USER_MODIFY(CompanyID, type, UserSigns);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultControlAdminResult(CompanySupperUserModify.Response result) {
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            // On success, each user sent in the last request gets SuperUser 1 in the local
            // database; users not stored locally are skipped.
            if (isAdd) {
                for (Long UserSign : UserSigns) {
                    UserT userT = DbUtils.query_User_By_CompanyID_UserSign(CompanyID,UserSign) ;
                    if(userT != null){
                        userT.SuperUser = 1 ;
                        DbUtils.saveOne(userT);
                    }
                }
                ToastUtils.showToast(getActivity(), getString(R.string.add_success));
            } else {
                for (Long UserSign : UserSigns) {

                    UserT userT = DbUtils.query_User_By_CompanyID_UserSign(CompanyID,UserSign) ;
                    if(userT != null){
                        userT.SuperUser = 0 ;
                        DbUtils.saveOne(userT);
                        if(selectAdminResult != null && selectAdminResult.checkedUsers != null){
                            // Walks checkedUsers backwards and stops at the first matching sign,
                            // so at most one entry is removed per user.
                            for (int i = selectAdminResult.checkedUsers.size() - 1 ; i >= 0 ; i--) {
                                UserT temp = selectAdminResult.checkedUsers.get(i) ;
                                if(temp.UserSign == UserSign){
                                    selectAdminResult.checkedUsers.remove(temp) ;
                                    break;
                                }
                            }
                        }
                    }
                }

                ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
            }
            // Reloads the list with the dialog after either change; on a non-zero code only the
            // dialog is closed and nothing reloads.
            requestAdminData(true);
        }
    }

    // action
    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickLeft(boolean isDismiss) {
            ContactAdminSettingFragment.this.getActivity().finish();
        }

        @Override
        public void clickRight(boolean isDismiss) {
            shouldSelectAdmin();
        }

        @Override
        public void clickTitle(boolean isDismiss) {
            // do nothing
        }
    };

    // adapter
    private class AdminAdapter extends CommonBaseAdapter<CompanySupperUser.SupperUser> {

        public AdminAdapter(List<CompanySupperUser.SupperUser> data) {
            super(data);
        }

        /**
         * Rows are reused: a new row is inflated with its HolderView stored as the tag, and a
         * recycled row takes its holder from the tag.
         */
        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holder = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_contact_principal_setting, null);
                holder = new HolderView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            setView(holder, getItem(position));
            return convertView;
        }

        private void setView(HolderView holder, CompanySupperUser.SupperUser item) {
            if (item != null) {
                // The name is drawn through changeNameStrColor with the inherited key; a null item
                // leaves a recycled row showing its previous contents.
                SearchViewUtils.changeNameStrColor(holder.itemView.tvLeftName, item.UserName, key);
                holder.itemView.setCircularIconUrl(item.IconUrl, R.mipmap.user_default_icon);
            }
        }
    }

    /**
     * Binds and styles the row's item view once, when the row is inflated, so recycled rows keep
     * the same setup.
     */
    class HolderView {
        @Bind(R.id.item_contact_principal_setting_itemview)
        CommonItemView itemView;

        public HolderView(View view) {
            ButterKnife.bind(this, view);
            itemView.initView(2);
            itemView.setTopLineType(0);
            itemView.setBottomLineType(1);
        }
    }

}
