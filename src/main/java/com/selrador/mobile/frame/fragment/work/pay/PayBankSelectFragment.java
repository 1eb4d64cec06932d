/*
 * Lets the user search banks by name, page through the results and pick one. Typing and
 * pull-to-refresh both restart at page 1, and load-more asks for the next page. Replies arrive on
 * the default EventBus at resultBank, which uses refreshEnum to choose between replacing and
 * appending the list. Tapping a row posts that PayBankInfo on the same bus, then finishes the
 * activity, so the screen that opened this one receives the choice by subscribing. Registration in
 * initUI is paired with unregistering in reset.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetPayControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.pay.PostSearchBank;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.enums.RefreshEnum;
import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择银行
 */
public class PayBankSelectFragment extends BaseFragment {

    @Bind(R.id.fragment_pay_bank_select_layout_titleview) CommonTitleView titleView;
    @Bind(R.id.fragment_pay_bank_select_layout_searchview) SearchView searchView;
    @Bind(R.id.refresh_listview) PullableListView listView;
    @Bind(R.id.refresh_listview_layout) PullToRefreshLayout refreshLayout;

    private BankListAdapter adapter;
    /**
     * Holds the rows that are currently shown. Item clicks index into it, so it must always be the
     * list last handed to the adapter.
     */
    private List<PostSearchBank.PayBankInfo> bankList;
    private PostSearchBank.Request postBean;//请求体
    private int companyId;//公司标识
    private long userSign;//用户标识
    /**
     * The request does not carry this flag; resultBank reads whatever value it holds when the
     * reply arrives.
     */
    private RefreshEnum refreshEnum;//刷新标记

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_pay_bank_select_layout;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registering first ensures resultBank is subscribed before any search can send a request.
        EventBus.getDefault().register(this);
        getBundleData();//获取数据
        initSearchView(); //初始化搜索框
        initListView(); //listview
        initRefreshLayout();//下拉刷新
    }

    /**
     * 获取数据
     */
    private void getBundleData() {
        companyId = getCompanyID();
        userSign = getUserSign();
        postBean = new PostSearchBank.Request();
        // Paging starts at 1; onLoadMore and resultBank move CurrentPage up or down from here.
        postBean.CurrentPage = 1;
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initTitle(String title) {
        // Only the left button does anything; it closes the activity without posting a bank.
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
    }

    /**
     * 初始化搜索栏
     */
    private void initSearchView() {
        searchView.setHintText(getString(R.string.input_search_hint));
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {

            }

            @Override
            public void editTextChanged() {
                // Each edit restarts at page 1 in REFRESH mode, so results for new text replace
                // the old list instead of being appended to it.
                postBean.CurrentPage = 1;
                refreshEnum = RefreshEnum.REFRESH;
                requestBank();
            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickSearch() {

            }
        });
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                postBean.CurrentPage = 1;
                refreshEnum = RefreshEnum.REFRESH;
                requestBank();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is incremented before the request and rolled back if the request
                // fails, so the next load-more asks for that page again.
                postBean.CurrentPage++;
                refreshEnum = RefreshEnum.LOADMORE;
                requestBank();
            }
        });
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        bankList = new ArrayList<>();
        adapter = new BankListAdapter(bankList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header view, so position indexes bankList directly.
                EventBus.getDefault().post(bankList.get(position));
                getActivity().finish();
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestBank() {
        // Blank or whitespace-only input sends nothing, and the refresh indicator is stopped
        // here, since no reply will reach resultBank.
        if (!TextUtils.isEmpty(searchView.getInputText().trim())) {
            DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
            // The trimmed text is sent, so " abc " and "abc" produce the same request.
            postBean.SearchText = searchView.getInputText().trim();
            NetPayControl.POST_MOBILEPAY(companyId, postBean);
        } else {
            RefreshLayoutUtils.refreshRecover(refreshLayout, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultBank(PostSearchBank.Response result) {
        DialogUtils.get().closeLoadDialog();
        // The reply's Code is passed along, so the refresh layout can show success or failure as
        // it stops.
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        LogUtils.Solterel("返回数据:\n", result);
        if (result.Code == 0) {
            // REFRESH swaps in the new page as the whole list; LOADMORE appends to the current
            // list. Either way the adapter gets the result through update.
            if (refreshEnum == RefreshEnum.REFRESH) {
                bankList = result.Result;
            } else {
                bankList.addAll(result.Result);
            }
            adapter.update(bankList);
        } else if (refreshEnum == RefreshEnum.LOADMORE && postBean.CurrentPage > 1) {
            postBean.CurrentPage--;
        }
    }

    /**
     * Turns each PayBankInfo into a row that shows only its BankName.
     */
    private class BankListAdapter extends CommonBaseAdapter<PostSearchBank.PayBankInfo> {

        public BankListAdapter(List<PostSearchBank.PayBankInfo> cashList) {
            super(cashList);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holder;
            // A new row is inflated only when there is no recycled view. The HolderView is stored
            // as the view's tag and read back when the view is reused, so each row is bound once.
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

        private void setView(HolderView holder, PostSearchBank.PayBankInfo item) {
            // Text is set only for a non-null item; otherwise the row keeps whatever it showed
            // before.
            if (item != null) {
                holder.itemView.setLeftTextString(item.BankName);
            }
        }
    }

    /**
     * Binds the row's CommonItemView and sets its layout type and line types once, when the row is
     * created, so recycled rows keep those settings.
     */
    class HolderView {
        @Bind(R.id.item_contact_principal_setting_itemview) CommonItemView itemView;

        public HolderView(View root) {
            ButterKnife.bind(this, root);
            itemView.initView(6);
            itemView.setTopLineType(0);
            itemView.setBottomLineType(1);
        }
    }
}
