/*
 * Shows the paged list of users subscribed to me, with pull-to-refresh and load-more. initUI
 * registers with EventBus, sets up paging state, wires the adapter and listeners, then asks for
 * page one. Every request goes through requestSubMeList, which shows a wait dialog and sends the
 * current page number. EventBus calls resultSubMeList on the main thread for each posted
 * ChannelSubMeList.Response. resultBean holds the latest successful response and also serves as
 * the page cursor, while subMeUserList is the one list the adapter draws from.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetFMControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.fm.ChannelSubMeList;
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
 * 订阅我的用户
 */
public class FMRadioMySubscribeFragment extends BaseFragment {

    @Bind(R.id.fragment_fm_radio_my_subscibe_titleview)
    CommonTitleView titleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;

    /**
     * Records whether the pending request is a refresh or a load-more. resultSubMeList uses it to
     * decide whether to replace or append rows, and whether to roll back the page on failure.
     */
    private RefreshEnum refreshEnum;
    //返回数据
    private ChannelSubMeList.Response resultBean;
    //订阅的用户
    private List<ChannelSubMeList.SubMeUser> subMeUserList;
    //list适配器
    private SubscibeUserAdapter adapter;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fm_radio_my_subscibe;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        //注册EventBus
        EventBus.getDefault().register(this);
        //初始化数据
        initParams();
        //初始化ListView
        initListView();
        //初始化刷新
        initRefreshLayout();
        //请求数据
        requestSubMeList();
    }

    /**
     * Calls super first, then unregisters so no later response reaches this fragment. The register
     * call in initUI and this call must stay paired.
     */
    @Override
    protected void reset() {
        super.reset();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    private void initParams() {
        refreshEnum = RefreshEnum.REFRESH;
        resultBean = new ChannelSubMeList.Response();
        resultBean.CurrentPage = 1;
        subMeUserList = new ArrayList<>();
    }

    private void initListView() {
        // The adapter gets the same list object that resultSubMeList clears and fills. initParams
        // must run first, or the adapter would hold null.
        adapter = new SubscibeUserAdapter(subMeUserList);
        listView.setIsCanLoad(true);
        listView.setIsCanRefresh(true);
        listView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refreshEnum = RefreshEnum.REFRESH;
                resultBean.CurrentPage = 1;
                requestSubMeList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refreshEnum = RefreshEnum.LOADMORE;
                // 获取当前页
                int currentpage = resultBean.CurrentPage;
                // Example: with CurrentPage 2 and TotalPage 3, 3 <= 3, so page 3 is requested. At
                // CurrentPage 3 the test fails, and the layout is only restored with code 0, the
                // value a success carries, ending the pull without a request.
                if (currentpage + 1 <= resultBean.TotalPage) {
                    resultBean.CurrentPage++;
                    requestSubMeList();
                } else {
                    //恢复刷新布局
                    RefreshLayoutUtils.refreshRecover(refreshLayout, 0);
                }
            }
        });
    }

    /**
     * 请求订阅我的用户列表
     */
    private void requestSubMeList() {
        //显示等待圈
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        //请求
        NetFMControl.POST_CHANNEL_SUBMELIST(new ChannelSubMeList.Request(resultBean.CurrentPage));
    }


    /**
     * @param result 返回的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSubMeList(ChannelSubMeList.Response result) {
        //关闭等待圈
        DialogUtils.get().closeLoadDialog();
        // Example: a load-more for page 2 that fails with a nonzero Code keeps the old rows and
        // steps CurrentPage back to 1, so the next pull retries page 2. A success with an empty
        // Result replaces resultBean but leaves the list and adapter untouched, even on refresh.
        LogUtils.Solterel("返回数据:\n", result);
        //恢复刷新控件
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        //判断是否成功
        if (result.Code == 0) {
            // On success the whole response becomes the new cursor, so CurrentPage and TotalPage
            // now come from the server's answer rather than from the local increment.
            this.resultBean = result;
            if (result.Result != null && result.Result.size() > 0) {
                //刷新操作
                if (refreshEnum == RefreshEnum.REFRESH)
                    subMeUserList.clear();
                subMeUserList.addAll(result.Result);
                adapter.update(subMeUserList);
            }
        } else if (refreshEnum == RefreshEnum.LOADMORE) {
            //加载失败，恢复当前页
            resultBean.CurrentPage--;
        }
    }

    class HolderView {
        @Bind(R.id.item_fm_radio_my_subscibe_use_list_itemview)
        CommonItemView itemView;

        HolderView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //用户适配器
    class SubscibeUserAdapter extends CommonBaseAdapter<ChannelSubMeList.SubMeUser> {

        public SubscibeUserAdapter(List<ChannelSubMeList.SubMeUser> dataList) {
            super(dataList);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holder;
            // A new row inflates the item layout once and stores its holder as the tag. A recycled
            // convertView reuses that stored holder, so the cast on the tag only holds for views
            // made here.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_fm_radio_my_subscibe_use_list, null);
                holder = new HolderView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            // Each row shows the user's icon as a circle, falling back to the default user image.
            // The user name is the main left text and the channel name the second.
            ChannelSubMeList.SubMeUser user = getItem(position);
            holder.itemView.setCircularIconUrl(user.IconUrl, R.mipmap.user_default_icon);
            holder.itemView.setLeftTextString(user.UserName);
            holder.itemView.setLeftSecondTextString(user.ChannelName);
            return convertView;
        }
    }
}
