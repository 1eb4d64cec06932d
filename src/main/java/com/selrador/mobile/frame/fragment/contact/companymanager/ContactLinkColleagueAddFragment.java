/*
 * Screen where one colleague is chosen and a set of colleagues is linked to them, then the links
 * are posted over the network. Two CommonSelectResult objects carry the state. The first supplies
 * userSign, taken from its first checked user. The second supplies the linked users in
 * userLinkList. Each is filled by a picker started for a result with request code 100 or 101, and
 * onActivityResult reloads it from the database. The linked users are listed, and a long press on
 * a row removes it. The title bar's right button validates both choices and posts the request. The
 * reply is handled as an EventBus event on the main thread, so registration in initUI is paired
 * with unregistration in reset.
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

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkAdd;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 为同事添加关联人
 */

public class ContactLinkColleagueAddFragment extends BaseFragment{

    /**
     * Set to this in init and passed to StartUtils, so the pickers deliver their results to this
     * fragment.
     */
    private ContactLinkColleagueAddFragment  mFragment;

    @Bind(R.id.fragment_contact_company_link_colleague_add_title)
    CommonTitleView mTitleView;
    @Bind(R.id.fragment_contact_company_link_colleague_add_itemview_select_user)
    CommonItemView  mItemViewUser;
    @Bind(R.id.fragment_contact_company_link_colleague_add_itemview_select_link_user)
    CommonItemView  mItemViewLinkUser;
    @Bind(R.id.fragment_contact_company_link_colleague_add_listview)
    MeasureListView mListView;
    /**
     * Lists the linked users; it starts on selectLinkResult.checkedUsers and is refreshed through
     * update.
     */
    private LinkedUserAdapter adapter;

    /**
     * Selection state for the two pickers, reused across launches: filterUsers is rebuilt before
     * each launch and the entity is reloaded from the database on return.
     */
    private CommonSelectResult  selectUserResult;
    private CommonSelectResult  selectLinkResult;
    /**
     * Set once in init; it scopes every user lookup and the network request.
     */
    private int  companyId;

    /**
     * Sign of the colleague who receives the links; 0 means none chosen, which isValid rejects and
     * which turns off filtering in shouldSelectLineUsers.
     */
    private long userSign;
    /**
     * Replaced on each return from the link picker; it stays null until then, and isValid treats
     * null as empty.
     */
    private List<Long> userLinkList;
    private long[] filterUserSigns;  //已经关联的同事

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_company_link_colleague_add;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registered first so replies reach resultAddLinkUser; reset undoes this.
        EventBus.getDefault().register(this);

        // Order matters: init creates selectLinkResult, which initListView hands to the adapter.
        init();
        initView();
        initListView();
    }

    /***************************************************
     *                  初始化
     **************************************************/
    private void init() {
        mFragment = this;
        companyId = getCompanyID();
        // Bundle.getLongArray gives null when the key is absent, and shouldSelectUser skips a null
        // array.
        filterUserSigns = getArguments().getLongArray("bundle_company_link_colleague_is_lined_user");

        //初始化选择的结果
        selectUserResult = new CommonSelectResult(companyId,true,new String[][]{{"SELECT_COLLEAGUE"}});

        selectLinkResult = new CommonSelectResult(companyId,false,new String[][]{{"SELECT_COLLEAGUE"}});
        selectLinkResult.setOnlyShowUserNum();
    }

    @Override
    protected void initTitle(String title) {
        // The title argument is ignored; this only wires the title bar buttons to titleListener.
        mTitleView.setTitleListener(titleListener);
    }

    private void initView() {
        // Both rows share one listener, which switches on the clicked view id.
        mItemViewUser.setOnItemClickListener(itemClickListener);
        mItemViewLinkUser.setOnItemClickListener(itemClickListener);
    }

    private void initListView() {
        adapter = new LinkedUserAdapter(selectLinkResult.checkedUsers);
        mListView.setDivider(null);
        mListView.setAdapter(adapter);
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                shouldDeleteLinkUser(position);
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    public void shouldDeleteLinkUser(final int position) {
        DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
            @Override
            public void positiveClick() {
                // The size check guards against a position that is no longer in the list. The same
                // index is removed from userLinkList, which relies on both lists being in the same
                // order.
                if (selectLinkResult.checkedUsers != null && selectLinkResult.checkedUsers.size() > position){
                    selectLinkResult.checkedUsers.remove(position);
                    userLinkList.remove(position);
                    adapter.update(selectLinkResult.checkedUsers);
                }
            }
        });
    }



    /****************************************************
     *                  标题栏事件
     **************************************************/
    CommonTitleView.OnTitleListener  titleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickLeft(boolean isNoDouble) {
            // The left button closes the host activity without submitting.
            getActivity().finish();
        }

        @Override
        public void clickTitle(boolean isNoDouble) {

        }

        @Override
        public void clickRight(boolean isNoDouble) {
            // The right button acts only when isNoDouble is true, and then only after both checks
            // in isValid pass.
            if (isNoDouble){
                if (isValid()){
                    requestAddLinkUser();
                }
            }
        }
    };


    /********************************************
     *                  主界面点击
     *******************************************/
    CommonItemView.OnItemClickListener itemClickListener = new CommonItemView.OnItemClickListener() {
        @Override
        public void clickItem(int ViewId) {
            // Ids other than the two selector rows are ignored.
            switch (ViewId) {
                case  R.id.fragment_contact_company_link_colleague_add_itemview_select_user:
                    shouldSelectUser();
                    break;
                case  R.id.fragment_contact_company_link_colleague_add_itemview_select_link_user:
                    shouldSelectLineUsers();
                    break;
            }
        }
    };

    private void shouldSelectUser() {
        // filterUsers is cleared and rebuilt on every launch, so it holds only the current links
        // plus the colleagues already linked.
        if (selectUserResult.filterUsers == null){
            selectUserResult.filterUsers = new ArrayList<UserT>();
        }else{
            selectUserResult.filterUsers.clear();
        }

        if ((userLinkList != null && userLinkList.size() > 0)){
            for (Long userSign : userLinkList){
                // Signs with no matching user in the database are skipped.
                UserT user = DbUtils.query_User_By_CompanyID_UserSign(companyId,userSign);
                if (user != null)
                    selectUserResult.filterUsers.add(user);
            }
        }

        if (filterUserSigns != null && filterUserSigns.length > 0){
            for (Long userSign : filterUserSigns){
                UserT user = DbUtils.query_User_By_CompanyID_UserSign(companyId, userSign);
                if (user != null)
                    selectUserResult.filterUsers.add(user);
            }
        }


        // Request code 100 routes the picker's result to resultSelectUser.
        StartUtils.GoForCommonSelectResult(getActivity(), mFragment, selectUserResult, 100);
    }

    private void shouldSelectLineUsers() {
        if (selectLinkResult.filterUsers == null){
            selectLinkResult.filterUsers = new ArrayList<UserT>();
        }else{
            selectLinkResult.filterUsers.clear();
        }

        // While userSign is 0, no filter is added for the link picker.
        if (userSign != 0){
            UserT user = DbUtils.query_User_By_CompanyID_UserSign(companyId,userSign);
            selectLinkResult.filterUsers.add(user);
        }

        // Request code 101 routes the picker's result to resultSelectLink.
        StartUtils.GoForCommonSelectResult(getActivity(), mFragment, selectLinkResult, 101);
    }



    /***************************************************
     *              结果返回
     **************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result other than RESULT_OK leaves both selections as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case  100:
                    resultSelectUser();
                    break;
                case  101:
                    resultSelectLink();
                    break;
            }
        }
    }

    private void resultSelectUser(){
        // The outcome is read from the database through query_CommonSelect, not from the Intent,
        // so data is unused.
        selectUserResult.setEntity(DbUtils.query_CommonSelect());

        if (selectUserResult.checkedUsers != null && selectUserResult.checkedUsers.size() > 0){
            // The row shows every checked name, but only the first checked user becomes userSign;
            // checking signs 7 and 9 in that order gives userSign 7.
            mItemViewUser.setLeftTextString(UserT.getUserListAllNames(selectUserResult.checkedUsers));

            userSign = selectUserResult.checkedUsers.get(0).UserSign ;

        }else{

            // Resetting to 0 makes isValid refuse submission and restores the prompt text.
            userSign = 0;
            mItemViewUser.setLeftTextString(getString(R.string.contact_company_link_please_select_colleague));
        }
    }

    private void resultSelectLink() {
        selectLinkResult.setEntity(DbUtils.query_CommonSelect());
        // userLinkList is rebuilt from the whole selection, and the list now shows
        // checkedAllUsers.
        userLinkList = selectLinkResult.getAllSelcetUserSignList();
        adapter.update(selectLinkResult.checkedAllUsers);
    }

    /*********************************************
     *                  验证
     *******************************************/

    private boolean isValid() {
        // The main colleague is checked before the links; the first failure shows its toast and
        // stops.
        if (userSign == 0){
            ToastUtils.showToast(getActivity(), getString(R.string.contact_company_admin_link_please_select_user));
            return false;
        }
        if (userLinkList == null || userLinkList.size() == 0){
            ToastUtils.showToast(getActivity(), getString(R.string.contact_company_admin_link_please_select_link));
            return false;
        }
        return true;
    }

    /***********************************************************
     *                         网络请求 - 添加同事关联人
     **********************************************************/
    private void requestAddLinkUser() {
        // The loading dialog stays open until resultAddLinkUser closes it.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));

        List<CompanyColleagueLinkAdd.Request> postBean = new ArrayList<>();
        // Each linked user yields four entries with the same sign and the fixed values 6, 12, 15
        // and 22, so two linked users post eight entries.
        for (Long linkUserSign : userLinkList){
            postBean.add(new CompanyColleagueLinkAdd.Request(linkUserSign,6));
            postBean.add(new CompanyColleagueLinkAdd.Request(linkUserSign,12));
            postBean.add(new CompanyColleagueLinkAdd.Request(linkUserSign,15));
            postBean.add(new CompanyColleagueLinkAdd.Request(linkUserSign,22));
        }
        // No reply is read here; resultAddLinkUser handles the Response event.
        NetCompanyControl.POST_SET_USER_LINK_COLLEAGUE(companyId, userSign, postBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultAddLinkUser(CompanyColleagueLinkAdd.Response result) {
        // The dialog closes for every reply. Only Code 0 shows success and finishes the activity;
        // any other code leaves the screen open with its selections.
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.add_success));
            getActivity().finish();
        }
    }



    /*******************************************
     *              生命周期
     ******************************************/
    @Override
    protected void reset() {
        super.reset();
        // Pairs with the register call in initUI.
        EventBus.getDefault().unregister(this);
    }


    /*****************************************
     *                  适配器
     ****************************************/
    class HolderView {
        /**
         * One holder per row, stored as the row's tag so a recycled row reuses its looked-up view.
         */
        @Bind(R.id.item_contact_principal_setting_itemview)
        CommonItemView itemView;
        public HolderView(View view) {
            ButterKnife.bind(this, view);
        }
    }
    private class LinkedUserAdapter extends CommonBaseAdapter<UserT> {

        public LinkedUserAdapter(List<UserT> userLinkList) {
            super(userLinkList);
        }

        @Override
        protected void updateResult() {
            super.updateResult();
            // The count comes from the fragment's userLinkList field, not from the adapter's data,
            // because the constructor parameter of that name is out of scope here. Three linked
            // signs show a count of 3; null or empty clears the text.
            if (userLinkList != null && userLinkList.size() > 0){
                mItemViewLinkUser.setRightTextValueString("已选" + userLinkList.size() + "个同事");
            }else{
                mItemViewLinkUser.setRightTextValueString("");
            }
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holder = null;
            // A row is inflated and set up with initView(2) only when there is no recycled view to
            // reuse.
            if (convertView == null){
                convertView = View.inflate(getActivity(), R.layout.item_contact_principal_setting,null);
                holder = new HolderView(convertView);
                holder.itemView.initView(2);
                convertView.setTag(holder);
            }else{
                holder = (HolderView) convertView.getTag();
            }

            setView(position, holder, getItem(position));

            return convertView;
        }

        private void setView(int position, HolderView holder, UserT item) {
            // A null item keeps the row's previous text and icon, but its bottom line is still
            // set.
            if (item != null){
                holder.itemView.setLeftTextString(item.UserName);
                holder.itemView.setCircularIconUrl(item.IconUrl, R.mipmap.user_default_icon);
            }

            // The last row gets bottom line type 1 and every other row type 2; with three rows,
            // positions 0 and 1 get 2 and position 2 gets 1.
            if (position == getCount() - 1){
                holder.itemView.setBottomLineType(1);
            }else{
                holder.itemView.setBottomLineType(2);
            }
        }
    }


}
