/*
 * Shows a paged list of entries for one project. The project ID comes from the arguments. Every
 * onResume clears the list and requests the first page with a loading dialog, while
 * pull-to-refresh and load-more also go through requestLookList. That method picks either page 1
 * or the next page, filtered by the last item's CreateDate. Replies arrive as events on the main
 * thread and either replace the list or append new items. The event-bus registration made in
 * initUI is undone in reset.
 */
package com.selrador.mobile.frame.fragment.target;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetTargetControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.target.adapter.TargetProjectLookAdapter;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.target.entity.TargetProjectLookUp;
import com.selrador.mobile.module.internet.target.net.TargetLookUp_Net;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.List;

import jp.solterel.refreshlibrary.enums.RefreshEnum;
import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 功能（目标 - 方案查看）
 */
public class TargetProjectLookUpFragment extends BaseFragment {

    @Bind(R.id.fragment_target_project_look_up_layout_title_view)
    CommonTitleView titleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;

    private Bundle bundle;
    /**
     * Created only when arguments exist; it carries the ID, page, filter date and search text from
     * one request to the next.
     */
    private TargetLookUp_Net.Request requestBean;
    private TargetLookUp_Net.Response responseBean;
    /**
     * Null means nothing is loaded yet; requestLookList and resultLookList both treat null as a
     * restart from page 1.
     */
    private List<TargetProjectLookUp> Items;
    private TargetProjectLookAdapter adapter;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_target_project_look_up_layout;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);

        getBundleData();
        initListView();
        initRefreshLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing Items forces the next request to start from page 1 and makes its reply replace
        // the list instead of appending.
        Items = null;
        requestLookList(true);
    }

    @Override
    protected void initTitle(String title) {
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
                // Tapping the title scrolls the list back to its first row.
                listView.setSelection(0);
            }
        });
    }

    @Override
    protected void reset() {
        super.reset();

        // Pairs with the registration in initUI so that no further replies reach this fragment.
        EventBus.getDefault().unregister(this);
    }

    private void getBundleData() {
        bundle = getArguments();
        if (bundle != null) {
            requestBean = new TargetLookUp_Net.Request();
            requestBean.ID = bundle.getLong("bundle_target_project_id");
            requestBean.CurrentPage = 1;
        }
    }

    private void initListView() {
        // Starts without data; rows arrive through update in updateViews.
        adapter = new TargetProjectLookAdapter(getContext(), null);
        listView.setAdapter(adapter);

        listView.setIsCanRefresh(true);
        listView.setIsCanLoad(true);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                requestLookList(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                requestLookList(false);
            }
        });
    }

    private void updateViews() {
        if (responseBean != null) {
            if (responseBean.Result != null) {
                Items = responseBean.Result;
                adapter.update(Items);
            }
        }
    }

    /**
     * Only runs with Items non-null, since resultLookList calls it only then. Items not already
     * present by contains are appended and the adapter is notified without passing the list again;
     * e.g. Items [A, B] with result [B, C] becomes [A, B, C].
     */
    private void loadMoreFinish() {
        if (responseBean != null) {
            if (responseBean.Result != null && responseBean.Result.size() > 0) {
                for (int i = 0; i < responseBean.Result.size(); i++) {
                    if (!Items.contains(responseBean.Result.get(i))) {
                        Items.add(responseBean.Result.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Example: after a reply reporting page 2 whose last item has CreateDate X, a load-more sends
     * CurrentPage 3 and FilterDate X.
     */
    private void requestLookList(boolean isShowDialog) {
        if (isShowDialog) {
            DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        }

        // A refresh, or a request with nothing loaded yet, restarts from page 1 with the earliest
        // filter date; otherwise the next page is requested.
        if (refreshLayout.refreshStatus == RefreshEnum.REFRESH || Items == null) {
            requestBean.FilterDate = "0001-01-01T00:00:00+08:00";
            requestBean.CurrentPage = 1;
        } else {
            requestBean.CurrentPage += 1;
            if (Items != null && Items.size() > 0) {
                requestBean.FilterDate = Items.get(Items.size() - 1).CreateDate;
            } else {
                requestBean.FilterDate = "0001-01-01T00:00:00+08:00";
            }
        }

        // The search text is always sent empty, so no text filter is applied.
        requestBean.SearchText = "";
        // The company ID comes from the user config rather than the arguments.
        NetTargetControl.POST_SUBTARGET_LIST(UserConfig.getInstance().getCompanyConfig().CompanyID, requestBean.ID, requestBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLookList(TargetLookUp_Net.Response result) {
        DialogUtils.get().closeLoadDialog();
        // Called for any result code so that the refresh or load indicator always stops.
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);

        LogUtils.Solterel("返回数据:\n", result);
        if (result.Code == 0) {
            responseBean = result;
            // Adopting the server's page number means the next load-more increments from what the
            // server reported.
            requestBean.CurrentPage = result.CurrentPage;

            // ReadOver 1 disables further loading, and any other value re-enables it.
            if (result.ReadOver == 1) {
                listView.setIsCanLoad(false);
            } else {
                listView.setIsCanLoad(true);
            }

            // Uses the same test as requestLookList, checked when the reply arrives, to decide
            // between replacing and appending.
            if (refreshLayout.refreshStatus == RefreshEnum.REFRESH || Items == null) {
                updateViews();
            } else {
                loadMoreFinish();
            }
        }
    }

}
