/*
 * Shows the user's downloaded radio channels. On each resume it collects the finished tasks from
 * the download manager, keeps each channel's code and local file path, and posts those codes as
 * JSON to the server. The server's reply arrives as an EventBus event on the main thread and
 * refills the shared list that the adapter draws. Tapping a row hands the local channels and the
 * row's audio URL to clickPlayWithDown. The delete icon asks for confirmation, then removes the
 * download task and drops the row. The fragment registers with EventBus in initUI and unregisters
 * in reset, so replies only arrive between those calls.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetFMControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.fm.ChannelDownLoadList;
import com.selrador.mobile.module.table.ChannelT;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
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
 * @描述 电台 -> 我的电台 -> 下载
 */
public class FMRadioMyDownLoadFragment extends FmBaseFragment {
    @Bind(R.id.fragment_fm_radio_my_download_titleview)
    CommonTitleView titleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;

    /**
     * Decides whether resultDownLoads clears the list before adding a reply; it is set to REFRESH
     * at startup and on every pull-to-refresh.
     */
    private RefreshEnum refreshEnum;
    /**
     * The adapter is given this same list object, so changes made here show up after update or
     * notifyDataSetChanged.
     */
    private List<ChannelDownLoadList.DownloadInfo> myDownloadList;// 下载列表
    private DownloadsAdapter adapter;// 适配器
    /**
     * Holds the codes of finished channels; it is rebuilt on each onResume, serialized as the
     * request body, and loses an entry when its row is deleted.
     */
    private List<Long> localCodeList;// 本地存储电台（下载的电台）的Code列表
    /**
     * Holds the finished channels, with AudioLocalUrl set to the downloaded file; the whole list
     * is passed to clickPlayWithDown on a row tap.
     */
    private List<ChannelT> channelTs;// 本地电台（已下载完的电台）集合

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fm_radio_my_download;
    }

    @Override
    protected FMRadioPlayCallBack getCallback() {
        return callBackDown;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        // Registering here and unregistering in reset ties resultDownLoads to the span between
        // these two calls.
        EventBus.getDefault().register(this);
        super.initUI(savedInstanceState, rootView);
        // initParams must run before initListView, because the adapter is built around
        // myDownloadList and would otherwise receive null.
        initParams();
        initListView();
        initRefreshLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 清空本地电台Code列表
        if (localCodeList != null && localCodeList.size() > 0) {
            localCodeList.clear();
        }
        // 清空电台（已下载完的电台）集合
        if (channelTs != null && channelTs.size() > 0) {
            channelTs.clear();
        }
        // 添加已缓存完的电台
        for (DownloadInfo downloadInfo : DownloadService.getDownloadManager().getAllTask()) {
            if (downloadInfo.getState() == DownloadManager.FINISH) {// 已下载完
                ChannelT channelT = (ChannelT) downloadInfo.getData();
                if (channelT != null) {
                    localCodeList.add(Long.valueOf(channelT.Code));
                    // The local path joins the folder and file name with no separator, e.g. folder
                    // "/a/b/" and file "c.mp3" give "/a/b/c.mp3".
                    channelT.AudioLocalUrl = downloadInfo.getTargetFolder() + downloadInfo.getFileName();
                    channelTs.add(channelT);
                }
            }
        }

        // 请求数据
        requestDownLoads();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initTitle(String tag) {
        titleView.setTitleListener(titleClick);
    }

    CommonTitleView.OnTitleListener titleClick = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickLeft(boolean isDouble) {
            // The left title button closes the whole hosting activity, not just this fragment.
            getActivity().finish();
        }

        @Override
        public void clickTitle(boolean isDouble) {

        }

        @Override
        public void clickRight(boolean isDouble) {
            StartUtils.Go(getActivity(), 159);
        }
    };

    /**
     * 初始化参数
     */
    private void initParams() {
        refreshEnum = RefreshEnum.REFRESH;
        myDownloadList = new ArrayList<>();
        localCodeList = new ArrayList<>();
        channelTs = new ArrayList<>();
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        adapter = new DownloadsAdapter(myDownloadList);
        listView.setIsCanRefresh(true);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the R.id.position tag that setItemView stores on each
                // row's layout.
                int position = (int) v.getTag(R.id.position);
                // The row index selects from myDownloadList, the list the adapter shows, while
                // playback gets the full local channel list.
                clickPlayWithDown(getActivity(), channelTs, myDownloadList.get(position).AudioUrl);
            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting to REFRESH makes the reply replace the list instead of adding to it.
                refreshEnum = RefreshEnum.REFRESH;
                requestDownLoads();
            }

            // Load-more does nothing; the request has no paging, so one reply carries the whole
            // list.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    /**
     * 请求下载列表
     */
    private void requestDownLoads() {
        // Sends the finished channels' codes serialized to JSON; the answer comes back later as a
        // ChannelDownLoadList.Response event.
        NetFMControl.POST_CHANNEL_DOWNLOADLIST(GsonUtils.getFillInstance().toJson(localCodeList));
    }

    /**
     * 请求结果 - 我下载的列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultDownLoads(ChannelDownLoadList.Response result) {
        LogUtils.Solterel("返回数据:\n", result);
        // The refresh indicator is settled with the reply's code before the checks below, so it
        // ends even when the reply failed or has no Result.
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        if (result.Code == 0 && result.Result != null) {
            // Because refreshEnum is always REFRESH when a reply arrives, each successful reply
            // replaces the list, and an empty Result leaves it empty.
            if (refreshEnum == RefreshEnum.REFRESH) {
                myDownloadList.clear();
            }
            if (result.Result.size() > 0) {
                myDownloadList.addAll(result.Result);
            }
            adapter.update(myDownloadList);
        }
    }

    /**
     * ListView - 下载列表的适配器
     */
    class DownloadsAdapter extends CommonBaseAdapter<ChannelDownLoadList.DownloadInfo> {
        /**
         * This row click is optional; when it is null, setItemView leaves the layout with no
         * listener and no position tag.
         */
        private View.OnClickListener onClickListener;

        public DownloadsAdapter(List<ChannelDownLoadList.DownloadInfo> dataList) {
            super(dataList);
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @Override
        protected View setItemView(final int position, View convertView, ViewGroup parent) {
            HolderView holderView;
            // A new row is inflated and bound once; a recycled row gets its holder back from the
            // view's tag.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_fm_radio_my_download_list, null);
                holderView = new HolderView(convertView);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            ChannelDownLoadList.DownloadInfo bean = getItem(position);
            GlideUtils.getInstance().loadCircularIcon(getActivity(), bean.ImageUrl, R.mipmap.item_gallery_default_error, holderView.imgIcon);
            holderView.tvTitle.setText(bean.Caption);
            holderView.tvCounts.setText("" + bean.PlayCount);
            // A time sent as the literal text "null" is shown as blank, while a Java null fails
            // this check and goes straight to setText.
            holderView.tvTime.setText(TextUtils.equals(bean.PlayTime, "null") ? "" : bean.PlayTime);
            holderView.tvLast.setText(TextUtils.equals(bean.PrePlayTime, "null") ? "" : bean.PrePlayTime);
            // The plain tag holds the position for deleteClick, separate from the R.id.position
            // key the row click uses.
            holderView.imgDelete.setTag(position);
            // Every row shares one deleteClick listener, so the row it acts on comes only from the
            // tag.
            holderView.imgDelete.setOnClickListener(deleteClick);
            if (onClickListener != null) {
                holderView.layout.setTag(R.id.position, position);
                holderView.layout.setOnClickListener(onClickListener);
            }

            return convertView;
        }

        /**
         * 删除电台的点击事件
         */
        View.OnClickListener deleteClick = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
                    @Override
                    public void positiveClick() {
                        // The tag is read when the dialog is confirmed, so it gives the position
                        // the view held at that moment.
                        int position = (int) v.getTag();
                        ChannelDownLoadList.DownloadInfo bean = getItem(position);
                        // The task is found by the row's audio URL, the same URL used for
                        // playback.
                        DownloadService.getDownloadManager().removeTask(bean.AudioUrl, true);
                        // Removing the code keeps the next request from listing this channel
                        // again.
                        localCodeList.remove(Long.valueOf(bean.Code));
                        myDownloadList.remove(bean);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
    }

    /**
     * ViewHolder
     */
    class HolderView {
        @Bind(R.id.item_fm_radio_my_download_layout)
        LinearLayout layout;
        @Bind(R.id.item_fm_radio_my_download_list_img_icon)
        ImageView imgIcon;
        @Bind(R.id.item_fm_radio_my_download_list_tv_title)
        TextView tvTitle;
        @Bind(R.id.item_fm_radio_my_download_list_tv_counts)
        TextView tvCounts;
        @Bind(R.id.item_fm_radio_my_download_list_tv_time)
        TextView tvTime;
        @Bind(R.id.item_fm_radio_my_download_list_tv_last)
        TextView tvLast;
        @Bind(R.id.item_fm_radio_my_download_list_img_delete)
        ImageView imgDelete;

        /**
         * Binding in the constructor fills every field before setItemView reads them.
         */
        HolderView(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
