/*
 * Shows a pull-to-refresh list of work entries, fetched page by page over HTTP, and tracks upload
 * progress from a bound upload service. Each request passes the main-thread handler a reply code:
 * 2 brings list pages, 3 brings one re-fetched entry, 5 brings updated counts, and 4 carries
 * progress ticks from a background polling thread. The handler, the refresh listener and activity
 * results all read and change the shared `datas` item list, which the adapter displays. The
 * arguments bundle picks the mode: a default feed, a titled feed filtered by order type and form,
 * or a feed driven by a supplied `ReadPostForm`.
 */
package com.selrador.mobile;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.selrador.mobile.adapter.OADataListAdapter;
import com.selrador.mobile.bean.others.OAComparator;
import com.selrador.mobile.bean.others.OAMasterData;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.OARefreshItem;
import com.selrador.mobile.bean.OARefreshPostParams;
import com.selrador.mobile.bean.ReadPostForm;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.interfaces.ListSelectPositionInterface;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class WorkFragmentSingle extends Fragment implements View.OnClickListener, ListSelectPositionInterface {
    View view;
    public Activity context;
    private ProgressBar progressBar;

    private PullToRefreshListView lv_data_view;
    OADataListAdapter adapter;
    OAMasterData datas;
    ImageButton back;
    Bundle jumpBundle;
    public Resources res;
    private int orderType;
    private String[] orderTypeItems;
    private HashMap<String, FormView> formViews;

    /**
     * 下载服务相关
     */
    private OaUploadService.DownloadBinder binder;
    /**
     * Set to true every time `bindService` is called here; `onDestroy` unbinds only when it is
     * true.
     */
    private boolean binded;
    private Thread progressThread;

    /**
     * On connect, the binder is stored before polling starts, because the polling thread reads
     * `binder` on every pass.
     */
    private ServiceConnection conn = new ServiceConnection() {


        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (OaUploadService.DownloadBinder) service;
            //监听上传进度
            listenProgress();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Defaults to "@", and an empty argument falls back to it; it is sent base64-encoded only in
     * the week-report request.
     */
    private String cardCode = "@";
    boolean isVisitWeekReport;
    private String formId;
    int CreateUser;
    String EndDate;
    String StartDate;
    int[] orderTypes;
    ReadPostForm postParams;
    boolean isSearch;
    RelativeLayout title_rl;
    SpdTextView tv_title;

    /**
     * Polls the upload binder every 400 ms and posts each value to the handler as message 4. Any
     * earlier polling thread is interrupted first, so only one thread posts at a time. The loop
     * runs while the binder is not cancelled and progress is at most 100. If a cancel is seen
     * after the sleep, a final 100 is posted so the bar fills. An interrupt during the sleep ends
     * the loop. Callers must make sure `binder` is non-null before calling.
     */
    private void listenProgress() {

        if (progressThread != null) {
            progressThread.interrupt();
        }
        progressThread = new Thread() {
            public void run() {
                while (!binder.isCancelled() && binder.getProgress() <= 100) {
                    int progress = binder.getProgress();
                    Message msg = handler.obtainMessage();
                    msg.what = 4;
                    msg.arg1 = progress;
                    handler.sendMessage(msg);
                    try {
                        Thread.sleep(400);
                        if (binder.isCancelled()) {
                            Message msg2 = handler.obtainMessage();
                            msg2.what = 4;
                            msg2.arg1 = 100;
                            handler.sendMessage(msg2);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }

            }

            ;
        };
        progressThread.start();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // `context` must be set before `init`, because `init` uses it to bind the service and
        // build the adapter.
        context = getActivity();
        init();
        // Whether this is null decides, in `onCreateView`, between the default feed and an
        // argument-driven one.
        jumpBundle = getArguments();
        super.onCreate(savedInstanceState);
    }

    /**
     * Writes the paging and filter values into the shared `postParams` object and serializes it
     * with Gson. Any other fields that object already carries are sent as well.
     */
    private String getPostParam(String refDate, int slideDown) {
        postParams.RefDate = refDate;
        postParams.SlideDown = slideDown;
        postParams.OrderType = orderType;
        postParams.FormID = formId;
        postParams.CreateUser = CreateUser;
        postParams.StartDate = StartDate;
        postParams.EndDate = EndDate;
        Gson gson = new Gson();
        String json = gson.toJson(postParams);

        return json;
    }

    /**
     * The bundle becomes `jumpBundle` in `onCreate`, so it must be attached before the fragment is
     * added.
     */
    public static WorkFragmentSingle getInstance(Bundle bun) {
        WorkFragmentSingle wfs = new WorkFragmentSingle();
        wfs.setArguments(bun);
        return wfs;

    }

    protected void showListView() {
        lv_data_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sorts a copy of the items so the displayed order is left unchanged. The first item after
     * sorting with the given date pattern supplies RefDate, and every item contributes its
     * DocEntry and order type. The reply comes back as message 5. With an empty list, no request
     * is sent.
     */
    protected void getRefreshData() {
        if (datas.getItems().size() > 0) {
            OARefreshPostParams param = new OARefreshPostParams();
            List<OAMasterEntity> tempDatas = new ArrayList<OAMasterEntity>();
            tempDatas.addAll(datas.getItems());
            Collections.sort(tempDatas, new OAComparator("yyyy.MM.dd HH:mm:ss.SSS"));
            param.RefDate = tempDatas.get(0).UpdateTime;
            param.Items = new ArrayList<>();
            for (int i = 0; i < tempDatas.size(); i++) {
                OARefreshItem item = new OARefreshItem();
                item.DocEntry = tempDatas.get(i).DocEntry;
                item.OderType = tempDatas.get(i).OrderType;
                param.Items.add(item);
            }
            String json = UtilTool.getGsonInstance().toJson(param);
            HttpClient.HttpType(handler, 5, ReqParam.oaModifyData, json);
        }
    }

    /**
     * Both branches reply with message 2. The week-report branch builds its request from `formId`,
     * `CreateUser`, the dates and the encoded `cardCode` rather than from the JSON.
     */
    protected void sendPost(String json) {
        if (!isVisitWeekReport)
            HttpClient.HttpType(handler, 2, ReqParam.oaGetAPI, json);
        else
            HttpClient.HttpType(handler, 2, ReqParam.weekReportLink, formId, String.valueOf(CreateUser), StartDate, EndDate, UtilTool.base64String(cardCode));
    }

    /**
     * Runs in `onCreate`, before any view exists, so the upload service is bound and the adapter
     * is ready before the list is inflated.
     */
    private void init() {
        formViews = new HashMap<>();
        postParams = new ReadPostForm();
        Intent intent = new Intent(context, OaUploadService.class);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE); // 绑定服务
        binded = true;
        orderTypes = new int[]{0, 11, 12, 13, 14, 2, 6, 1};
        res = getResources();
        datas = new OAMasterData();
        adapter = new OADataListAdapter(context, null, this);
        adapter.setListSelectPosition(this);
        // `onCreateView` indexes these labels by `orderType - 10`, so only order types 11 to 17
        // map to an entry. For example, 12 gives index 2, `todaylog`.
        orderTypeItems = new String[]{res.getString(R.string.all), res.getString(R.string.share),
                res.getString(R.string.todaylog), res.getString(R.string.weekplan),
                res.getString(R.string.monthplan), res.getString(R.string.approve), res.getString(R.string.command), res.getString(R.string.warning)};
    }

    /**
     * The reference date is the first item's CreateDate when refreshing from the top (slideDown 1)
     * and the last item's CreateDate when loading more (slideDown 0). With no items it stays at
     * the minimum date, so the server returns from the start.
     */
    private void getShowData(int slideDown) {
        String refDate = "0001-01-01T00:00:00+08:00";
        if (datas.getItems() != null && datas.getItems().size() > 0) {
            if (slideDown == 1) {
                refDate = datas.getItems().get(0).CreateDate;
            } else {
                refDate = datas.getItems().get(datas.getItems().size() - 1).CreateDate;
            }
        }
        String json = getPostParam(refDate, slideDown);
        sendPost(json);
    }

    /**
     * The inflated view is kept in a field, so a later call reuses it and skips both the view
     * lookups and the first fetch.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_work_single, container, false);
            findViewById(view);
            if (jumpBundle == null)
                getShowData(1);
            else {
                back.setVisibility(View.VISIBLE);
                tv_title.setClickable(false);
                // From here on, `getShowData` and `sendPost` read these fields from the arguments,
                // so they must be set before any request.
                cardCode = jumpBundle.getString("cardCode");
                if (TextUtils.isEmpty(cardCode))
                    cardCode = "@";
                isVisitWeekReport = jumpBundle.getBoolean("isVisitWeekReport");
                orderType = jumpBundle.getInt("orderType");
                CreateUser = jumpBundle.getInt("createUser");
                StartDate = jumpBundle.getString("StartDate");
                EndDate = jumpBundle.getString("EndDate");
                formId = jumpBundle.getString("form_id");
                postParams = (ReadPostForm) jumpBundle.getSerializable("postParams");
                isSearch = jumpBundle.getBoolean("isSearch");
                if (postParams == null) {
                    postParams = new ReadPostForm();
                    // Chooses the title from the order type. For example, 13 gives index 3,
                    // `weekplan`. Order type 15 and form ids "-1" and "28005" replace that label
                    // with a fixed string.
                    if (orderType > 10) {
                        tv_title.setText(orderTypeItems[orderType - 10]);
                        if (orderType == 15) {
                            tv_title.setText(R.string.workbench_signin);
                        }
                        if ("-1".equals(formId)) {
                            tv_title.setText(R.string.announcement);
                        }
                        if ("28005".equals(formId)) {
                            tv_title.setText(R.string.module_09);
                        }
                    } else if (orderType == 2) {
                        tv_title.setText(orderTypeItems[5]);
                    } else if (orderType == 6) {
                        tv_title.setText(orderTypeItems[6]);
                    } else if (orderType == 1) {
                        tv_title.setText(R.string.warning);
                    }
                    // Runs after the order-type branch, so a matching form id has the last word.
                    // For example, order type 12 with form "12" ends up titled `module_26`.
                    if (!TextUtils.isEmpty(formId))
                        switch (formId) {
                            case "6": {
                                tv_title.setText(R.string.command);
                                break;
                            }
                            case "12": {
                                tv_title.setText(R.string.module_26);
                                break;
                            }
                            case "15": {
                                tv_title.setText(R.string.module_27);
                                break;
                            }
                            case "28005": {
                                tv_title.setText(R.string.module_09);
                                break;
                            }
                        }
                    getShowData(1);
                } else {
                    // A supplied query hides the title bar. In search mode no request is sent
                    // here, and the list stays empty until `setPostParams` is called.
                    title_rl.setVisibility(View.GONE);
                    if (!isSearch)
                        setPostParams(postParams);
                }
            }
        }
        ViewTool.isRemoveFragmentView(view);
        return view;
    }

    private void findViewById(View view) {

        title_rl = (RelativeLayout) view.findViewById(R.id.title_rl);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        back = (ImageButton) view.findViewById(R.id.back);
        tv_title = (SpdTextView) view.findViewById(R.id.tv_title);
        lv_data_view = (PullToRefreshListView) view.findViewById(R.id.lv_data_view);
        // Tapping the title bar jumps the inner list back to its first row.
        title_rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (lv_data_view != null) {
                    lv_data_view.getRefreshableView().setSelection(0);
                }
            }
        });
        lv_data_view.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }

        });
        lv_data_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull from the top reloads with slideDown 1 and forgets the saved entry. A pull
                // from the bottom loads more with slideDown 0 and remembers the current last item,
                // so the message 2 handler can scroll back to it.
                PullToRefreshBase.Mode mCurrentMode = refreshView.getCurrentMode();
                switch (mCurrentMode) {
                    case PULL_FROM_START:
                        getShowData(1);
                        currentSeeEntity = null;
                        break;
                    case PULL_FROM_END:
                        getShowData(0);
                        int count = datas.getItems().size();
                        if (count > 0) {
                            currentSeeEntity = datas.getItems().get(count - 1);
                        }
                        break;

                    default:
                        break;
                }

            }
        });
        showListView();
    }

    /**
     * Bound to the main looper, so every branch may touch views. Each `what` value matches a
     * request code passed to `HttpClient` or the polling thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    getShowData(1);
                    break;
                }
                case 2: {
                    // The refresh spinner is stopped before the result is checked, so it also
                    // stops when a request fails.
                    lv_data_view.onRefreshComplete();
                    OAMasterData oaData = (OAMasterData) msg.obj;
                    if (oaData != null && oaData.ErrorCode == 0) {
                        int i;
                        // Existing copies of each returned entry, matched by
                        // `OAMasterEntity.equals`, are removed first so that reloaded entries are
                        // not listed twice.
                        for (i = 0; i < oaData.getItems().size(); i++) {
                            OAMasterEntity eneity = oaData.getItems().get(i);
                            if (datas.getItems().contains(eneity)) {
                                datas.getItems().remove(eneity);
                            }
                        }
                        PullToRefreshBase.Mode mCurrentMode = lv_data_view.getCurrentMode();
                        // The current pull mode decides placement: new items are put first when
                        // pulling from the start and appended when pulling from the end. The other
                        // modes add nothing.
                        switch (mCurrentMode) {
                            case PULL_FROM_START: {
                                datas.getItems().addAll(0, oaData.getItems());
                                break;
                            }
                            case PULL_FROM_END: {
                                datas.getItems().addAll(oaData.getItems());
                                break;
                            }
                            case BOTH:

                                break;

                            case DISABLED:
                                break;
                        }
                        // For each returned entry that has a FormID, its form layout is parsed
                        // from the locally stored entity and cached by form id for the adapter.
                        // The adapter is refreshed only when the reply has at least one item.
                        if (oaData.getItems().size() > 0) {
                            for (i = 0; i < oaData.getItems().size(); i++) {
                                OAMasterEntity entity = oaData.getItems().get(i);
                                if (!TextUtils.isEmpty(entity.FormID)) {
                                    T_OMFL1 senderEntityByType = UtilTool.getDynamicUIEntityByType(entity.FormID, 1, 1);
                                    if (senderEntityByType != null) {
                                        FormView formViewByJson = ViewTool.parseFormViewByJson(senderEntityByType.EntityData);
                                        formViews.put(entity.FormID, formViewByJson);
                                    }
                                }
                            }
                            adapter.setFormViews(formViews);
                            adapter.setItems(datas.getItems());
                            adapter.notifyDataSetChanged();
                            // After loading more, the list scrolls back to the item that was last
                            // before the load. The saved entry is cleared only once it is found.
                            if (currentSeeEntity != null) {
                                int curSeeIndex = datas.getItems().indexOf(currentSeeEntity);
                                if (curSeeIndex >= 0) {
                                    ListView refIV = lv_data_view.getRefreshableView();
                                    refIV.setSelection(curSeeIndex);
                                    currentSeeEntity = null;
                                }
                            }
                        }
                    }
                    break;
                }
                case 3: {
                    // Replaces the clicked entry with the re-fetched copy, or removes it when the
                    // server returns no item. Either way it uses the adapter's `clickPosition` as
                    // an index into `datas`.
                    HttpParse.CommentDatas data = (HttpParse.CommentDatas) msg.obj;
                    if (data != null && data.ErrorCode == 0) {
                        if (data.getItems().size() > 0) {
                            datas.getItems().set(adapter.clickPosition, data.getItems().get(0));
                        } else {
                            datas.getItems().remove(adapter.clickPosition);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
                case 4: {
                    // When the binder reports the commit finished, the bar is hidden and reset and
                    // the binder is cancelled, which ends the polling loop. The list is then
                    // reloaded from the top unless a pull is already running.
                    int progress = msg.arg1;
                    progressBar.setProgress(progress);
                    if (binder.isFinishCommit) {
                        progressBar.setVisibility(View.GONE);
                        progressBar.setProgress(0);
                        binder.cancel();
                        if (!lv_data_view.isRefreshing()) {
                            getShowData(1);
                        }

                    }
                    break;
                }
                case 5: {
                    // Empty or failed replies return at once. Each returned entry is looked up
                    // with `indexOf`, and the matching object in the list has its counts, status,
                    // score, update time and replies overwritten in place, so its list position
                    // does not change.
                    OAMasterData upDatas = (OAMasterData) msg.obj;
                    if (upDatas == null || upDatas.ErrorCode != 0 || upDatas.getItems().size() <= 0) {
                        return;
                    } else {
                        for (int i = 0; i < upDatas.getItems().size(); i++) {
                            OAMasterEntity updateData = upDatas.getItems().get(i);
                            List<OAMasterEntity> allData = datas.getItems();
                            int index = allData.indexOf(updateData);
                            if (index != -1) {//服务器返回要更新的数据包含当前item
                                OAMasterEntity oldData = allData.get(index);
                                if (updateData.equals(oldData)) {//更新点赞数和评论数
                                    oldData.setKeyNodeReplys(updateData.getKeyNodeReplys());
                                    oldData.PraiseCount = updateData.PraiseCount;
                                    oldData.ReplyCount = updateData.ReplyCount;
                                    oldData.UpdateTime = updateData.UpdateTime;
                                    oldData.Score = updateData.Score;
                                    oldData.Status = updateData.Status;
                                    oldData.Report2 = updateData.Report2;
                                }
                            }
                        }
                        adapter.setItems(datas.getItems());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }

        ;
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    /**
     * Dispatches on the result code, not the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 1: {
                //重新获取当前点击的条目
                int requestType = 0;
                if (data != null) {
                    requestType = data.getIntExtra("flow_id", 0);
                }
                if (adapter == null || adapter.getItems() == null || adapter.getItems().get(adapter.clickPosition) == null) {
                    return;
                }
                HttpClient.HttpType(handler, 3, ReqParam.oaGetByKey, String.valueOf(adapter.getItems().get(adapter.clickPosition).DocEntry), String.valueOf(adapter.getItems().get(adapter.clickPosition).OrderType), String.valueOf(requestType));
                break;
            }
            case 2: {
                //启动上传并监听进度
                progressBar.setVisibility(View.VISIBLE);
                // When the binder is already connected, the upload starts and polling restarts at
                // once. Otherwise the service is bound again and `onServiceConnected` starts the
                // polling.
                if (binded && binder != null) {
                    binder.start();
                    listenProgress();
                    return;
                } else {
                    Intent intent = new Intent(context, OaUploadService.class);
                    context.bindService(intent, conn, Context.BIND_AUTO_CREATE); // 绑定服务
                    binded = true;
                }
                break;
            }
            case 105: {
                // Reads extras from `data` without a null check, so code 105 expects a result
                // intent.
                ArrayList<String> stringArrayList = data.getStringArrayListExtra("atScopeListStr");
                if (adapter != null) {
                    adapter.setActUserList(stringArrayList);
                }
                break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public ReadPostForm getPostParams() {
        return postParams;
    }

    /**
     * Copies the query fields into this fragment, because `getPostParam` writes them back into
     * `postParams` on each request. It then clears the list and reloads from the top, so entries
     * from the previous query are not mixed in.
     */
    public void setPostParams(ReadPostForm postParams) {
        CreateUser = postParams.CreateUser;
        this.postParams = postParams;
        orderType = postParams.OrderType;
        formId = postParams.FormID;
        StartDate = postParams.StartDate;
        EndDate = postParams.EndDate;
        datas.getItems().clear();
        adapter.setItems(datas.getItems());
        adapter.notifyDataSetChanged();
        getShowData(1);
    }

    @Override
    public void onResume() {
        // Reloads from the top on every resume, but not in search mode, not before the list view
        // exists, and not while a pull refresh is running.
        if (!isSearch && lv_data_view != null) {
            if (!lv_data_view.isRefreshing()) {
                getShowData(1);
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Interrupting the poller stops it from posting progress messages once the fragment is
        // gone.
        if (binded) {
            context.unbindService(conn);
        }
        if (progressThread != null) {
            progressThread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops any recording playback when the fragment leaves the foreground.
        UtilTool.pauseRecorderPlay();
        super.onPause();
    }

    /**
     * 上拉加载前的最后一条，加载完成后定位到该条
     */
    private OAMasterEntity currentSeeEntity;

    /**
     * Scrolls the inner list to one row past the given position. For example, position 3 scrolls
     * to row 4.
     */
    @Override
    public void setListSelection(int position) {
        ListView listView = lv_data_view.getRefreshableView();
        listView.smoothScrollToPosition(position + 1);
    }

    /**
     * Scrolls the inner list smoothly by the given pixel distance over 300 ms.
     */
    @Override
    public void setSmollScrollY(int scrollY) {
        lv_data_view.getRefreshableView().smoothScrollBy(scrollY, 300);
    }
}
