/*
 * Shows a paged list of office-workflow forms, refreshes it, and opens the screens for creating
 * new forms. Query settings come from the fragment arguments or from setPostParams. getShowData
 * turns them into a request, and every reply comes back to the main-thread handler as message 2.
 * The handler merges each reply into the list held in datas, caches parsed form definitions, and
 * refreshes the adapter. A bound upload service is polled on a background thread. Its progress
 * returns as message 4, and a finished upload triggers a reload from the top.
 */
package com.selrador.mobile.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.selrador.mobile.R;
import com.selrador.mobile.NewsFeedPublish;
import com.selrador.mobile.activity.sign.SignInActivity;
import com.selrador.mobile.adapter.OADataListAdapter;
import com.selrador.mobile.bean.others.OAMasterData;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.others.ReadPostForm;
import com.selrador.mobile.bean.others.UserModuleDataItems;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.interfaces.ListSelectPositionInterface;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * Handles clicks on the title bar, back button and create button. As the adapter's
 * ListSelectPositionInterface callback, it scrolls the list when the adapter asks.
 */
public class WorkAffairFragment extends Fragment implements View.OnClickListener,
        ListSelectPositionInterface {
    /**
     * Values of mode. The handler reads mode to choose between ending a refresh and ending a
     * load-more, and between replacing the list and appending to it.
     */
    private final static int PULL_DOWN_REFRESH = 1;
    private final static int PULL_UP_LOAD = 2;
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private Activity context;
    private OADataListAdapter adapter;
    private ProgressBar progressBar;
    private Resources res;
    /**
     * Set when a load-more reply brings no items, and cleared by every getShowData(1). While it is
     * set, onLoadMore sends no request.
     */
    private boolean isNoNextPage;
    /**
     * Built in init as parallel arrays of eight entries each, paired by index. For example, index
     * 5 pairs code 2 with the approve label.
     */
    private int[] orderTypes;
    private String[] orderTypeItems;
    private ImageButton back;
    private ImageView img_title_right;
    private SpdTextView tv_title;
    /**
     * Sent as CreateUser in the JSON request. For week-report visits it is also sent as a string
     * argument.
     */
    private int CreateUser;
    /**
     * Never left empty: a missing or empty "cardCode" argument falls back to "@". The week-report
     * request base64-encodes it.
     */
    private String cardCode = "@";
    private String formId;
    private int mode = 1;// 设置下拉刷新为模式1，上拉加载为模式2
    private OAMasterEntity currentSeeEntity;// 上拉加载前的最后一项，加载后用于定位
    private int orderType;
    private RelativeLayout title_rl;
    private ReadPostForm postParams;
    private String EndDate;
    private String StartDate;
    /**
     * Parsed form definitions keyed by FormID, filled by the handler as items arrive. A repeated
     * FormID overwrites its earlier entry.
     */
    private HashMap<String, FormView> formViews;
    private Bundle jumpBundle;
    /**
     * In search mode, neither onCreateView (when postParams are given) nor onResume starts a load.
     * Loading then happens only through setPostParams, refresh or load-more.
     */
    private boolean isSearch;
    /**
     * The merged list that the handler, load-more and onActivityResult all read and change. Its
     * items are passed to the adapter after each change.
     */
    private OAMasterData datas;
    /**
     * Set as soon as bindService is called. onDestroy unbinds only when it is set, and result code
     * 2 uses it to decide whether to bind again.
     */
    private boolean binded;
    private OaUploadService.DownloadBinder binder;
    /**
     * The binder arrives asynchronously after bindService. Polling starts only from here, so
     * listenProgress never runs before binder is assigned through this path.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (OaUploadService.DownloadBinder) service;
            listenProgress();// 立即开始监听，去做更新进度条;
        }
    };
    private View rootView;

    /**
     * Every network reply and every progress update is handled here on the main looper, so list
     * and view changes stay on the UI thread. msg.what selects the case: 1 reload, 2 list page, 3
     * single form, 4 upload progress, 5 field update, 6 all loaded.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            // Replies can arrive after the fragment is detached. Without this check, getString and
            // the view calls below would run without an attached activity.
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case 2:
                    // arg1 carries the reply status, which ViewTool uses to close the pull header
                    // or footer that matches the current mode.
                    if (mode == PULL_DOWN_REFRESH) {
                        ViewTool.refreshEnd(refreshLayout, msg.arg1);
                    } else if (mode == PULL_UP_LOAD) {
                        ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
                    }
                    OAMasterData data = (OAMasterData) msg.obj;
                    if (data != null) {
                        if (data.getItems().size() >= 0) {
                            // Each received item already present in datas (by
                            // OAMasterEntity.equals) is dropped first. A load-more that overlaps
                            // the previous page then does not show duplicates once the new page is
                            // appended.
                            for (int i = 0; i < data.getItems().size(); i++) { //去重复
                                OAMasterEntity eneity = data.getItems().get(i);
                                if (datas.getItems().contains(eneity)) {
                                    datas.getItems().remove(eneity);
                                }

                            }
                            // A refresh replaces the whole list with the received page. A
                            // load-more appends the page to the existing items.
                            switch (mode) {
                                case PULL_DOWN_REFRESH:
                                    datas.setItems(data.getItems());
                                    break;
                                case PULL_UP_LOAD:
                                    datas.getItems().addAll(data.getItems());
                                    // An empty page on load-more marks the end of the list; later
                                    // pull-ups then only show the "all loaded" message (code 6)
                                    // and send no request, until the next load from the top.
                                    if (data.getItems().size() == 0) {
                                        isNoNextPage = true;
                                    }
                                    break;
                            }
                            if (data.getItems().size() >= 0) {
                                for (int i = 0; i < data.getItems().size(); i++) {
                                    OAMasterEntity entity = data.getItems().get(i);
                                    // The first item's FormName becomes the title when the title
                                    // is still empty, or when formId is anything but "0"
                                    // (including null). With formId "0" and a title already set,
                                    // the title is kept.
                                    if (TextUtils.isEmpty(tv_title.getText().toString())
                                            || !"0".equals(formId)) {
                                        if (i == 0) {// 设置标题显示问题
                                            tv_title.setText(entity.FormName);
                                        }
                                    }
                                    if (TextUtils.isEmpty(entity.FormID))
                                        continue;
                                    // Items without FormID are skipped. For the rest, the form
                                    // definition stored locally is looked up and its JSON parsed.
                                    // A FormID with no stored definition adds nothing to
                                    // formViews.
                                    T_OMFL1 t_omfl = UtilTool.getDynamicUIEntityByType(
                                            entity.FormID, 1, 1);//获取表单详细定义的对象

                                    if (t_omfl != null) {

                                        FormView formView = ViewTool
                                                .parseFormViewByJson(t_omfl.EntityData);//解析表单定义对象的json
                                        formViews.put(entity.FormID, formView);//存储表单定义对象
                                    }
                                }
                            }
                            // The definitions are passed to the adapter before the items, so rows
                            // can be laid out from them when the data set change is announced.
                            adapter.setFormViews(formViews);//把解析后的表单定义对象传入adapter
                            adapter.setItems(datas.getItems()); //把表单列表数据传入adapter
                            adapter.notifyDataSetChanged();
                            // After a load-more, jumps back to the item that was last before
                            // loading. If that item was removed during de-duplication, its index
                            // is -1, no jump happens, and currentSeeEntity stays set.
                            if (currentSeeEntity != null) {
                                int currentPosition = datas.getItems().indexOf(
                                        currentSeeEntity);
                                if (currentPosition >= 0) {
                                    listView.setSelection(currentPosition);
                                    currentSeeEntity = null;
                                }
                            }
                        } else {
                            // 如果没有数据提示无权限
                            if ((datas == null || datas.getItems() == null || datas
                                    .getItems().size() == 0)
                                    && orderType != 16) {
                                UtilTool.toastShow(context,
                                        getString(R.string.no_perssion));
                            }
                        }
                    } else {
                        // 如果没有数据提示无权限
                        if ((datas == null || datas.getItems() == null || datas
                                .getItems().size() == 0)
                                && orderType != 16) {
                            UtilTool.toastShow(context,
                                    getString(R.string.no_perssion));
                        }
                    }
                    if (orderType == 1) {
                    }

                    break;
                // Message 1 reloads from the top.
                case 1:
                    getShowData(1);
                    break;
                case 3:
                    // Reply to the by-key request from onActivityResult. One returned form
                    // replaces the row at adapter.clickPosition. An empty result removes that row,
                    // and a non-zero ErrorCode leaves the list untouched.
                    HttpParse.CommentDatas commentDatas = (HttpParse.CommentDatas) msg.obj;
                    if (commentDatas != null && commentDatas.ErrorCode == 0) {
                        if (commentDatas.getItems().size() > 0) {
                            datas.getItems().set(adapter.clickPosition,
                                    commentDatas.getItems().get(0));
                        } else {
                            datas.getItems().remove(adapter.clickPosition);
                        }
                        adapter.notifyDataSetChanged();

                    }
                    break;
                // Sent every 400 ms by the polling thread in listenProgress. Once the service
                // reports the commit finished, the bar is hidden and reset, the task is cancelled,
                // which ends the polling loop, and the list reloads so the new form appears.
                case 4:
                    int progress = msg.arg1;// 从消息中获取已经更新的值，从而更新ProgressBar;
                    progressBar.setProgress(progress);
                    if (binder.isFinishCommit) {
                        progressBar.setVisibility(View.GONE);
                        progressBar.setProgress(0);// 将进度值设为0;
                        binder.cancel();// 提交完成，取消任务;

                        getShowData(1);
                    }
                    break;
                case 5:// 更新已有表单的点赞、点评等数据
                    // Only existing objects found by indexOf are changed, and only the listed
                    // fields are copied: key-node replies, praise and reply counts, update time,
                    // score, status and Report2. Object identity and every other field stay as
                    // they were, and forms not already in the list are ignored.
                    OAMasterData updateData = (OAMasterData) msg.obj;
                    if (updateData != null && updateData.ErrorCode == 0
                            && updateData.getItems().size() > 0) {
                        // 遍历这些返回的表单，将可能是关键结点的值替换掉原有的数据
                        for (int i = 0; i < updateData.getItems().size(); i++) {
                            OAMasterEntity entity = updateData.getItems().get(i);
                            List<OAMasterEntity> allData = datas.getItems();
                            int position = allData.indexOf(entity);
                            if (position != -1) {
                                OAMasterEntity entityOld = allData.get(position);
                                if (entity.equals(entityOld)) {
                                    entityOld.setKeyNodeReplys(entity
                                            .getKeyNodeReplys());
                                    entityOld.PraiseCount = entity.PraiseCount;
                                    entityOld.ReplyCount = entity.ReplyCount;
                                    entityOld.UpdateTime = entity.UpdateTime;
                                    entityOld.Score = entity.Score;
                                    entityOld.Status = entity.Status;
                                    entityOld.Report2 = entity.Report2;
                                }
                            }

                        }
                        adapter.setItems(datas.getItems());
                        adapter.notifyDataSetChanged();
                    }

                    break;
                // Sent by onLoadMore when isNoNextPage is set. It closes the footer with status
                // 200 and shows the all-loaded toast.
                case 6:// 已加载全部提示
                    ViewTool.loadMoreEnd(refreshLayout, 200);
                    UtilTool.toastShow(context,
                            context.getString(R.string.load_all_finish));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Read from the "isVisitWeekReport" argument. When set, sendPost calls the week-report link
     * instead of the general form query.
     */
    private  boolean isVisitWeekReport;

    /**
     * 创建实例
     */
    public static WorkAffairFragment getInstance(Bundle bundle) {
        // Any arguments go in through setArguments, so they survive re-creation. onCreate reads
        // them back as jumpBundle.
        WorkAffairFragment wf = new WorkAffairFragment();
        wf.setArguments(bundle);
        return wf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // context must be set before init, because init binds the upload service and builds the
        // adapter with it.
        context = getActivity();
        init();
        jumpBundle = getArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned again on later calls. Views, listeners and the
        // first load are therefore set up only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_work_single, container,
                    false);
            findViewById();
            // With no arguments, the list loads at once with default settings: orderType 0,
            // cardCode "@", and empty form and date fields.
            if (jumpBundle == null) {
                getShowData(1);
            } else {
                back.setVisibility(View.VISIBLE);
                tv_title.setClickable(false);
                // Everything that the request and setTitle depend on is read from the arguments
                // before any load starts.
                cardCode = jumpBundle.getString("cardCode");
                if (TextUtils.isEmpty(cardCode))
                    cardCode = "@";
                isVisitWeekReport = jumpBundle.getBoolean("isVisitWeekReport");
                orderType = jumpBundle.getInt("orderType");
                setTitle();
                CreateUser = jumpBundle.getInt("createUser");
                StartDate = jumpBundle.getString("StartDate");
                EndDate = jumpBundle.getString("EndDate");
                formId = jumpBundle.getString("form_id");
                postParams = (ReadPostForm) jumpBundle
                        .getSerializable("postParams");
                if (jumpBundle.getBoolean("isMsgJumpIn")) {//消息跳转进来显示创建按钮
                    img_title_right.setVisibility(View.VISIBLE);
                }

                isSearch = jumpBundle.getBoolean("isSearch");
                // Without postParams, a fresh query object is used and loading starts at once.
                // With postParams, the title bar is hidden and, outside search mode, setPostParams
                // copies their settings and reloads.
                if (postParams == null) {
                    postParams = new ReadPostForm();
                    getShowData(1);
                } else {
                    title_rl.setVisibility(View.GONE);
                        if (!isSearch) {
                            setPostParams(postParams);//统一处理
                        }
                }
            }
        }
        ViewTool.isRemoveFragmentView(rootView);
        return rootView;
    }

    private void findViewById() {
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        initTitle();
        initRefreshLayout();
        showListView();
    }

    private void initTitle() {
        back = (ImageButton) rootView.findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_title = (SpdTextView) rootView.findViewById(R.id.tv_title);
        title_rl = (RelativeLayout) rootView.findViewById(R.id.title_rl);
        title_rl.setOnClickListener(this);
        img_title_right = (ImageView) rootView.findViewById(R.id.img_title_right);
        img_title_right.setOnClickListener(this);
    }

    /**
     * orderType values without a case leave the title as it is. The handler may later fill it from
     * the first item's FormName.
     */
    private void setTitle() {
        // 设置标题内容
        switch (orderType) {
            case 11:
                tv_title.setText(getString(R.string.share));
                break;
            case 12:
                tv_title.setText(getString(R.string.todaylog));
                break;
            case 13:
            case 14:
                tv_title.setText(getString(R.string.workbench_agenda));
                break;
            case 6:
                tv_title.setText(getString(R.string.command));
                break;
            case 2:
                tv_title.setText(getString(R.string.approve));
                break;
            case 15:
                tv_title.setText(getString(R.string.sigin_record_sigin));
                break;
            default:
                break;
        }
    }

    private void initRefreshLayout() {
        refreshLayout = (PullToRefreshLayout) rootView
                .findViewById(R.id.refresh_view);// 刷新
        // A pull-down sets refresh mode and clears the position to restore. A pull-up sends a
        // load-more only while isNoNextPage is false.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                mode = PULL_DOWN_REFRESH;// 设置current为下拉刷新（1）
                getShowData(1);
                currentSeeEntity = null;
            }

            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {// 上拉加载方法
                mode = PULL_UP_LOAD;// 设置模式2，（上拉加载）
                if (!isNoNextPage) { // 没有后一页（false时有后一页,true时没有）
                    getShowData(0);
                    // The current last item is remembered so that the handler can select it again
                    // once the appended page has been merged.
                    int size = datas.getItems().size();
                    if (size > 0) {
                        currentSeeEntity = datas.getItems().get(size - 1);
                    }
                } else {
                    handler.sendEmptyMessage(6);
                }
            }
        });
        listView = (PullableListView) rootView
                .findViewById(R.id.content_view);
        listView.setDividerHeight(0);
        // Divider height 0 together with a transparent divider drawable means no lines are drawn
        // between rows.
        listView.setDivider(new ColorDrawable(0));
        listView.setIsCanLoad(true);
    }

    protected void showListView() {
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    protected void sendPost(String params) {
        // The general query posts the JSON from getPostParam. The week-report query sends form id,
        // creator, date range and encoded cardCode as separate arguments, so RefDate and SlideDown
        // are not sent. Both replies return as message 2.
        if (!isVisitWeekReport)
            HttpClient.HttpType(handler, 2, ReqParam.oaGetAPI, params);
        else
            HttpClient.HttpType(handler, 2, ReqParam.weekReportLink,
                    formId, String.valueOf(CreateUser), StartDate, EndDate, UtilTool.base64String(cardCode));
    }

    // 初始化数据
    private void init() {
        // Runs from onCreate, before any view exists, so datas, formViews, postParams and adapter
        // are never null once the view is built.
        formViews = new HashMap<String, FormView>();
        postParams = new ReadPostForm();
        Intent intent = new Intent(context, OaUploadService.class);
        // BIND_AUTO_CREATE starts the service if needed. conn receives the binder and starts
        // progress polling.
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);// 绑定服务
        binded = true;
        orderTypes = new int[]{0, 11, 12, 13, 14, 2, 6, 1};
        res = getResources();
        datas = new OAMasterData();
        adapter = new OADataListAdapter(context, null, this);
        adapter.setListSelectPosition(this);// 把接口传入看是否要选择某个位置
        orderTypeItems = new String[]{res.getString(R.string.all),
                res.getString(R.string.share),
                res.getString(R.string.todaylog),
                res.getString(R.string.weekplan),
                res.getString(R.string.monthplan),
                res.getString(R.string.approve),
                res.getString(R.string.command),
                res.getString(R.string.warning)};
    }

    /**
     * 加载数据，sileDown为0时从已有的最后一项之后继续加载
     */
    public void getShowData(int sileDown) {
        // A load from the top sends this fixed minimal timestamp as RefDate. A load-more sends the
        // CreateDate of the last loaded item instead.
        String time = "0001-01-01T00:00:00+08:00";
        if (sileDown == 1) {
            mode = PULL_DOWN_REFRESH;
            isNoNextPage = false;
        }
        // Only a load-more (sileDown 0) with items already loaded uses the last item's date. For
        // example, with 20 items it sends item 19's CreateDate.
        if (datas != null && datas.getItems() != null
                && datas.getItems().size() > 0 && sileDown == 0) {
            time = datas.getItems().get(datas.getItems().size() - 1).CreateDate;
        }
        String params = getPostParam(time, sileDown);
        sendPost(params);
    }

    private void listenProgress() {
        // Polling runs off the UI thread. Every view change goes through message 4 on the
        // main-thread handler.
        new Thread() {
            @Override
            public void run() {
                // 循环读取上传进度;
                while (!binder.isCancelled() && binder.getProgress() <= 100) {
                    int progress = binder.getProgress();
                    Message msg = handler.obtainMessage();// 获取一个Message;
                    msg.what = 4;
                    msg.arg1 = progress;
                    handler.sendMessage(msg);
                    try {
                        Thread.sleep(400);// 每隔400毫秒去查看一次进度
                        // When a cancel is seen right after the sleep, a final 100 is posted so
                        // the bar shows completion before the loop ends.
                        if (binder.isCancelled()) {
                            msg = handler.obtainMessage();// 获取一个Message;
                            msg.what = 4;
                            msg.arg1 = 100;
                            handler.sendMessage(msg);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    public ReadPostForm getPostParams() {
        return postParams;
    }

    /**
     * 设置postParams改变查询条件
     */
    public void setPostParams(ReadPostForm postParams) {
        // Copies the query fields into this fragment's own fields, because getPostParam writes
        // these fields back into postParams on every request.
        CreateUser = postParams.CreateUser;
        this.postParams = postParams;
        orderType = postParams.OrderType;
        formId = postParams.FormID;
        StartDate = postParams.StartDate;
        EndDate = postParams.EndDate;
        // The old list is cleared and shown empty before the new query's first page arrives.
        datas.getItems().clear();
        adapter.setItems(datas.getItems());
        adapter.notifyDataSetChanged();
        getShowData(1);
    }

    private String getPostParam(String RefDate, int SlideDown) {

        // The shared postParams object is changed in place on each request. The object returned by
        // getPostParams, or passed to setPostParams, therefore shows the latest RefDate and
        // SlideDown.
        postParams.RefDate = RefDate;

        postParams.SlideDown = SlideDown;
        postParams.OrderType = orderType;
        postParams.FormID = formId;
        postParams.CreateUser = CreateUser;
        postParams.StartDate = StartDate;
        postParams.EndDate = EndDate;
        Gson gson = new Gson();
        return gson.toJson(postParams);
    }

    /**
     * 跳转到创建oa表单界面
     */
    private void createOAForm() {
        // orderType 15 opens SignInActivity. Every other type goes to the design screen or the
        // publish screen, depending on the form id.
        if (orderType == 15) {
            Intent intent = new Intent(context, SignInActivity.class);
            startActivity(intent);
        } else {
            int tempFormID = 0;
            // An empty formId counts as 0. A formId that is not an integer makes Integer.valueOf
            // throw NumberFormatException.
            if (!TextUtils.isEmpty(formId)) {
                tempFormID = Integer.valueOf(formId);
            }
            // Only orderType 11 with an id below -500 or above 0 opens the design screen. For
            // example, "-600" or "5" go there, while "0", "-2" or "-100" go to the publish screen.
            // A matching module code is added only when the local tables have one.
            if (orderType == 11 && (tempFormID < -500 || tempFormID > 0)) {
                Intent intent = new Intent(context,
                        OADesignCreateOrDetailActivity.class);
                intent.putExtra("form_id", String.valueOf(tempFormID));
                T_OMFL t = DbUtils
                        .queryT_OMFL_GetCode(formId, 1);
                if (t != null) {
                    UserModuleDataItems moduleBean = DbUserUtils
                            .getUserModuleByProjectID(t.Code);
                    if (moduleBean != null) {
                        intent.putExtra("ModuleCode", moduleBean.ModuleCode);
                    }
                }
                startActivity(intent);
            } else {
                // 跳转到选择表单界面
                Intent intent = new Intent(context, NewsFeedPublish.class);
                intent.putExtra("EDIT_TYPE", 2);
                // orderType 2 always sends form id "29011". Any other type sends the parsed id,
                // which is 0 when formId is empty.
                if (orderType == 2) {
                    intent.putExtra("form_id", "29011");
                } else {
                    intent.putExtra("form_id", String.valueOf(tempFormID));
                }
                intent.putExtra("preStringTitle", tv_title.getText().toString());
                intent.putExtra("orderType", orderType);
                // For form id -2, the current user's leader is filled in as the default range and
                // copy recipient. Nothing is added when the user or leader cannot be found
                // locally.
                if (tempFormID == -2) {
                    // 设置相关上级默认通知
                    T_OUSI curUser = DbUserUtils.getUserByUserSign(Company.getInstance().userSign);
                    if (curUser != null) {
                        T_OUSI leader = DbUserUtils.getUserByUserSign(curUser.Leader);
                        if (leader != null) {
                            ArrayList<String> ccUsers = new ArrayList<>();
                            intent.putExtra("RangeDesc", leader.UserName);
                            // The copy list holds the leader's name with an "@" prefix. For
                            // example, UserName "Lee" gives "@Lee".
                            ccUsers.add("@" + leader.UserName);
                            intent.putExtra("extraUser", leader);
                            intent.putExtra("CCUser", ccUsers);
                        }
                    }

                }
                // Request code 1. The reply reaches onActivityResult, where result codes 1 and 2
                // refresh the clicked row or start the upload.
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the title bar jumps back to the first row.
            case R.id.title_rl:
                if(listView!=null){
                    listView.setSelection(0);
                }

                break;
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.img_title_right:
                createOAForm();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Each resume reloads from the top, except in search mode.
        if (!isSearch) {//搜索界面不能onResume()
            getShowData(1);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unbinds only when bindService was called.
        if (binded) {
            context.unbindService(conn);
        }
        if (adapter != null) {// 解绑广播器
            adapter.unRegisterReceiver();
        }
        super.onDestroy();
    }

    // 离开前台时停止播放
    @Override
    public void onPause() {
        // Any playback running through UtilTool is paused when the fragment leaves the foreground.
        UtilTool.pauseRecorderPlay();

        super.onPause();
    }

    /**
     * 让列表显示某个item到第一位
     */
    @Override
    public void setListSelection(int position) {
        // The adapter asks for a row, and the list scrolls to the next index. For example,
        // position 3 scrolls to index 4.
        listView.smoothScrollToPosition(position + 1);
    }

    @Override
    public void setSmollScrollY(int y) {
        // Scrolls by y pixels over 300 ms.
        listView.smoothScrollBy(y, 300);
    }

    /**
     * 带点赞，点评本地同步
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes are handled first, then request codes. The early returns in cases 1 and 2
        // skip the request-code handling and the super call.
        switch (resultCode) {
            case 1:
                // Result 1 re-fetches the form at adapter.clickPosition using its DocEntry, its
                // OrderType and the returned flow_id, which is 0 when absent. The reply is merged
                // as message 3.
                int flowId = 0;
                if (data != null) {
                    flowId = data.getIntExtra("flow_id", 0);
                }
                // 更新本地对应表单的数据
                if (adapter != null && adapter.getItems() != null
                        && adapter.getItems().get(adapter.clickPosition) != null) {
                    // 根据id重新获取该表单
                    HttpClient.HttpType(
                            handler,
                            3,
                            ReqParam.oaGetByKey,
                            String.valueOf(adapter.getItems()
                                    .get(adapter.clickPosition).DocEntry),
                            String.valueOf(adapter.getItems()
                                    .get(adapter.clickPosition).OrderType),
                            String.valueOf(flowId));
                } else {
                    return;
                }
                break;
            case 2:
                // Result 2 means a form is waiting to upload. The progress bar is shown before the
                // task starts, or before the service binds again.
                progressBar.setVisibility(View.VISIBLE);
                // When already connected, the upload starts at once and a new poller is started.
                // Otherwise, binding again leads to onServiceConnected, which starts polling.
                if (binded && binder != null) {
                    binder.start();// 启动任务
                    listenProgress();// 监听进度
                    return;
                } else {
                    Intent intent = new Intent(context, OaUploadService.class);
                    context.bindService(intent, conn, Context.BIND_AUTO_CREATE);// 绑定服务
                    binded = true;
                }
                break;
            default:
                break;
        }
        // Request 105 returns chosen users, whose names are passed to the adapter. Without data
        // nothing happens, and a missing callback_result would make getResultUserNameList throw.
        switch (requestCode) {
            case 105:
                if (data != null) {
                    CommonSelectedResult result = (CommonSelectedResult) data.getSerializableExtra("callback_result");
                    if (adapter != null) {
                        adapter.setActUserList(result.getResultUserNameList());
                    }
                }
                break;
        }
        // Reached only when no early return was taken above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
