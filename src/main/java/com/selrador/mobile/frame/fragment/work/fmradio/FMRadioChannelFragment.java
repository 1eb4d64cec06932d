/*
 * Shows a paged, searchable list of FM channels with pull-to-refresh and load-more. Every fetch
 * goes out through NetFMControl with one shared request object, whose CurrentPage and SearchText
 * are set by loadData, onResume, searchChannel and the refresh listener. The reply arrives as a
 * ChannelList.Response event on the main thread. receiveChannelList then either replaces or
 * appends rows depending on isLoad, switches between the list and the empty-state tip, and ends
 * the refresh or load animation. Tapping a row starts another screen through StartUtils, passing
 * the channel code and the host activity's current play URL and state.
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
import com.selrador.mobile.module.internet.fm.ChannelList;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;
import java.util.Locale;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FMRadioChannelFragment extends LazyLoadFragment {
    @Bind(R.id.fragment_fm_radio_channel_pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.fragment_fm_radio_channel_pullableListView)
    PullableListView listView;

    @Bind(R.id.empty_loading_view_ll_container)
    LinearLayout llTipContainer;
    @Bind(R.id.empty_loading_view_tv_TipText)
    TextView tvTipText;

    private Adapter adapter;
    /**
     * Created in loadData and reused for every later fetch, so searchChannel and the refresh
     * listener need loadData to have run first, since they write into it.
     */
    private ChannelList.Request request;

    /**
     * True only while a load-more reply is awaited; the response handler appends rows when it is
     * set and replaces them otherwise.
     */
    private boolean isLoad;
    /**
     * Set once loadData has run, so onResume never touches request before it exists.
     */
    private boolean isLoadData;
    private FMRadioHomeActivity activity;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fm_radio_channel;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registered here and unregistered in reset, so receiveChannelList only gets replies
        // between the two.
        EventBus.getDefault().register(this);

        // Both directions start enabled, and receiveChannelList later turns load-more off on the
        // last page.
        listView.setIsCanLoad(true);
        listView.setIsCanRefresh(true);

        setRefreshListener();

        adapter = new Adapter();
        listView.setAdapter(adapter);
        // The cast throws ClassCastException if the host is any other activity; the host supplies
        // selectPosition and the current play URL and state.
        activity = (FMRadioHomeActivity) getActivity();
    }


    @Override
    protected void loadData() {
        LogUtils.I("kestrel", "FMRadioChannelFragment loadData");
        isLoadData = true;
        request = new ChannelList.Request();
        // A fresh request starts at page 1, and isLoad is false here, so its reply fills the list
        // from scratch.
        request.CurrentPage = 1;

        requestChannelList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after loadData, while the host's selectPosition is 1 and the empty-state tip
        // is showing. It then fetches the first page again with the search cleared; a list that
        // already has rows is left as is.
        if (isLoadData && activity != null) {
            if (activity.selectPosition == 1) {
                if (llTipContainer.getVisibility() == View.VISIBLE) {
                    request.CurrentPage = 1;
                    request.SearchText = "";
                    requestChannelList();
                }
            }
        }
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    public void searchChannel(String searchText) {
        // A search always restarts at page 1, and since isLoad is not set, its reply replaces the
        // rows.
        request.CurrentPage = 1;
        request.SearchText = searchText;
        requestChannelList();
    }

    private void setRefreshListener() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh goes back to page 1, and its reply replaces the list rather than
                // appending.
                isLoad = false;
                request.CurrentPage = 1;
                requestChannelList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isLoad = true;
                // The page is advanced before the request and rolled back if it fails, so a
                // failed load-more asks for the same page again.
                request.CurrentPage++;
                requestChannelList();
            }
        });
    }

    private void requestChannelList() {
        NetFMControl.POST_CHANNE_LLIST(request);
    }

    private class Adapter extends BaseAdapter {
        private List<ChannelList.Result> channelList;

        public void addList(List<ChannelList.Result> data) {
            if (data == null) return;
            // Appends after the rows already held from setData, and a null page is ignored.
            channelList.addAll(data);
            notifyDataSetChanged();
        }

        public void setData(List<ChannelList.Result> data) {
            // Keeps the passed list itself, so later addList calls append into that same list.
            this.channelList = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return channelList == null ? 0 : channelList.size();
        }

        @Override
        public ChannelList.Result getItem(int position) {
            return channelList == null ? null : channelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // New rows get a holder stored as the view tag, while recycled rows reuse theirs, so
            // view lookup happens once per row view.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_fm_radio_home_channel, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            final ChannelList.Result item = getItem(position);
            // A null item leaves a recycled row showing its old content, and the click listener
            // below then does nothing.
            if (item != null) {
                GlideUtils.getInstance().loadIcon(getContext(), item.ImageUrl, R.mipmap.channel_default_icon, holder.ivIcon);

                holder.tvName.setText(TextUtils.isEmpty(item.ChannelName) ? "" : item.ChannelName);
                if (TextUtils.isEmpty(item.Caption)) {
                    holder.tvCaption.setVisibility(View.GONE);
                } else {
                    holder.tvCaption.setVisibility(View.VISIBLE);
                    holder.tvCaption.setText(item.Caption);
                }
                holder.tvPlayCount.setText(String.valueOf(item.PlayCount));
                // The episode count is printed as a decimal with a fixed suffix, so 12 gives
                // "12集数".
                holder.tvEpisodeCount.setText(String.format(Locale.CHINESE, "%d集数", item.EpisodeCount));
                holder.tvPlayTime.setText(TextUtils.isEmpty(item.PlayTime) ? "" : item.PlayTime);
            }

            // A fresh listener is set on each bind and captures this position's item, so a
            // recycled row opens the channel it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (item != null) {
                        Bundle arg = new Bundle();
                        arg.putLong("bundle_key_channelcode", item.Code);
                        //把当前的播放地址传给里层
                        arg.putString("bundle_key_codeurl",activity.currentPlayUrl);
                        //把当前的播放状态传给里层
                        arg.putBoolean("bundle_key_state",activity.currentPlayStates);
                        StartUtils.Go(getActivity(), arg, 678);
                    }
                }
            });
            return convertView;
        }
    }

    public class ViewHolder {
        @Bind(R.id.item_fm_radio_home_channel_iv_icon)
        ImageView ivIcon;
        @Bind(R.id.item_fm_radio_home_channel_tv_name)
        TextView tvName;
        @Bind(R.id.item_fm_radio_home_channel_tv_Caption)
        TextView tvCaption;
        @Bind(R.id.item_fm_radio_home_channel_tv_PlayCount)
        TextView tvPlayCount;
        @Bind(R.id.item_fm_radio_home_channel_tv_EpisodeCount)
        TextView tvEpisodeCount;
        @Bind(R.id.item_fm_radio_home_channel_tv_PlayTime)
        TextView tvPlayTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /*
     * 收到通道列表结果解析
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChannelList(ChannelList.Response response) {
        if (response != null && response.Code == 0) {
            List<ChannelList.Result> result = response.Result;

            // Load-more is turned off when the reply's page is the last one: TotalPage 3 with
            // CurrentPage 3 disables it, while CurrentPage 2 keeps it enabled.
            if (response.TotalPage == request.CurrentPage) {
                listView.setIsCanLoad(false);
            } else {
                listView.setIsCanLoad(true);
            }

            // An empty load-more page only shows a toast, whereas an empty refresh or search hides
            // the list and shows the empty tip instead.
            if (isLoad) {
                if (result != null && !result.isEmpty()) {
                    adapter.addList(result);
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.toast_no_more_data));
                }
            } else {
                if (result != null && !result.isEmpty()) {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    llTipContainer.setVisibility(View.GONE);
                    adapter.setData(result);
                } else {
                    tvTipText.setText(getString(R.string.empty));
                    pullToRefreshLayout.setVisibility(View.GONE);
                    llTipContainer.setVisibility(View.VISIBLE);
                }
            }

            // The animation is ended with 0 on every success path and with 1 on every failure path
            // below.
            if (isLoad) {
                RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
            } else {
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
            }
        } else {
            // A null reply or a nonzero Code leaves the rows and the visibility of the list and
            // tip unchanged.
            if (isLoad) {
                request.CurrentPage--;
                RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 1);
            } else {
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 1);
            }
        }

        // Cleared after every reply, success or not, so the next reply counts as a refresh unless
        // another load-more starts.
        isLoad = false;
    }

}
