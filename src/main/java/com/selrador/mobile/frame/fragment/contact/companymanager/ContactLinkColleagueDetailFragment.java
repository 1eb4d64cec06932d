/*
 * Shows the current user's linked colleagues in one company and lets the user add, inspect and
 * delete those links. Each request goes out through NetCompanyControl behind a loading dialog. Its
 * reply arrives as an EventBus event at a @Subscribe handler on the main thread, which closes the
 * dialog and, when Code is 0, reloads the list. Every load replaces userLinkList and the adapter
 * data, and refills the filter users in selectLinkResult, which the title's right button hands to
 * the selection screen. A tap opens a row's link orders, and a long press asks to delete it.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkAdd;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkDetail;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkDetail.LinkOrder;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkDetail.UserLinkDetail;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkDetailDel;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils.TipsCallBack;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置人力关系
 */
public class ContactLinkColleagueDetailFragment extends BaseFragment {

    @Bind(R.id.fragment_contact_principal_title)
    CommonTitleView mTitleView;
    /**
     * Title bar callbacks: the left button closes the hosting activity, and the right button opens
     * colleague selection with request code 101, which onActivityResult matches.
     */
    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickLeft(boolean isNoDouble) {
            getActivity().finish();
        }

        @Override
        public void clickRight(boolean isNoDouble) {
            StartUtils.GoForCommonSelectResult(getActivity(), (BaseFragment) getFragment(), selectLinkResult, 101);
        }

        @Override
        public void clickTitle(boolean isNoDouble) {

        }
    };

    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView mListView;
    private UserLinkDetailAdapter adapter;
    @Bind(R.id.fragment_contact_principal_sidebar)
    SideBar mSideBar;
    @Bind(R.id.fragment_contact_principal_tv_letter)
    TextView tvLetter; // 显示居中字符的 TextView
    /**
     * True only between onResume and onPause; resultDeleteLinkUser checks it to decide whether to
     * handle a reply now or hold it.
     */
    private boolean isShow;
    // A delete result that arrived while paused; onResume handles it.
    private CompanyColleagueLinkDetailDel.Response pausedDeleteResult;

    private int CompanyID;
    private long UserSign;
    private CommonSelectResult selectLinkResult;
    /**
     * Rows from the last successful load; null until the first one, and replaced whole on each
     * reload.
     */
    private List<UserLinkDetail> userLinkList;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_principal;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration comes before the first request is sent, so that request's reply event has a
        // subscriber to reach; reset unregisters.
        EventBus.getDefault().register(this);
        init();
        initListView();
        requestLinkColleagueDetail();
    }

    @Override
    protected void initTitle(String title) {
        mTitleView.setTitleStr(getString(R.string.contact_company_admin_link_detail));
        mTitleView.setTitleListener(titleListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
        // isShow is set first so the replayed call takes the handling branch instead of storing
        // the result again, and the field is cleared before the call so the result is processed
        // once.
        if (pausedDeleteResult != null) {
            CompanyColleagueLinkDetailDel.Response result = pausedDeleteResult;
            pausedDeleteResult = null;
            resultDeleteLinkUser(result);
        }
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return is handled; a cancelled selection leaves the links unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // 返回选择下属
                    resultSelectLink();
                    break;
            }
        }
    }

    private void init() {
        CompanyID = getCompanyID();
        UserSign = getUserSign();
        // Built once and reused for every selection round; its filter users are refilled after
        // each list load.
        selectLinkResult = new CommonSelectResult(CompanyID, false, new String[][]{{"SELECT_COLLEAGUE"}});
    }

    private void initListView() {
        adapter = new UserLinkDetailAdapter(userLinkList);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
        // 设置不可刷新，不可加载
        mListView.setIsCanLoad(false);
        mListView.setIsCanRefresh(false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 查看当前人的 所关联的人员
                shouldLookLinkOrder(position);
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // 删除当前 用户的 人力关系
                shouldDeleteLinkUser(position);
                // Returning true consumes the long press, so it does not also count as a click and
                // open the link orders.
                return true;
            }
        });

    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    /**
     * 删除当前所在位置的用户
     */
    private void shouldDeleteLinkUser(final int position) {
        DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new TipsCallBack() {
            @Override
            public void positiveClick() {
                // The list is read when the dialog is confirmed, and the size check skips a
                // position that is no longer in range, for example if a reload shrank the list in
                // the meantime.
                if (userLinkList != null && userLinkList.size() > position) {
                    UserLinkDetail shouldDelBean = userLinkList.get(position);
                    // Sends the current UserSign together with the row's TargetUser as the pair
                    // whose link is deleted.
                    requestDeleteLinkUser(UserSign, shouldDelBean.TargetUser);
                }
            }
        });
    }

    /**
     * 查看当前所在位置的所关联的人
     */
    private void shouldLookLinkOrder(int position) {
        if (userLinkList != null && userLinkList.size() > position) {
            Bundle bundle = new Bundle();

            // Non-null orders are copied into an ArrayList because a Bundle stores parcelable
            // lists only as ArrayList; nulls are dropped, so the receiver gets none.
            ArrayList<LinkOrder> linkOrders = new ArrayList<>();
            for (LinkOrder order : userLinkList.get(position).LinkOrders) {
                if (order != null)
                    linkOrders.add(order);
            }
            bundle.putParcelableArrayList("bundle_link_orders", linkOrders);
            bundle.putInt("bundle_company_id", CompanyID);
            bundle.putLong("bundle_user_sign", UserSign);
            bundle.putInt("bundle_link_target_user_sign", userLinkList.get(position).TargetUser);

            // The opened screen gets the orders plus the company ID, the current user sign and the
            // target user sign under the keys above.
            StartUtils.Go(getActivity(), bundle, 127);
        }
    }


    /**
     * 返回选择下属信息
     */
    private void resultSelectLink() {
        // Reloads the selection state from the local database, then reads every checked user from
        // it.
        selectLinkResult.setEntity(DbUtils.query_CommonSelect());
        // 根据选择结果请求添加人力关系
        List<UserT> linkUserList = selectLinkResult.checkedAllUsers;
        selectLinkResult.checkedUsers = null;
        requestAddLinkUser(UserSign, linkUserList);
    }

    /**
     * 添加人力关系请求
     */
    private void requestAddLinkUser(long userSign, List<UserT> linkUserList) {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        List<CompanyColleagueLinkAdd.Request> postBean = new ArrayList<>();
        for (UserT user : linkUserList) {
            // Each selected user yields four add requests, one per fixed code, so two users make
            // eight entries in one POST.
            postBean.add(new CompanyColleagueLinkAdd.Request(user.UserSign, 6));
            postBean.add(new CompanyColleagueLinkAdd.Request(user.UserSign, 12));
            postBean.add(new CompanyColleagueLinkAdd.Request(user.UserSign, 15));
            postBean.add(new CompanyColleagueLinkAdd.Request(user.UserSign, 22));
        }
        // The loading dialog stays open until resultAddLinkUserResult closes it.
        NetCompanyControl.POST_SET_USER_LINK_COLLEAGUE(CompanyID, userSign, postBean);
    }

    /**
     * 添加人力关系 请求的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultAddLinkUserResult(CompanyColleagueLinkAdd.Response result) {
        DialogUtils.get().closeLoadDialog();
        // A non-zero Code only closes the dialog: no message is shown and the list is not
        // reloaded.
        if (result.Code == 0) {
            // 如果添加人力关系 成功之后 从新请求
            ToastUtils.showToast(getActivity(), getString(R.string.add_success));
            requestLinkColleagueDetail();
        }
    }

    /**
     * 当前用户所有人力关系下属请求
     */
    private void requestLinkColleagueDetail() {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetCompanyControl.GET_USER_LINK_COLLEAGUE_LIST(CompanyID, UserSign);
    }

    /**
     * 所有人力关系下属信息请求结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLinkColleagueDetail(CompanyColleagueLinkDetail.Response result) {
        DialogUtils.get().closeLoadDialog();

        if (result.Code == 0) {
            // If Result is null, the loop below is skipped and the filter holds only the current
            // user.
            userLinkList = result.Result;
            // 更新 adapter 数据
            adapter.update(userLinkList);

            // 初始化过滤的 人
            if (selectLinkResult.filterUsers == null) {
                selectLinkResult.filterUsers = new ArrayList<>();
            } else {
                selectLinkResult.filterUsers.clear();
            }
            // 添加自身sign
            selectLinkResult.filterUsers.add(DbUtils.query_User_By_CompanyID_UserSign(CompanyID, UserSign));
            // 所有的下属
            if (userLinkList != null && !userLinkList.isEmpty()) {
                for (UserLinkDetail userLinkDetail : userLinkList) {
                    selectLinkResult.filterUsers.add(DbUtils.query_User_By_CompanyID_UserSign(CompanyID, userLinkDetail.TargetUser));
                }
            }
        }
    }

    /**
     * 删除下属人力关系请求
     */
    private void requestDeleteLinkUser(long delUser, int delTargetUser) {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetCompanyControl.DELETE_DELETE_USER_LINK_COLLEAGUE(CompanyID, delUser, delTargetUser);
    }

    /**
     * 删除 下属人力关系结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultDeleteLinkUser(CompanyColleagueLinkDetailDel.Response result) {
        // Unlike the other handlers, a delete result arriving while paused is kept and handled
        // in onResume, which then closes the dialog and reloads the list.
        if (isShow) {
            DialogUtils.get().closeLoadDialog();
            // Same Code 0 rule as the add reply: success shows a toast and reloads the list, which
            // opens the loading dialog again.
            if (result.Code == 0) {
                ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
                requestLinkColleagueDetail();
            }
        } else {
            // Only the latest reply is kept; a second one while paused replaces the first.
            pausedDeleteResult = result;
        }
    }

    /**
     * Row holder stored in the row view's tag; the item view is configured once, when the row is
     * first inflated, so reused rows skip this.
     */
    class HolderView {
        @Bind(R.id.item_contact_principal_setting_itemview)
        CommonItemView itemView;

        public HolderView(View view) {
            ButterKnife.bind(this, view);
            itemView.initView(8);
            itemView.setTopLineType(0);
            itemView.setBottomLineType(1);
        }
    }

    /**
     * Adapter over UserLinkDetail rows, given new data through update after each list load.
     */
    private class UserLinkDetailAdapter extends CommonBaseAdapter<UserLinkDetail> {

        public UserLinkDetailAdapter(List<UserLinkDetail> userLinkList) {
            super(userLinkList);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {

            HolderView holder = null;
            // Inflates and binds a row only when no view is being recycled; otherwise the holder
            // comes back from the tag.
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

        private void setView(HolderView holder, UserLinkDetail item) {
            if (item != null) {
                // The icon URL comes from the local user table by company and target sign, passed
                // along with the default icon resource.
                holder.itemView.setCircularIconUrl(DbUtils.query_User_IconUrl_By_CompanyID_UserSign(CompanyID, item.TargetUser), R.mipmap.user_default_icon);
                holder.itemView.setLeftTextString(item.TargetUserName);
                // The right text joins the creator's name, the literal 创建于 and the UTC creation
                // date formatted as year, month and day.
                holder.itemView.setRightTextValueString(item.OptUserName + "创建于" + DateFormatUtils.translateUTCToDate(item.CreateDate, "yyyy年MM月dd日"));
            }
        }
    }

}
