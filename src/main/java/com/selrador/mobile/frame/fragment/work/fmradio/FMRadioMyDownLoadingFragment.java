/*
 * Lists download tasks that have not finished and shows how much storage the finished ones use.
 * refreshData rebuilds the shared task list from the download manager and redraws it. It runs
 * after setup, after a task finishes, after a delete from the long-press menu, and after the
 * continue and clear-all buttons. Tapping a task plays its attached channel on its own through
 * clickPlayWithDown.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.table.ChannelT;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 电台 -> 我的电台 -> 下载 - 正在下载
 */
public class FMRadioMyDownLoadingFragment extends FmBaseFragment {
    @Bind(R.id.fragment_fm_radio_my_downloading_titleview)
    CommonTitleView titleView;
    @Bind(R.id.fragment_fm_radio_my_downloading_list)
    ListView listView;
    //底部
    @Bind(R.id.fragment_fm_radio_my_downloading_tips)
    TextView txtTips;

    private FMRadioDownLoadingAdapter adapter;
    /**
     * The adapter shares this list, so it is cleared and refilled in place and never replaced.
     */
    private List<DownloadInfo> allTask;
    /**
     * refreshData and the callbacks read this field, so refreshData must not run before it is
     * assigned in initUI.
     */
    private DownloadManager downloadManager;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fm_radio_my_downloading;
    }

    @Override
    protected FMRadioPlayCallBack getCallback() {
        return callBackDown;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        super.initUI(savedInstanceState, rootView);
        allTask = new ArrayList<>();
        adapter = new FMRadioDownLoadingAdapter(getActivity(), allTask);
        adapter.setClickCallbace(new FMRadioDownLoadingAdapter.ClickCallbace() {

            @Override
            public void open(DownloadInfo task) {
                List<ChannelT> chs = new ArrayList<>();
                ChannelT channelT = (ChannelT) task.getData();
                if (channelT != null) {
                    chs.add(channelT);
                    // The one-element list means playback gets only this channel, found by its own
                    // AudioUrl.
                    clickPlayWithDown(getActivity(), chs, channelT.AudioUrl);
                }
            }

            @Override
            public void finish() {
                // The refresh is skipped once isDestroy is set, so a task that finishes after
                // teardown does not touch the views.
                if (!isDestroy) {
                    refreshData();
                }
            }

            @Override
            public void longClick(final DownloadInfo task) {
                new MaterialDialog.Builder(getActivity())
                        .items("删除")
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                //点击删除
                                downloadManager.removeTask(task.getUrl(), true);
                                refreshData();
                            }
                        })
                        .show();
            }
        });
        listView.setAdapter(adapter);
        downloadManager = DownloadService.getDownloadManager();
        refreshData();
    }

    //刷新列表并改变底部布局
    private void refreshData() {
        if (allTask.size() > 0) {
            allTask.clear();
        }
        long usedSize = 0;
        for (DownloadInfo downloadInfo : downloadManager.getAllTask()) { //只保留未下载完的电台
            if (downloadInfo.getState() != DownloadManager.FINISH) {
                allTask.add(downloadInfo);
            } else {
                // Only finished tasks count toward the footer: e.g. finished tasks of 3 MB and 5
                // MB show about 8 MB, and unfinished tasks add nothing.
                usedSize += downloadInfo.getTotalLength(); //加上已占用内存
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        txtTips.setText(String.format("已占用内存%s", Formatter.formatFileSize(getActivity(), usedSize)));
    }

    @Override
    protected void reset() {
        super.reset();
    }

    @OnClick(R.id.fragment_fm_radio_my_downloading_go_on)
    public void GoOnDowning() {
        for (DownloadInfo info : allTask) {
            // Each unfinished task is handed back to the manager with its saved request and
            // listener; finished tasks are not in allTask and stay as they are.
            downloadManager.addTask(info.getUrl(), info.getRequest(), info.getListener());
        }
        refreshData();
    }

    @OnClick(R.id.fragment_fm_radio_my_downloading_clear)
    public void clearAll() {
        for (DownloadInfo info : allTask) {
            // The loop runs over allTask, not over the manager's full list, so clear-all leaves
            // finished downloads in place.
            downloadManager.removeTask(info.getUrl(), true);
        }
        refreshData();
    }
}
