/*
 * Shows one reminder looked up by docEntry. The key comes from the launching intent or the saved
 * state; getShowData asks HttpClient for the record, and handler case 1 puts the reply into a
 * one-item list in the pull-to-refresh view. The activity also binds OaUploadService. When a child
 * activity returns result code 2, it starts the service's binder and a background thread watches
 * it, posting case 10 to handler so that a finished commit cancels the binder and reloads the
 * reminder. Pull-down refresh and result code 1 reload the same way.
 */
package com.selrador.mobile.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.InteractiveAdapter;
import com.selrador.mobile.bean.others.NewBacklogOrRemind;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class RemindItemActivity extends BaseActivity {

    NewBacklogOrRemind remindResult;

    long docEntry;
    int orderType;

    Context context;

    private List<NewBacklogOrRemind> unfinishedList;

    private InteractiveAdapter unfinishedAdapter;

    private PullToRefreshLayout refreshLayout;

    private PullableListView listView;
    private boolean binded;
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // binder is filled in asynchronously after bindService, so it stays null until this
            // callback runs; onActivityResult checks for null before using it.
            binder = (OaUploadService.DownloadBinder) service;
        }
    };
    private OaUploadService.DownloadBinder binder;

    private void listenProgress() {
        new Thread() {
            public void run() {
                // Runs off the main thread and checks without pausing. It exits only when
                // isCancelled() turns true or progress passes 100, and while isFinishCommit is set
                // it can post several case 10 messages before the handler's cancel is seen.
                while (!binder.isCancelled() && binder.getProgress() <= 100) {
                    if (binder.isFinishCommit) {
                        int progress = binder.getProgress();
                        Message msg = handler.obtainMessage();
                        msg.what = 10;
                        msg.arg1 = progress;
                        handler.sendMessage(msg);
                    }
                }
            }

            ;
        }.start();
    }

    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    // Runs for every reply, including a null object, so the refresh view is ended
                    // before the result is inspected.
                    ViewTool.refreshEnd(refreshLayout, msg.arg1);
                    remindResult = (NewBacklogOrRemind) msg.obj;
                    if (remindResult != null) {
                        // A fresh one-item list replaces the adapter's list on each load, so a
                        // reload shows the new record instead of adding a row; a null reply leaves
                        // the previous row on screen.
                        unfinishedList = new ArrayList<NewBacklogOrRemind>();
                        unfinishedList.add(remindResult);
                        if (unfinishedList != null && unfinishedList.size() > 0) {
                            unfinishedAdapter.setList(unfinishedList);
                            unfinishedAdapter.notifyDataSetChanged();
                        }
                    }
                    break;

                case 10:
                    // isFinishCommit is checked again on the main thread, because queued messages
                    // can arrive after an earlier one already cancelled the binder and reloaded.
                    if (binder.isFinishCommit) {// 更新UI
                        // 任务完毕
                        binder.cancel();
                        getShowData();
                    }
                    break;

                default:
                    break;
            }

            // Returning true marks every message as handled, unknown ones included.
            return true;
        }
    });

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the keys lets onCreate reload the same reminder after the activity is recreated,
        // without depending on the intent.
        outState.putLong("docEntry", docEntry);
        outState.putInt("orderType", orderType);
    }

    @Override
    public void onPause() {
        UtilTool.pauseRecorderPlay();
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_remind_item_detail);

        init();

        // -1 is the default for a missing key; the load runs only when docEntry and orderType are
        // both zero or more, and orderType is only checked, never sent.
        if (savedInstanceState != null) {
            docEntry = savedInstanceState.getLong("docEntry", -1);
            orderType = savedInstanceState.getInt("orderType", -1);
        } else {
            docEntry = getIntent().getLongExtra("docEntry", -1);
            orderType = getIntent().getIntExtra("orderType", -1);
        }
        if (docEntry > -1 && orderType > -1) {
            getShowData();
        }
    }

    private void getShowData() {
        HttpClient.HttpType(handler, 1, ReqParam.remindGetByKey, String.valueOf(docEntry));
    }

    private void init() {
        Intent intent = new Intent(context, OaUploadService.class);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        // binded is set as soon as bindService is called, whatever its outcome; binder itself may
        // still be null at this point.
        binded = true;
        unfinishedList = new ArrayList<NewBacklogOrRemind>();
        unfinishedAdapter = new InteractiveAdapter(context, unfinishedList, 500);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                if (docEntry > -1 && orderType > -1) {
                    getShowData();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.setAdapter(unfinishedAdapter);

    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode only; requestCode is ignored.
        switch (resultCode) {
            case 1:
                getShowData();
                break;
            case 2:
                // Result code 2 starts the binder's work and the progress watcher only once the
                // service connection has delivered the binder; otherwise nothing happens.
                if (binded && binder != null) {
                    binder.start();
                    listenProgress();
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
