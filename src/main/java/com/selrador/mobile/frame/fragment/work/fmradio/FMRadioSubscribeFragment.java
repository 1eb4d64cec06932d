/*
 * Shows the subscribed radio channels in a pull-to-refresh list, with paging, search and an
 * empty-state tip. Every request goes out through one shared ChannelList2.Request whose page and
 * search text callers set before sending. The reply arrives on the bus at receiveSubscribeList,
 * which replaces or appends rows according to isLoad. initUI must run before loadData, and
 * refresh, load-more, search and reload events all need the request that loadData creates. Tapping
 * a row opens a channel screen with its code and the host's current playback.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetFMControl;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.module.event.FmSubEvent;
import com.selrador.mobile.module.internet.fm.ChannelList2;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FMRadioSubscribeFragment extends LazyLoadFragment {
    @Bind(R.id.fragment_fm_radio_subscribe_pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.fragment_fm_radio_subscribe_pullableListView)
    PullableListView listView;
    @Bind(R.id.empty_loading_view_ll_container)
    LinearLayout llTipContainer;
    @Bind(R.id.empty_loading_view_tv_TipText)
    TextView tvTipText;

    private FMRadioHomeActivity activity;
    private Adapter adapter;
    private ChannelList2.Request request;
    /**
     * isLoad is true only from a load-more pull until its reply is handled. isLoadData turns true
     * on the first loadData and gates the reloads in receiveFmSubEvent.
     */
    private boolean isLoad, isLoadData;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fm_radio_subscribe;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registered here and unregistered in reset; while registered, every ChannelList2.Response
        // and FmSubEvent posted on the bus reaches this fragment.
        EventBus.getDefault().register(this);
        listView.setIsCanLoad(true);
        listView.setIsCanRefresh(true);
        setRefreshListener();
        adapter = new Adapter();
        listView.setAdapter(adapter);
        activity = (FMRadioHomeActivity) getActivity();
    }

    @Override
    protected void loadData() {
        isLoadData = true;
        LogUtils.I("dragon","FMRadioSubscribeFragment loadData");
        // The request is first created here. searchSubscribe and refresh both dereference it, so
        // calling them before loadData throws NullPointerException.
        request = new ChannelList2.Request();
        request.CurrentPage = 1;
        requestSubscribeList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one without search text only when the last result was empty, so the tip is
        // showing, and the host has position 1 selected. A list that has rows is not fetched again
        // on resume.
        if (isLoadData && activity != null && activity.selectPosition == 1 && llTipContainer.getVisibility() == View.VISIBLE) {
            LogUtils.I("dragon","FMRadioSubscribeFragment onResume");
            request.CurrentPage = 1;
            request.SearchText = "";
            requestSubscribeList();
        }
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts from page one, filtered by the text. The text stays on the request for later refresh
     * and load-more pulls until a resume or FmSubEvent reload sets it back to empty.
     */
    public void searchSubscribe(String SearchText) {
        request.CurrentPage = 1;
        request.SearchText = SearchText;
        requestSubscribeList();
    }

    private void setRefreshListener() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Clearing isLoad makes the reply replace the list instead of appending to it.
                isLoad = false;
                request.CurrentPage = 1;
                requestSubscribeList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isLoad = true;
                // The page is advanced before the reply arrives and rolled back on failure, so a
                // failed load-more asks for the same page again.
                request.CurrentPage += 1;
                requestSubscribeList();
            }
        });
    }

    private void requestSubscribeList() {
        // No result is used here; the list changes only when receiveSubscribeList handles a reply.
        NetFMControl.POST_CHANNE_LLIST2(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSubscribeList(ChannelList2.Response resp) {
        // Code 0 counts as success. Any other code, or a null reply, takes the failure branch,
        // which leaves the shown rows as they were.
        if (resp != null && resp.Code == 0) {
            List<ChannelList2.Result> data = resp.Result;
            // Load-more is turned off only when the page just fetched equals TotalPage. With
            // TotalPage 3, the second load-more moves CurrentPage from 2 to 3 and turns further
            // pulls off. Any other pair, such as TotalPage 0 on page 1, leaves load-more on.
            if (resp.TotalPage == request.CurrentPage) {
                listView.setIsCanLoad(false);
            } else {
                listView.setIsCanLoad(true);
            }
            // On load-more, an empty page only shows a toast and keeps the rows. On refresh or
            // search, an empty page hides the list and shows the tip, and a non-empty page
            // replaces the rows.
            if (isLoad) {
                if (data == null || data.isEmpty()) {
                    ToastUtils.showToast(getActivity(), getString(R.string.toast_no_more_data));
                } else {
                    adapter.addList(data);
                }
            } else {
                if (data == null || data.isEmpty()) {
                    tvTipText.setText(getString(R.string.empty));
                    pullToRefreshLayout.setVisibility(View.GONE);
                    llTipContainer.setVisibility(View.VISIBLE);
                } else {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    llTipContainer.setVisibility(View.GONE);
                    adapter.setData(data);
                }
            }
            // Each reply makes exactly one loadEnd or refreshEnd call, with 0 here on success and
            // 1 in the failure branch below.
            if (isLoad) {
                RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
            } else {
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
            }
        } else {
            if (isLoad) {
                request.CurrentPage -= 1;
                RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 1);
            } else {
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 1);
            }
        }
        // Cleared after every reply, so a later reply with no load-more pull before it, such as
        // one from a search or a reload, is handled as a refresh.
        isLoad = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFmSubEvent(FmSubEvent event) {
        // Any FmSubEvent after the first load restarts at page one with no search text. Before
        // loadData the event is ignored, since the request does not exist yet.
        if (event != null && isLoadData) {
            request.CurrentPage = 1;
            request.SearchText = "";
            requestSubscribeList();
        }
    }

    private class Adapter extends BaseAdapter {

        /**
         * Held by reference: setData stores the caller's list, and addList then appends into that
         * same list object.
         */
        private List<ChannelList2.Result> subscribeList;

        /**
         * Appends to the list from setData, or takes the given list when none has been set yet.
         */
        public void addList(List<ChannelList2.Result> list) {
            if (list != null) {
                if (subscribeList == null) {
                    subscribeList = list;
                } else {
                    subscribeList.addAll(list);
                }
                notifyDataSetChanged();
            }
        }

        public void setData(List<ChannelList2.Result> data) {
            subscribeList = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return subscribeList == null ? 0 : subscribeList.size();
        }

        @Override
        public ChannelList2.Result getItem(int position) {
            return subscribeList == null ? null : subscribeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            // Rows are recycled: a row is inflated and tagged with a new holder only when the list
            // offers no view to reuse.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_fm_radio_home_subscribe, null);
                mViewHolder = new ViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            final ChannelList2.Result item = getItem(position);
            if (item != null) {
                GlideUtils.getInstance().loadIcon(getContext(), item.ImageUrl, R.mipmap.channel_default_icon, mViewHolder.ivIcon);
                mViewHolder.tvName.setText(TextUtils.isEmpty(item.ChannelName) ? "" : item.ChannelName);
                if (TextUtils.isEmpty(item.Caption)) {
                    mViewHolder.tvCaption.setVisibility(View.GONE);
                } else {
                    mViewHolder.tvCaption.setVisibility(View.VISIBLE);
                    mViewHolder.tvCaption.setText(item.Caption);
                }
                mViewHolder.tvUserName.setText(TextUtils.isEmpty(item.UserName) ? "" : String.format("主播: %s", item.UserName));
                mViewHolder.tvUploadTime.setText(TextUtils.isEmpty(item.UploadTime) ? "" : item.UploadTime);
            }
            // The listener is set on every call, so a recycled row opens the item now at this
            // position, not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        Bundle bundle = new Bundle();
                        // The bundle carries the channel code plus the host activity's current
                        // play URL and play flag.
                        bundle.putLong("bundle_key_channelcode", item.Code);
                        bundle.putString("bundle_key_codeurl", activity.currentPlayUrl);
                        bundle.putBoolean("bundle_key_state", activity.currentPlayStates);
                        StartUtils.Go(getActivity(), bundle, 678);
                    }
                }
            });
            return convertView;
        }
    }

    public class ViewHolder {
        @Bind(R.id.item_fm_radio_home_subscribe_iv_icon)
        ImageView ivIcon;
        @Bind(R.id.item_fm_radio_home_subscribe_tv_name)
        TextView tvName;
        @Bind(R.id.item_fm_radio_home_subscribe_tv_Caption)
        TextView tvCaption;
        @Bind(R.id.item_fm_radio_home_subscribe_tv_UserName)
        TextView tvUserName;
        @Bind(R.id.item_fm_radio_home_subscribe_tv_UploadTime)
        TextView tvUploadTime;

        /**
         * Binding goes through the ViewHolder binder, which fails if the row lacks any of the five
         * ids.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
