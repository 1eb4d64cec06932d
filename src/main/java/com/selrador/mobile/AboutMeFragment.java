/*
 * Fragment that shows two kinds of server lists, OA records and comment records, in one
 * pull-to-refresh list, switching between them by a top section (position 0 to 5) and a two-way
 * sub tab (index). Each section and tab pair maps to a request type and to a cached slot in one of
 * two six-slot holder lists. Requests go out through HttpClient with this fragment's handler,
 * whose codes 1, 2, 5 and 10 merge OA pages, merge comment pages, patch changed OA rows and react
 * to upload progress. A pull down asks for the newest page, and a pull up sends the oldest shown
 * timestamp to page further back, then scrolls back near the old end. The fragment also binds an
 * upload service, polls it on a background thread, and reloads the current tab when the refresh
 * broadcast arrives.
 */
package com.selrador.mobile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selrador.mobile.adapter.AboutMeCommentAdapter;
import com.selrador.mobile.adapter.OADataListAdapter;
import com.selrador.mobile.bean.others.CommentForAboutMe;
import com.selrador.mobile.bean.others.OAComparator;
import com.selrador.mobile.bean.others.OAMasterData;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.OARefreshItem;
import com.selrador.mobile.bean.OARefreshPostParams;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.interfaces.ListSelectPositionInterface;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshBase.Mode;
import com.selrador.mobile.refresh.library.PullToRefreshBase.OnRefreshListener;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.service.OaUploadService.DownloadBinder;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class AboutMeFragment extends Fragment implements OnClickListener, ListSelectPositionInterface {

    /**
     * Broadcast action registered in onCreate; any broadcast carrying it makes
     * NotifiRefreshReceiver empty the shown lists and reload the current section and tab.
     */
    public static final String refreshAction = "com.selrador.aboutMe.refresh";

    View view;
    LinearLayout submenu_linear;// 子菜单条布局
    LinearLayout listView_linear;
    PullToRefreshListView lv_data_view;
    public int lv_current_selection;

    SpdTextView sub_menu_first, sub_menu_second, tv_num_0;// 子菜单标题
    RelativeLayout title_rl;
    SpdTextView tv_title;// 标题
    private ImageView image;

    /**
     * Selected top section, 0 to 5; together with index it decides which request type is sent and
     * which holder slot in oaMasterDatas or commentsForAbout is read and written.
     */
    private int position;// 头部图标Id
    /**
     * Selected sub tab, 0 for the first and 1 for the second; imageStartAnimation reads it as the
     * indicator's start and then overwrites it with the tapped tab.
     */
    private int index = 0;// 选项卡状态
    private int width;// 滚动条宽度
    private int moveX;// 动画位移位置

    /**
     * Eight labels: entries 0 to 3 are the first sub tab for sections 1 to 4 (read as position -
     * 1), and entries 4 to 7 are the second sub tab (read as position + 3).
     */
    private String[] submenu_texts;// 子菜单内容

    /**
     * Set by a pull-up load; the next showOAListView or showCommentListView call clears it after
     * restoring the scroll row.
     */
    boolean isPullFromEnd;

    /**
     * Values of the orderType argument read in onCreateView; each one picks a starting section,
     * sub tab and title.
     */
    public static final int MY_FOCUS = 0;
    public static final int COMMENT_ME = 1;
    public static final int RECEIVE_PRAISE = 2;
    public static final int MY_JOB = 3;
    public static final int NEED_ME_REPLAY = 4;
    public static final int ACT_ME = 5;
    public static final int MY_SEND_PRAISE = 6;
    /**
     * Six comment holders; slots 0 to 3 are used, picked by calculateCommentPosition.
     */
    List<HttpParse.CommentForAboutEntity> commentsForAbout;

    OADataListAdapter oaListAdapter;
    AboutMeCommentAdapter commentAdapter;

    /**
     * Six OA holders; slots 0 to 4 are used, picked by oAPositionCaculate.
     */
    List<OAMasterData> oaMasterDatas;
    /**
     * Adapter row counts taken just before a pull-up load, used afterwards as the row to scroll
     * back to.
     */
    int oaCount;
    int commentCount;
    private Activity context;
    private boolean binded;
    private DownloadBinder binder;
    private Resources res;
    NotifiRefreshReceiver refreshReceiver;
    Bundle jumpBundle;
    /**
     * Parsed form layouts keyed by FormID, filled as OA pages arrive and handed to oaListAdapter
     * each time the OA list is shown.
     */
    private HashMap<String, FormView> formViews;
    /**
     * Only stores the binder when the service connects; onServiceDisconnected leaves the old
     * binder in place.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (DownloadBinder) service;
        }
    };

    /**
     * Registers the refresh receiver and binds the upload service through init; onDestroy undoes
     * both, so the two must stay paired. The arguments kept here decide in onCreateView whether to
     * open on the default comment list or on a requested section.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.I("Halden", "AboutMeFragment - onCreate()");
        super.onCreate(savedInstanceState);
        context = getActivity();
        jumpBundle = getArguments();

        refreshReceiver = new NotifiRefreshReceiver();
        IntentFilter refreshFilter = new IntentFilter(refreshAction);
        context.registerReceiver(refreshReceiver, refreshFilter);

        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Dispatches on the result code, not the request code. Code 2 starts the bound upload and
        // its progress polling, but only after onServiceConnected has supplied the binder; code
        // 105 passes the returned list of @ users to the OA adapter.
        switch (resultCode) {
            case 2:
                if (binded && binder != null) {
                    binder.start();
                    listenProgress();
                }
                break;

            case 105:
                // 获取@列表返回
                ArrayList<String> actList = data.getStringArrayListExtra("atScopeListStr");
                if (oaListAdapter != null) oaListAdapter.setActUserList(actList);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        // 停止播放
        UtilTool.pauseRecorderPlay();
        super.onPause();
    }

    /**
     * 监听任务完成度
     */
    private void listenProgress() {
        // Polls the binder without pausing on a new thread; each time the commit is finished it
        // posts message 10 with the progress in arg1, and handler case 10 cancels the binder,
        // which ends this loop. The loop also ends once progress goes past 100.
        new Thread() {
            public void run() {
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

        }.start();

    }

    @Override
    public void onResume() {
        if (lv_data_view != null) {
            lv_data_view.isRefreshing();
        }
        super.onResume();
    }

    /**
     * Must run before onCreateView: it creates the holders, labels and both adapters that the view
     * setup and the first request use.
     */
    private void init() {

        formViews =  new HashMap<>();
        // 绑定服务
        Intent intent = new Intent(context, OaUploadService.class);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        // The flag is set right after the bind request, so `binder` may still be null until
        // onServiceConnected runs. onActivityResult case 2 starts the upload only once it is set.
        binded = true;

        // 初始化数据容器
        oaMasterDatas = new LinkedList<>();
        // Pre-filling six empty holders lets any slot number from the position helpers be looked
        // up before a reply arrives; the handler later fills their item lists.
        for (int i = 0; i < 6; i++) {
            oaMasterDatas.add(new OAMasterData());
        }
        commentsForAbout = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            commentsForAbout.add(new HttpParse.CommentForAboutEntity());
        }

        res = getResources();
        // 初始化子菜单内容
        submenu_texts = new String[] {
                "@" + res.getString(R.string.act_my_job),
                res.getString(R.string.my_attention_job),
                res.getString(R.string.comming_job),
                res.getString(R.string.need_me_replay),
                "@" + res.getString(R.string.act_my_comment),
                res.getString(R.string.my_attention_comment),
                res.getString(R.string.i_send_job),
                res.getString(R.string.i_receive_praise)
        };

        // Both adapters start without data; showOAListView and showCommentListView give them lists
        // later. The fragment is also the OA adapter's scroll callback through setListSelection
        // and setSmollScrollY.
        oaListAdapter = new OADataListAdapter(context, null, this);
        oaListAdapter.setListSelectPosition(this);
        // 初始化评论适配器
        commentAdapter = new AboutMeCommentAdapter(context, null, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.I("Halden", "AboutMeFragment - onCreateView()");

        // The inflated view is kept in the field, so a later onCreateView reuses it without
        // repeating the first request.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_about_me2, container, false);
            findViewById(view);

            // Without arguments position stays 0, so the first request is the same comment request
            // (type 1, pull down, default timestamp) that getShowData sends for section 0.
            if (jumpBundle == null) {
                // 正常跳转
                sendGetCommentData(2, 1, 1, "0001-01-01T00:00:00+08:00");
            } else {
                // 带参跳转
                int orderType = jumpBundle.getInt("orderType");
                // Stored in the field so sendGetData and sendGetCommentData send it with every
                // later request; without arguments it stays 0.
                createUser = jumpBundle.getInt("createUser");
                int count = jumpBundle.getInt("count");
                title_rl.setVisibility(View.VISIBLE);
                String title = "";
                // Values 0 to 7 go through the switch; 7 matches no case, so position and index
                // keep their defaults.
                if (orderType < 8) {
                    switch (orderType) {
                        case MY_FOCUS: // 我关注的
                            position = 2;
                            index = 0;
                            submenu_linear.setVisibility(View.VISIBLE);
                            title = getResources().getString(R.string.my_attention);
                            break;
                        case COMMENT_ME: // 回复我的消息
                            position = 0;
                            index = 0;
                            tv_title.setText(res.getString(R.string.comment_back));
                            title = getResources().getString(R.string.reply_me);
                            break;
                        case RECEIVE_PRAISE: // 赞我的
                            position = 4;
                            index = 1;
                            title = getResources().getString(R.string.praise_me);
                            break;
                        case MY_JOB: // 我发起的消息
                            position = 3;
                            index = 0;
                            submenu_linear.setVisibility(View.VISIBLE);
                            title = getResources().getString(R.string.my_work);
                            break;
                        case NEED_ME_REPLAY: // 需要我审核的消息
                            position = 4;
                            index = 0;
                            title = getResources().getString(R.string.need_receipt);
                            break;
                        case ACT_ME: // 部分回复@我的
                            position = 1;
                            index = 0;
                            submenu_linear.setVisibility(View.VISIBLE);
                            title = getResources().getString(R.string.at_me);
                            break;
                        case MY_SEND_PRAISE: // 我发出的评论
                            position = 5;
                            index = 0;
                            title = getResources().getString(R.string.my_reply_comment);
                            break;
                    }
                    // Labels come from submenu_texts[position - 1] and [position + 3]. For
                    // position 2 that is entries 1 and 5; for position 5 the second index would be
                    // 8, past the eight labels, so the guard leaves that label unset. Section 0
                    // sets no labels.
                    if (position > 0) {
                        if (submenu_texts.length > position - 1) sub_menu_first.setText(submenu_texts[position - 1]);
                        if (submenu_texts.length > position + 3) sub_menu_second.setText(submenu_texts[position + 3]);
                        if (count > 0) tv_num_0.setText(String.valueOf(count));
                    }
                } else {
                    // Only 8 and 10 are handled here; 9 or anything above 10 leaves position 0 and
                    // an empty title.
                    if (orderType == 8) {   // 回复我的
                        position = 0;
                        title = res.getString(R.string.comment_back);
                    } else if (orderType == 10) {   // 我的赞
                        position = 4;
                        index = 1;
                        title = res.getString(R.string.praise);
                    }
                }
                tv_title.setText(title);
                // Loads the chosen section as a pull down; getShowData picks the request from the
                // position and index set above.
                getShowData(1);
            }
        }
        ViewTool.isRemoveFragmentView(view);
        return view;
    }

    private void findViewById(View view) {
        tv_num_0 = (SpdTextView) view.findViewById(R.id.tv_num_0);
        title_rl = (RelativeLayout) view.findViewById(R.id.title_rl);
        tv_title = (SpdTextView) view.findViewById(R.id.tv_title);
        lv_data_view = (PullToRefreshListView) view.findViewById(R.id.lv_data_view);

        // Tapping the title bar jumps the list back to its first row.
        title_rl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (lv_data_view != null)
                    lv_data_view.getRefreshableView().setSelection(0);
            }
        });

        // Rows are turned into data indexes by subtracting one, the reverse of the + 1 added in
        // setListSelection.
        lv_data_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Section 0, and the second sub tab of any section except 3, show comment rows and
                // open the menu dialog; section 3 and every other first sub tab show OA rows and
                // open the detail screen.
                switch (AboutMeFragment.this.position) {   // oa和评论item点击的时候判断应该打开的界面，评论二级菜单是回复我的情况下跳转到评论界面
                    case 0: // 顶部消息菜单，弹出选择菜单
                        showMyDialog(position - 1);
                        break;
                    default:
                        if (AboutMeFragment.this.position == 3) // 我发起的，直接打开单据详情
                            toOaDetail(position - 1);
                        else {
                            if (AboutMeFragment.this.index == 1) {   // 点击回复或者评论本人发出的评论 用弹窗
                                showMyDialog(position - 1);
                            } else {
                                toOaDetail(position - 1);
                            }
                        }
                        break;
                }
            }
        });

        lv_data_view.setOnRefreshListener(new OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull down reloads the newest data; a pull up first records the current row
                // counts so the show methods can scroll back to them, then asks for older data
                // with sliderDown 0.
                Mode mCurrentMode = refreshView.getCurrentMode();
                switch (mCurrentMode) {
                    case PULL_FROM_START:   // 下拉刷新
                        getShowData(1);
                        break;
                    case PULL_FROM_END: // 上拉加载更多
                        isPullFromEnd = true;
                        if (oaListAdapter != null)
                            oaCount = oaListAdapter.getCount();
                        if (commentAdapter != null)
                            commentCount = commentAdapter.getCount();
                        getShowData(0);
                        break;
                }
            }
        });

        // The comment adapter is attached first because the default start is the section 0 comment
        // list.
        lv_data_view.setAdapter(commentAdapter);

        submenu_linear = (LinearLayout) view.findViewById(R.id.submenu_linear);
        image = (ImageView) view.findViewById(R.id.iamge);

        sub_menu_first = (SpdTextView) view.findViewById(R.id.sub_menu_first);
        sub_menu_second = (SpdTextView) view.findViewById(R.id.sub_menu_second);

        sub_menu_first.setOnClickListener(subMenuClickListener);
        sub_menu_second.setOnClickListener(subMenuClickListener);

        int screenW = UtilTool.screenWidth(context);  // 获取分辨率宽度

        width = BitmapFactory.decodeResource(getResources(), R.drawable.mm).getWidth();// 获取图片宽度
        // Centres the indicator within half the screen: with a 1080-pixel screen and a 60-pixel
        // image, moveX = (540 - 60) / 2 = 240.
        moveX = (screenW / 2 - width) / 2;// 计算初始位置

        Matrix matrix = new Matrix();
        matrix.postTranslate(moveX, 0);
        image.setImageMatrix(matrix);// 自定义 ImageView 的中心位置
    }

    /**
     * 获取数据
     * @param slidedownDown
     */
    protected void getShowData(int slidedownDown) {
        // Maps the current section and sub tab to a request type and holder slot; the slot used
        // here must match what oAPositionCaculate or calculateCommentPosition returns, because the
        // reply handler stores into that slot. For example section 2 with sub tab 1 sends comment
        // type 3 and reads slot 2. slidedownDown is 1 for a pull down and 0 for a pull up.
        int optType = 0;
        switch (position) {
            case 0:
                optType = 1;
                pullToRefreshCommentData(slidedownDown, optType, 0);

                break;
            case 1:
                if (index == 0) {
                    optType = 2;
                    pullToRefreshOaData(slidedownDown, optType, 0);
                } else {
                    optType = 4;
                    pullToRefreshCommentData(slidedownDown, optType, 1);
                }
                break;
            case 2:
                if (index == 0) {
                    optType = 1;
                    pullToRefreshOaData(slidedownDown, optType, 1);
                } else {
                    optType = 3;
                    pullToRefreshCommentData(slidedownDown, optType, 2);
                }
                break;
            case 3:
                if (index == 0) {
                    optType = 3;
                    pullToRefreshOaData(slidedownDown, optType, 2);
                } else {
                    optType = 4;
                    pullToRefreshOaData(slidedownDown, optType, 3);
                }
                break;
            case 4:
                if (index == 0) {
                    optType = 5;
                    pullToRefreshOaData(slidedownDown, optType, 4);
                } else {
                    optType = 2;
                    pullToRefreshCommentData(slidedownDown, optType, 3);
                }
                break;
            case 5:
            optType = 6;
            pullToRefreshOaData(slidedownDown, optType, 4);

            break;
        }
    }

    /**
     * Picks the paging timestamp from the slot's items: the first item's ReplyDate for a pull
     * down, the last item's for a pull up; a null or empty list keeps the default timestamp, which
     * asks for the first page.
     */
    private void pullToRefreshCommentData(int slidedownDown, int optType, int tempPosition) {
        String date = "0001-01-01T00:00:00+08:00";
        if (commentsForAbout.get(tempPosition).getItems() != null && commentsForAbout.get(tempPosition).getItems().size() > 0) {
            if (slidedownDown == 1) {
                date = commentsForAbout.get(tempPosition).getItems().get(0).ReplyDate;
            } else {
                date = commentsForAbout.get(tempPosition).getItems().get(commentsForAbout.get(tempPosition).getItems().size() - 1).ReplyDate;
            }
            // Every space in the stored timestamp becomes a plus sign before it is sent as a
            // request parameter.
            date = date.replaceAll(" ", "+");
        }
        sendGetCommentData(2, optType, slidedownDown, date);
    }

    /**
     * 打开单据详情
     *
     * @param itemPosition
     */
    private void toOaDetail(int itemPosition) {
        Intent intent = new Intent(context, WorkItemDetail.class);
        // Reads the item from the OA slot of the current section and tab, so itemPosition must
        // index the list that is currently shown.
        int tempPosition = oAPositionCaculate();
        intent.putExtra("docEntry", oaMasterDatas.get(tempPosition).getItems().get(itemPosition).DocEntry);
        intent.putExtra("orderType", oaMasterDatas.get(tempPosition).getItems().get(itemPosition).OrderType);
        startActivity(intent);
    }

    /**
     * 获取数据
     *
     * @param slidedownDown
     * @param optType
     */
    private void pullToRefreshOaData(int slidedownDown, int optType, int tempPosition) {
        // A pull down always sends the default timestamp, even when items exist, so the newest
        // page is fetched and handler case 1 then replaces the slot; only a pull up uses the last
        // item's CreateDate.
        String date = "0001-01-01T00:00:00+08:00";
        List<OAMasterEntity> tempDatas = oaMasterDatas.get(tempPosition).getItems();
        if (tempDatas != null && tempDatas.size() > 0) {
            if (slidedownDown == 1) {   // 下拉刷新
                date = "0001-01-01T00:00:00+08:00";
            } else {
                date = tempDatas.get(tempDatas.size() - 1).CreateDate;
            }
            date = date.replaceAll(" ", "+");
        }

        sendGetData(1, optType, slidedownDown, date);
    }

    /**
     * 顶部导航动画
     */
    private void imageStartAnimation(int clickPosition) {
        // x is one tab's width: two margins plus the image, which is half the screen. With moveX
        // 240 and width 60, x is 540, so moving from tab 0 to tab 1 slides the indicator from 0 to
        // 540 pixels.
        int x = moveX * 2 + width;
        Animation animation = new TranslateAnimation(index * x,
                x * clickPosition, 0, 0);
        // Setting index here is what switches the sub tab seen by getShowData, the item click
        // handler and oAPositionCaculate.
        index = clickPosition;
        animation.setFillAfter(true);// True:图片停在动画结束位置
        animation.setDuration(300);
        image.startAnimation(animation);
    }

    /**
     * 获取已更新的数据
     */
    protected void getRefreshData() {

        // 条目不为空，才刷新操作
        int tempPosition = oAPositionCaculate();
        // Expects an OA section, since oAPositionCaculate gives -1 for section 0.
        if (oaMasterDatas.get(tempPosition).getItems().size() > 0) {
            OARefreshPostParams refreshParams = new OARefreshPostParams();
            List<OAMasterEntity> tempDatas = new ArrayList<>();
            tempDatas.addAll(oaMasterDatas.get(tempPosition).getItems());
            // Sorts a copy, so the shown order is untouched; whichever item the comparator puts
            // first supplies RefDate, and every item adds its DocEntry and OrderType. The reply
            // comes back as handler message 5.
            Collections.sort(tempDatas, new OAComparator("yyyy.MM.dd HH:mm:ss.SSS"));

            refreshParams.RefDate = tempDatas.get(0).UpdateTime;
            refreshParams.Items = new ArrayList();

            OARefreshItem item;
            for (int i = 0; i < tempDatas.size(); i++) {
                item = new OARefreshItem();
                item.DocEntry = tempDatas.get(i).DocEntry;
                item.OderType = tempDatas.get(i).OrderType;
                refreshParams.Items.add(item);
            }
            String params = UtilTool.getGsonInstance().toJson(refreshParams);

            HttpClient.HttpType(handler, 5, ReqParam.oaModifyData, params);
        }
    }

    /**
     * 计算数据的位置信息
     *
     * @return
     */
    private int oAPositionCaculate() {
        // Section 1 gives slot 0, section 2 gives 1, section 3 gives 2 or 3 by sub tab, sections 4
        // and 5 both give 4, and section 0 gives -1, which handler case 1 checks for.
        int tempPosition = 0;
        if (position == 3) { // 计划中的妄想消息
            tempPosition = position + index - 1;
        } else if (position == 4) {
            tempPosition = position; // 审核中的消息
        } else {
            tempPosition = position - 1; // 其他情况成立
        }
        return tempPosition;
    }

    /**
     * Sends an OA list request whose reply returns to handler with what, which is 1 at every call
     * in this class; case 1 casts the reply to OAMasterData. The values sent are the request type,
     * 1 or 0 for pull down or pull up, the paging timestamp and createUser.
     */
    private void sendGetData(int what, int optType, int sliderDown, String refDate) {

        HttpClient.HttpType(
                handler
                , what
                , ReqParam.oaReportByOrder
                , String.valueOf(optType)
                , String.valueOf(sliderDown)
                , refDate
                , String.valueOf(createUser)
        );
    }

    /**
     * Comment counterpart of sendGetData; every call here uses what 2, and case 2 casts the reply
     * to CommentForAboutEntity.
     */
    private void sendGetCommentData(int what, int optType, int sliderDown, String refDate) {

        HttpClient.HttpType(
                handler
                , what
                , ReqParam.oaGetReportByReply
                , String.valueOf(optType)
                , String.valueOf(sliderDown)
                , refDate
                , String.valueOf(createUser)
        );
    }


    /**
     * Top section click: resets the sub tab to the first one, both colours and indicator, and the
     * animation also sets index to 0, so oAPositionCaculate below sees sub tab 0.
     */
    @Override
    public void onClick(View v) {
        sub_menu_second.setTextColor(res.getColor(R.color.contact_not_select));
        sub_menu_first.setTextColor(res.getColor(R.color.contact_select));

        imageStartAnimation(0);
        int optType = 0;
        switch (v.getId()) {
            case R.id.image_message: // 消息
                position = 0;
                break;

            case R.id.image_act: // 活动
                position = 1;
                optType = 2;
                break;
            case R.id.image_attention: // 我的关注
                position = 2;
                optType = 1;
                break;
            case R.id.image_upcoming:   // 我发起的
                position = 3;
                optType = 3;
                break;
            case R.id.image_aboutme:    // with me
                position = 4;
                optType = 5;
                break;
            // A view with another id leaves position as it was and optType 0.
            default:
                break;
        }
        // Section 0 shows the cached comment list without a request; other sections show their
        // cached OA list and fetch the first page only when it is empty.
        if (position == 0) {
            submenu_linear.setVisibility(View.GONE);
            showCommentListView(commentsForAbout.get(position).getItems(), position);
        } else {
            int tempPosition = oAPositionCaculate();
            showOAListView(oaMasterDatas.get(tempPosition).getItems());
            // optType from the switch above agrees with getShowData for sub tab 0; for example
            // section 4 uses type 5.
            if (oaMasterDatas.get(tempPosition).getItems().size() == 0) {
                sendGetData(1, optType, 1, "0001-01-01T00:00:00+08:00");
            }
            submenu_linear.setVisibility(View.VISIBLE);
            sub_menu_first.setText(submenu_texts[position - 1]);
            sub_menu_second.setText(submenu_texts[position + 3]);
        }
    }

    /**
     * Sub tab click: recolours both labels, moves the indicator (which sets index), then shows the
     * cached list for the new tab and requests its first page only if that list is empty.
     */
    View.OnClickListener subMenuClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            int clickPoisition = 0;
            sub_menu_first.setTextColor(res.getColor(R.color.contact_not_select));
            sub_menu_second.setTextColor(res.getColor(R.color.contact_not_select));
            switch (view.getId()) {
                case R.id.sub_menu_first:
                    clickPoisition = 0;
                    sub_menu_first.setTextColor(res.getColor(R.color.contact_select));
                    break;
                case R.id.sub_menu_second:
                    clickPoisition = 1;
                    sub_menu_second.setTextColor(res.getColor(R.color.contact_select));
                    break;
                default:
                    break;
            }
            imageStartAnimation(clickPoisition);
            // Section 3 has OA lists on both tabs: tab 1 uses slot 3 and request type 4, tab 0
            // uses slot 2, the same pairs getShowData uses.
            if (position == 3) { // 计划中的妄想消息
                if (clickPoisition == 1) {
                    showOAListView(oaMasterDatas.get(position).getItems());

                    if (oaMasterDatas.get(position).getItems().size() == 0)
                        sendGetData(1, 4, 1, "0001-01-01T00:00:00+08:00");
                } else {
                    showOAListView(oaMasterDatas.get(position - 1).getItems());
                }

            } else {
                // Other sections show comments on tab 1; types 4, 3 and 2 for sections 1, 2 and 4
                // repeat the mapping in getShowData.
                if (clickPoisition == 1) {
                    int tempPosition = calculateCommentPosition();
                    showCommentListView(commentsForAbout.get(tempPosition).getItems(), tempPosition);

                    int optType = 0;
                    switch (position) {
                        case 1:
                            optType = 4;
                            break;
                        case 2:
                            optType = 3;
                            break;
                        case 4:
                            optType = 2;
                            break;
                        default:
                            break;
                    }
                    if (commentsForAbout.get(tempPosition).getItems().size() == 0) {
                        sendGetCommentData(2, optType, 1, "0001-01-01T00:00:00+08:00");
                    }
                } else {
                    int tempPosition = oAPositionCaculate();
                    showOAListView(oaMasterDatas.get(tempPosition).getItems());
                }
            }
        }
    };
    /**
     * Read from the arguments in onCreateView and sent with every list request; 0 when the
     * fragment starts without arguments.
     */
    int createUser;

    /**
     * Handles replies and progress on the Looper of the thread that creates the fragment, so the
     * view updates below run there. Codes: 1 OA page, 2 comment page, 5 changed OA rows, 10 upload
     * progress.
     */
    Handler handler = new Handler(new Handler.Callback() {

        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Stops the refresh indicator first, even for failed replies. A null reply shows a
                // toast; a non-zero ErrorCode leaves the list as it was.
                case 1:
                    lv_data_view.onRefreshComplete();
                    OAMasterData data = (OAMasterData) msg.obj;
                    if (data != null) {
                        if (data.ErrorCode == 0) {
                            // 适配器、ListView数据刷新
                            int tempPosition = oAPositionCaculate();
                            // The slot comes from the section and tab selected when the reply
                            // arrives; section 0 has no OA slot, so the reply is dropped.
                            if (tempPosition < 0) break;
                            // 剔除相同Id,更新界面局部数据
                            for (int i = 0; i < data.getItems().size(); i++) {
                                OAMasterEntity eneity = data.getItems().get(i);

                                // 过滤掉旧数据
                                if (oaMasterDatas.get(tempPosition).getItems().contains(eneity)) {
                                    oaMasterDatas.get(tempPosition).getItems().remove(eneity);
                                }

                                // Parse json to View
                                if (!TextUtils.isEmpty(eneity.FormID)) {
                                    T_OMFL1 t_omfl = UtilTool.getDynamicUIEntityByType(eneity.FormID, 1, 1);
                                    if (t_omfl != null) {
                                        FormView formView = ViewTool.parseFormViewByJson(t_omfl.EntityData);
                                        formViews.put(eneity.FormID, formView);
                                    }
                                }
                            }
                            Mode mCurrentMode = lv_data_view.getCurrentMode();
                            // A pull down replaces the whole slot with the reply; a pull up
                            // appends. Any other mode leaves the new items out of the slot.
                            switch (mCurrentMode) {
                                case PULL_FROM_START:   // 下拉刷新
                                    if (oaMasterDatas.get(tempPosition) != null && oaMasterDatas.get(tempPosition).getItems().size() > 0) {
                                        oaMasterDatas.get(tempPosition).getItems().clear();
                                    }
                                    oaMasterDatas.get(tempPosition).getItems().addAll(0, data.getItems());
                                    break;
                                case PULL_FROM_END: // 上拉加载更多
                                    oaMasterDatas.get(tempPosition).getItems().addAll(data.getItems());
                                    break;
                            }

                            showOAListView(oaMasterDatas.get(tempPosition).getItems());

                        }
                    } else {
                        UtilTool.toastShow(context, res.getString(R.string.no_data));
                    }

                    break;

                case 2:
                    lv_data_view.onRefreshComplete();
                    HttpParse.CommentForAboutEntity entity = (HttpParse.CommentForAboutEntity) msg.obj;
                    if (entity != null) {
                        if (entity.ErrorCode == 0) {
                            // 适配器、ListView数据刷新
                            int tempPosition = calculateCommentPosition();
                            // 剔除相同Id,更新界面局部数据
                            for (int i = 0; i < entity.getItems().size(); i++) {
                                if (commentsForAbout.get(tempPosition).getItems().contains(entity.getItems().get(i))) {
                                    commentsForAbout.get(tempPosition).getItems().remove(entity.getItems().get(i));
                                }
                            }

                            Mode mCurrentMode = lv_data_view.getCurrentMode();
                            switch (mCurrentMode) {
                                case PULL_FROM_START:   // 下拉刷新
                                    commentsForAbout.get(tempPosition).getItems().addAll(0, entity.getItems());
                                    break;
                                case PULL_FROM_END: // 上拉加载更多
                                    commentsForAbout.get(tempPosition).getItems().addAll(entity.getItems());
                                    break;
                            }

                            showCommentListView(commentsForAbout.get(tempPosition).getItems(), tempPosition);

                        }
                    } else {
                        UtilTool.toastShow(context, res.getString(R.string.no_data));
                    }
                    break;

                case 5:
                    OAMasterData updateData = (OAMasterData) msg.obj;
                    // Only a successful, non-empty reply is applied; matching rows are patched in
                    // place, so the list keeps its order.
                    if (updateData != null && updateData.ErrorCode == 0 && updateData.getItems().size() > 0) {

                        int tempPosition = oAPositionCaculate();
                        // ListView数据局部刷新
                        for (int i = 0; i < updateData.getItems().size(); i++) {
                            OAMasterEntity entityNew = updateData.getItems().get(i);

                            List<OAMasterEntity> allData = oaMasterDatas.get(tempPosition).getItems();
                            // This local position is an index into the slot and hides the section
                            // field of the same name inside the loop.
                            int position = allData.indexOf(entityNew);
                            if (position != -1) {
                                OAMasterEntity entityOld = allData.get(position);

                                if (entityNew.equals(entityOld)) {
                                    entityOld.setKeyNodeReplys(entityNew.getKeyNodeReplys());

                                    entityOld.PraiseCount = entityNew.PraiseCount;
                                    entityOld.ReplyCount = entityNew.ReplyCount;
                                    entityOld.UpdateTime = entityNew.UpdateTime;
                                    entityOld.Score = entityNew.Score;
                                    entityOld.Status = entityNew.Status;
                                    entityOld.Report2 = entityNew.Report2;
                                }
                            }
                        }
                        showOAListView(oaMasterDatas.get(tempPosition).getItems());
                    }
                    break;

                case 10:
                    // Reached from listenProgress; cancelling the binder ends that polling loop,
                    // and the list is then put into its refreshing state unless it already is.
                    if (binder.isFinishCommit) {
                        binder.cancel();
                        if (!lv_data_view.isRefreshing()) {
                            lv_data_view.setRefreshing(false);
                        }
                    }
                    break;
                default:
                    break;

            }
            return true;
        }
    });

    /**
     * OA 列表信息
     *
     * @param list
     */
    private void showOAListView(List<OAMasterEntity> list) {
        // The OA and comment adapters share one ListView, so each show method re-attaches its own
        // adapter before notifying it.
        oaListAdapter.setItems(list);
        oaListAdapter.setFormViews(formViews);
        lv_data_view.setAdapter(oaListAdapter);
        oaListAdapter.notifyDataSetChanged();
        // Setting an adapter resets the list position, so after a pull up the list is scrolled to
        // row oaCount, the count taken before loading, near where the older items ended.
        if (isPullFromEnd) {
            isPullFromEnd = false;
            ListView listView = lv_data_view.getRefreshableView();
            listView.setSelection(oaCount);
        }

    }

    /**
     * 评论信息
     *
     * @param list
     * @param type // 0:消息评论, 3:妄想评论
     */
    private void showCommentListView(List<CommentForAboutMe> list, int type) {
        // type is the comment slot number, 0 to 3, handed to the adapter before its items.
        commentAdapter.setType(type);
        commentAdapter.setItems(list);
        lv_data_view.setAdapter(commentAdapter);
        commentAdapter.notifyDataSetChanged();
        // 上拉刷新滑动到首次加载完成的所在位置
        if (isPullFromEnd) {
            isPullFromEnd = false;
            ListView listView = lv_data_view.getRefreshableView();
            listView.setSelection(commentCount);
        }

    }

    /**
     * 计算评论list 数据 0:消息评论,3:妄想评论
     */
    private int calculateCommentPosition() {
        // Section 4 uses comment slot 3; sections 0, 1 and 2 use slots 0, 1 and 2.
        int tempPosition = 0;
        if (position == 4)
            tempPosition = 3; // 需要我审核的评论列表
        else
            tempPosition = position;
        return tempPosition;
    }

    /**
     * Registered in onCreate for refreshAction and unregistered in onDestroy; clears the lists the
     * adapters hold, then reloads the current section and tab as a pull down.
     */
    class NotifiRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (commentAdapter != null && commentAdapter.getComments() != null) {
                commentAdapter.getComments().clear();
            }
            if (oaListAdapter != null && oaListAdapter.getItems() != null) {
                oaListAdapter.getItems().clear();
            }
            getShowData(1);
        }

    }

    /**
     * Menu for a comment row: entry 0 opens the source record through UtilTool.checkOutOrder,
     * entry 1 opens NewsFeedPublish to reply, passing the base record and the reply being
     * answered. Negative indexes do nothing.
     */
    private void showMyDialog(final int itemPosition) {
        String[] items = {
                res.getString(R.string.check_out_order),
                res.getString(R.string.comment_back_content)
        };

        MyDialog.showMenu(context
                , res.getString(R.string.please_select)
                , items
                , new MyDialog.MenuItemClickListener() {
                    @Override
                    public void confirm(int idx) {
                        if (idx >= 0) {
                            // The row is read from the comment slot of the current section, so
                            // itemPosition must index the comment list that is shown.
                            int tempPosition = calculateCommentPosition();
                            CommentForAboutMe aboutMe = commentsForAbout.get(tempPosition).getItems().get(itemPosition);
                            if (idx == 0) { // 查看原单

                                UtilTool.checkOutOrder(context, aboutMe.BaseEntry, aboutMe.BaseType);
                            } else if (idx == 1) {  // 回复内容
                                Intent intent = new Intent(context, NewsFeedPublish.class);
                                intent.putExtra("docEntry", aboutMe.BaseEntry);
                                intent.putExtra("orderType", aboutMe.BaseType);
                                intent.putExtra("EDIT_TYPE", 1);
                                intent.putExtra("ReplyCode", aboutMe.ReplyCode);
                                intent.putExtra("ReplyUser", aboutMe.ReplyUser);
                                // Request code 1; onActivityResult acts on result codes 2 and 105.
                                startActivityForResult(intent, 1);
                                context.overridePendingTransition(R.anim.roll_up, R.anim.roll);
                            }
                        }
                    }
                });
    }

    /**
     * The bundle becomes the arguments read in onCreate; a null bundle gives the default start on
     * the section 0 comment list.
     */
    public static AboutMeFragment getInstance(Bundle bundle) {
        AboutMeFragment fragment = new AboutMeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // binded is set right after bindService in init, so this unbind pairs with that call; the
        // receiver registered in onCreate is removed below.
        if (binded) {
            context.unbindService(conn);
        }

        // 注销广播
        context.unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * Called by the OA adapter; adds one to turn a data index into a list row, the reverse of the
     * - 1 in the item click handler.
     */
    @Override
    public void setListSelection(int position) {
        ListView listView = lv_data_view.getRefreshableView();
        listView.smoothScrollToPosition(position + 1);
    }

    /**
     * Scrolls the list by y pixels over 300 milliseconds.
     */
    @Override
    public void setSmollScrollY(int y) {
        lv_data_view.getRefreshableView().smoothScrollBy(y, 300);
    }
}
