/*
 * Shows, for one company, the colleagues linked to it, and lets the user open, add or delete those
 * links. Requests go out through NetCompanyControl and answers come back as EventBus events, so
 * initUI registers the fragment before any load and reset unregisters it. onResume loads the list
 * with a loading dialog, while pull-to-refresh and a successful delete reload it without one.
 * resultLinkColleague stores the answer in userLinkList, which the row clicks and the title's
 * right button then read. CompanyID is re-read on every load and is shared by the requests, the
 * row icons and the bundles passed on.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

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
import com.selrador.mobile.module.internet.company.CompanyColleagueLink;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkDetailDel;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联络此客户的同事 - 设置
 */
public class ContactLinkColleagueSettingFragment extends BaseFragment {
    @Bind(R.id.fragment_contact_principal_title)
    CommonTitleView mTitleView;

    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView mListView;

    @Bind(R.id.fragment_contact_principal_sidebar)
    SideBar mSideBar;
    @Bind(R.id.fragment_contact_principal_tv_letter)
    TextView tvLetter;
    private UserLinkAdapter adapter;
    /**
     * 判断当前 fragment 是否显示在前台
     */
    private boolean isShow;
    /**
     * Assigned at the start of each load, so it keeps its default of 0 until requestLinkColleague
     * first runs.
     */
    private int CompanyID;

    /**
     * Replaced as a whole by each successful list answer and left as it was when a load fails.
     */
    private List<CompanyColleagueLink.UserLink> userLinkList;


    @Override
    protected Fragment getFragment() {
        return this;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_principal;
    }

    @Override
    protected void initUI(Bundle bundle, View view) {
        // Registration has to happen before the load in onResume, or the answer events would never
        // reach resultLinkColleague.
        EventBus.getDefault().register(this);
        initListView();
        initRefreshLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
        // Reloads on every return to the foreground, including coming back from the screens opened
        // by the title or a row.
        requestLinkColleague(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    protected void initTitle(String title) {
        mTitleView.setTitleStr(title);
        mTitleView.setTitleListener(titleListener);
    }


    /**
     * Left finishes the whole hosting activity rather than only this fragment, and a tap on the
     * title does nothing.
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
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", CompanyID);
            /**传递已经联络的关联客户**/
            long[] longs;
            // Each UserSign already listed goes into the array in list order, so three rows give
            // three signs; before any list has loaded, an empty array is passed rather than none.
            if (userLinkList != null) {
                longs = new long[userLinkList.size()];
                for (int i = 0; i < userLinkList.size(); i++) {
                    CompanyColleagueLink.UserLink userLink = userLinkList.get(i);
                    longs[i] = userLink.UserSign;
                }
            } else {
                longs = new long[0];
            }
            bundle.putLongArray("bundle_company_link_colleague_is_lined_user", longs);
            StartUtils.Go(getActivity(), bundle, 125);
        }

    };

    @Override
    protected void reset() {
        super.reset();
        // Pairs with the register call in initUI, so the subscriber methods stop being called
        // after reset.
        EventBus.getDefault().unregister(this);
    }

    private void initListView() {
        // The adapter starts with whatever userLinkList holds now; later answers reach it through
        // adapter.update.
        adapter = new UserLinkAdapter(userLinkList);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
        // Only pull-down refresh is enabled, matching the empty onLoadMore below.
        mListView.setIsCanLoad(false);
        mListView.setIsCanRefresh(true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_company_id", CompanyID);
                // The click position counts header views, so they are subtracted to index
                // userLinkList; with one header, position 3 reads element 2.
                CompanyColleagueLink.UserLink userLink = userLinkList.get(position - mListView.getHeaderViewsCount());
                bundle.putLong("bundle_user_sign", userLink.UserSign);
                StartUtils.Go(getActivity(), bundle, 126);
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                shouldDeleteLinkUser(position);
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                requestLinkColleague(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    /**
     * 展示是否删除关联
     */
    private void shouldDeleteLinkUser(final int position) {
        DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
            @Override
            public void positiveClick() {
                // Checked at confirm time because a reload may have replaced the list while the
                // dialog was open; an index past the end makes the confirm do nothing.
                if (userLinkList != null && userLinkList.size() > position) {
                    CompanyColleagueLink.UserLink userLink = userLinkList.get(position);
                    // The answer arrives as CompanyColleagueLinkDetailDel.Response in
                    // onEventMainThread, which closes the dialog opened in requestDeleteLinkUser.
                    requestDeleteLinkUser(userLink.UserSign, 0);
                }
            }
        });
    }

    /**
     * 删除此客户的联络同事
     */
    private void requestDeleteLinkUser(long userSign, int delSelf) {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetCompanyControl.DELETE_DELETE_USER_LINK_COLLEAGUE(CompanyID, userSign, delSelf);
    }

    /**
     * 删除  返回
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CompanyColleagueLinkDetailDel.Response result) {
        // While paused, the answer is dropped without closing the loading dialog or reloading.
        if (!isShow) {
            return;
        }
        DialogUtils.get().closeLoadDialog();
        // Any code other than 0 leaves the list unchanged and shows no message.
        if (result.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
            // Reloads without a new dialog, since the delete dialog was just closed.
            requestLinkColleague(false);
        }
    }

    /**
     * 请求此客户联络 同事
     */
    private void requestLinkColleague(boolean isShowDialog) {
        // Every later use of CompanyID (row icons, delete, bundles) takes the value read here.
        CompanyID = getCompanyID();
        if (isShowDialog) {
            DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        }
        NetCompanyControl.GET_COLLEAGUE_LINKLIST(CompanyID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLinkColleague(CompanyColleagueLink.Response result) {
        // Runs for both outcomes, because either kind of load may have started this request; the
        // result code is handed on to end the refresh state.
        DialogUtils.get().closeLoadDialog();
        RefreshLayoutUtils.refreshEnd(refreshLayout, result.Code);
        if (result.Code == 0) {
            // Replacing the field keeps the click handlers indexing the same data the adapter
            // shows.
            userLinkList = result.Result;
            adapter.update(userLinkList);
        }
    }


    /**
     * Only supplies the row view; each row's data comes from getItem(position) of
     * CommonBaseAdapter.
     */
    private class UserLinkAdapter extends CommonBaseAdapter<CompanyColleagueLink.UserLink> {

        public UserLinkAdapter(List<CompanyColleagueLink.UserLink> userLinkList) {
            super(userLinkList);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holder;
            // Rows are recycled: a new row is inflated and its holder stored as the tag only when
            // no view is given, and later calls reuse that tag.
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

        private void setView(HolderView holder, CompanyColleagueLink.UserLink item) {
            if (item != null) {
                // The icon URL is read from the local database by company id and user sign, with
                // the default icon passed as fallback.
                holder.itemView.setCircularIconUrl(DbUtils.query_User_IconUrl_By_CompanyID_UserSign(CompanyID, item.UserSign), R.mipmap.user_default_icon);
                holder.itemView.setLeftTextString(item.UserName);
                // LinkCount is placed before the localized suffix, so a count of 3 shows "3"
                // followed by that string.
                holder.itemView.setRightTextValueString(item.LinkCount + getString(R.string.contact_company_client_colleague_link_count));

            }
        }
    }

    /**
     * Built only when a row is first inflated, so the styling in its constructor runs once per row
     * view, not on each rebind.
     */
    class HolderView {
        @Bind(R.id.item_contact_principal_setting_itemview)
        CommonItemView itemView;

        public HolderView(View view) {
            // Binding must come first, as the itemView calls below act on the field it fills.
            ButterKnife.bind(this, view);
            itemView.initView(8);
            itemView.setTopLineType(0);
            itemView.setBottomLineType(1);

        }

    }
}
