/*
 * Shows one OA work item, identified by docEntry, orderType and flowId from the intent or saved
 * state, and lets the user praise, comment, reply, follow, set reminders and edit schedule or
 * six-event fields. Each request goes through HttpClient.HttpType with the shared handler and a
 * numeric code. The matching handler case stores the result and redraws the single-row
 * CommentListAdapter, which builds the header, a content section chosen by OrderType, attachments,
 * and a lower panel picked by clickPosition. The bottom-bar methods act on the first loaded item,
 * and onActivityResult either reloads or drives the bound OaUploadService through its binder.
 */
package com.selrador.mobile.activity.oa;

import com.selrador.mobile.NewsFeedPublish;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.CheckOutApproveDataActivity;
import com.selrador.mobile.activity.CopyScopeActivity;
import com.selrador.mobile.activity.CreateInteractiveActivity;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.activity.TakePartInMembersActivity;
import com.selrador.mobile.adapter.CommentAdapter;
import com.selrador.mobile.adapter.InteractiveAdapter;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.WorkModule;
import com.selrador.mobile.bean.others.Attachment;
import com.selrador.mobile.bean.others.KeyNodeReply;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.NewBacklogOrRemind;
import com.selrador.mobile.bean.others.NewBacklogOrRemindUsers;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.others.OAMasterEntity.SixEvent;
import com.selrador.mobile.bean.others.ReplyItem;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.constants.Constants;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.HttpParse.CommentDatas;
import com.selrador.mobile.http.HttpParse.OACommentCheckResult;
import com.selrador.mobile.http.HttpParse.OACommentCheckResult.OACommentCheck;
import com.selrador.mobile.http.HttpParse.ReplyCommentPraise;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.utils.OADesignUI_Utils;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.FileUtils;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.LineView;
import com.selrador.mobile.widget.ListViewForScrollView;
import com.selrador.mobile.widget.MoreTextView;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.MyDialog.MenuItemClickListener;
import com.selrador.mobile.widget.MyDialog.MenuMultiChoiseListener;
import com.selrador.mobile.widget.ProgressDialog;
import com.selrador.mobile.widget.TaskView;
import com.selrador.mobile.widget.datewheel.DateDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.widget.spdwidget.SpdTextViewAddLinked;
import com.selrador.mobile.ywim.utils.ImUtils.ImParseExpressionUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout.OnRefreshListener;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the ids of the shown item, the parsed server responses and the UI state that the handler,
 * the two inner adapters and the click listeners read and write. All of it is touched on the main
 * thread, except binder, which the listenProgress thread also polls.
 */
public class OAListItemDetailActivity extends BaseActivity {
    /**
     * Flow id of the item, read from the "flow_id" intent extra or the "flowId" saved-state key
     * and defaulting to 0. It is sent as the third argument of the oaGetByKey load and handed back
     * to the caller in the result set by back() and onBackPressed().
     */
    private int flowId;
    /**
     * Panel adapter for collaboration items, shown when clickPosition is 3. Handler case 12 swaps
     * in a new list only when that response holds at least one entry.
     */
    private InteractiveAdapter unfinishedAdapter;
    /**
     * Id of the shown document. -1 means none was supplied, and then neither initBundleData nor a
     * pull-to-refresh posts the load message. It is also sent with the receipt, praise-list,
     * collaboration and follow requests.
     */
    private long docEntry;
    /**
     * Order type used for every request about this item. Like docEntry, it must be above -1 for
     * the load to run.
     */
    private int orderType;
    /**
     * FormID of the loaded item, copied in handler case 2. It selects the dynamic form layout
     * parsed into formView. Inside ReplyAdapter, the value "-1" switches receipt rows to the
     * read-label variant.
     */
    private String formId;
    private SpdTextView tv_title;
    private String title;
    /**
     * Outer adapter for mainListView. Its row count equals the number of items in commentData, so
     * it stays empty until a load succeeds with items.
     */
    private CommentListAdapter adapter;
    private PullableListView mainListView;
    private PullToRefreshLayout refreshLayout;
    /**
     * Selected lower-panel tab: 0 comments, 1 receipts, 2 praises, 3 collaboration items. It
     * starts at 0, so the comments panel shows first. The four tab listeners in getView change it,
     * and ReplyAdapter reads it to decide what the second text line shows.
     */
    private int clickPosition;
    // 回执相关
    private ReplyAdapter replyAdapter;
    /**
     * Receipt list from handler case 8. It starts as an empty holder from initData so that
     * replyAdapter has a source before any request returns.
     */
    private HttpParse.ReplyCommentPraise replyData;
    /**
     * Handler code for the comment-delete result. Its value 13 sits between the literal case
     * labels 12 and 14, so any new literal code must avoid it.
     */
    private static final int DELETE_SHORT_COMMAND = 13;
    // 统计点赞
    private ReplyAdapter praiseAdapter;
    /**
     * Praise list from handler case 9, seeded as an empty holder in the same way as replyData.
     */
    private HttpParse.ReplyCommentPraise praiseData;
    // 点赞或取消点赞
    private SpdTextView praise_text;
    /**
     * The praise icon and praise_text reflect MePraise of the first item. They are set in case 2,
     * in case 9 when the current user is found in the praise list, and in praise().
     */
    private ImageView praise;
    private boolean isRefreshContent;
    // 评论
    private CommentAdapter commentAdapter;
    /**
     * List view created in the CommentListAdapter constructor and given whichever panel adapter is
     * active. The visible panel rows themselves are added to the row's comment_ll in getView.
     */
    private ListView commentListView;
    private HttpParse.CommentDatas commentData;
    // 条目详情，需要显示的title
    private String[][] dayLogTitle;
    // 工作协同相关
    private List<NewBacklogOrRemind> unfinishedList;

    // 日程提醒
    private Resources res;
    /**
     * Reminder labels from R.array.agenda_alert_array, shown by the schedule alert picker. The
     * picker reads aheadMimute at the same index, so the two arrays must stay aligned entry for
     * entry.
     */
    private String[] mItems;
    /**
     * Values paired with mItems by index and sent as "Minute" in the schedule reminder JSON. Every
     * index picked in mItems must also exist here, which holds only while the label array has at
     * most ten entries.
     */
    private int[] aheadMimute;
    /**
     * The activity itself, set first thing in onCreate. It is used as the Context for dialogs,
     * inflaters, intents and the service binding.
     */
    private Activity context;
    /**
     * Lets getView fill the content section only on its first call. Later redraws of the row, such
     * as tab switches, rebuild the header and panel but leave the already filled content views as
     * they are.
     */
    private boolean isFirstLoand = true;
    /**
     * Dynamic form layout parsed in case 2 from the UI entity for formId and read by the
     * order-type 11 branch of getContentViewByType. It is ready in time because case 2 parses it
     * before calling notifyDataSetChanged, which triggers the first getView.
     */
    private FormView formView;
    private String[] orderTypeItems;
    /**
     * Set to true after a follow toggle succeeds. It is returned as "isEditFollowStatus", so the
     * caller can tell whether the follow state changed.
     */
    private boolean isEditFollowStatus;
    // 删除评论
    private int commandChildPosition = -1;
    /**
     * Parent list position and marker from the launching intent, used only in the delete
     * broadcast. deleteCommandResult resets them to -1 and "no" after each result, so later
     * deletes in the same session broadcast those defaults.
     */
    private int commandParentPosition = -1;
    private String delCommandMark = "no";
    // 六事完成结果
    private OAMasterEntity.SixEvent currentEvent;
    private CheckBox checkBox;

    /**
     * The call order matters. initService binds the upload service and fills aheadMimute. initData
     * creates the empty response holders that the CommentListAdapter constructor passes to its
     * panel adapters in initRefreshLayout. initOtherView finds tv_title, which initBundleData
     * writes. initBundleData goes last because it posts the first load, whose result needs the
     * adapter and the praise views in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android rejects a feature request
        // once content has been added.
        requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        setContentView(R.layout.activity_work_item_detail);
        context = this;
        initService();
        initData();
        initRefreshLayout();
        initOtherView();
        initBundleData(savedInstanceState);
    }

    private void initService() {
        // Ten values, one per reminder label in mItems. The schedule alert picker sends the value
        // at the picked label's index.
        aheadMimute = new int[]{0, 0, 5, 15, 30, 60, 120, 360, 1440, 2880};
        // Binding with BIND_AUTO_CREATE creates the upload service if needed. binder stays null
        // until onServiceConnected runs, which is why onActivityResult checks it before use.
        Intent intent2 = new Intent(context, OaUploadService.class);
        context.bindService(intent2, conn, Context.BIND_AUTO_CREATE);
        // binded is set as soon as bindService is requested, not when the connection arrives.
        // onDestroy unbinds based on this flag alone.
        binded = true;
    }

    private void initData() {
        // Empty holders rather than null, so the panel adapters created in initRefreshLayout can
        // count rows before any request returns.
        replyData = new ReplyCommentPraise();
        praiseData = new ReplyCommentPraise();
        commentData = new CommentDatas();
        res = getResources();
        // mItems and aheadMimute are read by index together in the schedule alert picker.
        mItems = res.getStringArray(R.array.agenda_alert_array);
        orderTypeItems = new String[]{res.getString(R.string.share), res.getString(R.string.todaylog),
                res.getString(R.string.weekplan), res.getString(R.string.monthplan), res.getString(R.string.approve),
                res.getString(R.string.command), res.getString(R.string.warning)};
        // dayLogTitle rows map to order types 12, 13 and 14. Column 0 titles the current period
        // and column 1 the next. getContentViewByType writes these titles before any company
        // LogHint override.
        dayLogTitle = new String[][]{{res.getString(R.string.nowaday_title), res.getString(R.string.nextday_title)},
                {res.getString(R.string.nowweek_title), res.getString(R.string.nextweek_title)},
                {res.getString(R.string.nowmonth_title), res.getString(R.string.nextmonth_title)}};
        unfinishedList = new ArrayList<NewBacklogOrRemind>();
        // The collaboration panel adapter starts on an empty list that handler case 12 later
        // replaces. setResponseClick(false) is applied once here.
        unfinishedAdapter = new InteractiveAdapter(context, unfinishedList, 500);
        unfinishedAdapter.setResponseClick(false);
    }

    private void initRefreshLayout() {
        // Creating the outer adapter also creates commentListView and the comment, reply and
        // praise adapters, so this must run after initData.
        adapter = new CommentListAdapter();
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh reloads the item through handler code 1, and only when both ids
                // are valid.
                if (docEntry > -1 && orderType > -1) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }

            // Loading more does nothing, because the list holds a single item.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        mainListView = (PullableListView) findViewById(R.id.content_view);
        mainListView.setDivider(null);
        mainListView.setAdapter(adapter);
    }

    private void initOtherView() {
        tv_title = (SpdTextView) findViewById(R.id.tv_title);
        praise_text = (SpdTextView) findViewById(R.id.praise_text);
        praise = (ImageView) findViewById(R.id.praise);
    }

    /**
     * A restored state wins over the intent, and the flow id key differs: saved state uses
     * "flowId" while the intent carries "flow_id". After a restore, title stays null, so tv_title
     * is blank until handler case 2 fills it from FormName.
     */
    private void initBundleData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            docEntry = savedInstanceState.getLong("docEntry", -1);
            orderType = savedInstanceState.getInt("orderType", -1);
            flowId = savedInstanceState.getInt("flowId", 0);
        } else {
            docEntry = getIntent().getLongExtra("docEntry", -1);
            orderType = getIntent().getIntExtra("orderType", -1);
            flowId = getIntent().getIntExtra("flow_id", 0);
            title = getIntent().getStringExtra("title");
            commandParentPosition = getIntent().getIntExtra("commandParentPosition", -1);
            // delCommandMark is taken from the intent as is. If the extra is absent it becomes
            // null, replacing the "no" default, until the first delete result resets it.
            delCommandMark = getIntent().getStringExtra("delCommandMark");
        }
        tv_title.setText(title);
        // Posting message 1, instead of sending the request directly, runs the first load through
        // the same handler path as a pull-to-refresh or an upload-success callback.
        if (docEntry > -1 && orderType > -1) {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * Created during field initialisation on the main thread, so this handler runs on the main
     * looper and every case may touch views. Each request passes this handler and a code. The
     * response is read here from msg.obj, and where a case checks success, msg.arg1 is compared
     * with 200.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Loads the item with docEntry, orderType and flowId. The result comes back
                    // under code 2.
                    HttpClient.HttpType(handler, 2, ReqParam.oaGetByKey,
                            String.valueOf(docEntry), String.valueOf(orderType), String.valueOf(flowId));
                    break;
                case 2: // 获取数据成功
                    // Closes the pull indicator with msg.arg1 before any other check, so it ends
                    // even when the load fails.
                    ViewTool.refreshEnd(refreshLayout, msg.arg1);
                    // commentData is replaced unconditionally. A null response leaves it null, and
                    // the adapter then reports zero rows.
                    commentData = (CommentDatas) msg.obj;
                    if (commentData != null) {
                        if (commentData.ErrorCode == 0) {
                            isRefreshContent = false;
                            // An empty item list is reported as a missing permission and leaves
                            // the row list empty.
                            if (commentData.getItems().size() > 0) {
                                OAMasterEntity oaEntity = commentData.getItems().get(0);
                                // A title passed in the intent takes priority. The server's
                                // FormName only fills an empty header.
                                if (TextUtils.isEmpty(title))
                                    tv_title.setText(oaEntity.FormName);
                                formId = oaEntity.FormID;
                                // 根据点赞状态设置图片
                                int resId = oaEntity.MePraise == 0 ? R.drawable.single_order_praise
                                        : R.drawable.single_order_praise_selected;
                                praise.setImageResource(resId);
                                // MePraise 0 means the current user has not praised, giving a grey
                                // icon and text; any other value selects the highlighted variants.
                                int i = oaEntity.MePraise == 0 ? R.color.contact_not_select : R.color.contact_select;
                                praise_text.setTextColor(getResources().getColor(i));
                                if (!TextUtils.isEmpty(formId)) {
                                    // The type 1 UI entity for this form is parsed into formView.
                                    // A null entity or an empty formId leaves any earlier formView
                                    // in place.
                                    T_OMFL1 entity = UtilTool.getDynamicUIEntityByType(formId, 1, 1);
                                    if (entity != null)
                                        formView = ViewTool.parseFormViewByJson(entity.EntityData);
                                }
                            } else {
                                UtilTool.toastShow(context, getString(R.string.no_perssion));
                            }
                            // Redraws the single row. On the first pass this also runs
                            // getContentViewByType, which relies on the formView set just above.
                            adapter.notifyDataSetChanged();
                        } else {
                            UtilTool.toastShow(context, commentData.ErrorMessage);
                        }
                    } else {
                        UtilTool.toastShow(context, res.getString(R.string.no_data));
                    }
                    break;
                case 3:// 发布评论回调
                    // Reload after an edit, requested by onActivityResult with only docEntry and
                    // orderType. Unlike case 2, it keeps the current data on a null or failed
                    // response and shows no message.
                    CommentDatas commentTemp = (CommentDatas) msg.obj;
                    if (commentTemp != null) {
                        if (commentTemp.ErrorCode == 0) {
                            commentData = commentTemp;
                            isRefreshContent = true;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 4:
                    // Result of the praise sent by praise(). Null means the request failed and
                    // only a toast is shown. MePraise and PraiseCount were already changed locally
                    // before sending, so a success just redraws them.
                    String praiseResult = (String) msg.obj;
                    if (praiseResult == null) {
                        UtilTool.toastShow(context, res.getString(R.string.praise_failed));
                    } else {
                        isRefreshContent = true;
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 5:// 关注状态回调
                    editfollowStausResult(msg);
                    break;
                case 6:// 回执回调
                    // On 200 the first item is patched locally instead of being reloaded.
                    // NeedMeReply 0 and MeReplyStatus 1 make the order-type 11 branch of getView
                    // stop showing the reply button, and reply_has is appended to FormName.
                    if (msg.arg1 == 200) {
                        UtilTool.toastShow(context, res.getString(R.string.reply_success));
                        commentData.getItems().get(0).NeedMeReply = 0;
                        commentData.getItems().get(0).MeReplyStatus = 1;
                        commentData.getItems().get(0).FormName = commentData.getItems().get(0).FormName
                                + res.getString(R.string.reply_has);
                        isRefreshContent = true;
                        adapter.notifyDataSetChanged();
                    } else {
                        UtilTool.toastShow(context, res.getString(R.string.reply_failed));
                    }
                    break;
                case 7:
                    // Shared result code for the quick reminders in remind() and the six-event
                    // date change. Both treat only 200 as success.
                    if (msg.arg1 == 200) {
                        UtilTool.toastShow(context, "设置提醒成功");
                    } else {
                        UtilTool.toastShow(context, res.getString(R.string.net_exception));
                    }
                    break;
                case 8:// 获取阅件回调
                    // Receipt list requested by the receipt tab. It is stored and handed to
                    // replyAdapter, and the redraw rebuilds the panel from it. An error or null
                    // response keeps replyAdapter on its previous data.
                    replyData = (ReplyCommentPraise) msg.obj;
                    if (replyData != null) {
                        if (replyData.ErrorCode == 0) {
                            replyAdapter.setEntitys(replyData);
                            isRefreshContent = true;
                            adapter.notifyDataSetChanged();
                        } else {
                            UtilTool.toastShow(context, "" + replyData.ErrorMessage);
                        }
                    } else {
                        UtilTool.toastShow(context, res.getString(R.string.net_exception));
                    }
                    break;
                case 9:// 获取点赞列表回调
                    // Praise list requested by the praise tab. Besides refreshing the panel, it
                    // scans for the current user's sign and, if found, switches the praise icon
                    // and text on. It never switches them off.
                    praiseData = (ReplyCommentPraise) msg.obj;
                    if (praiseData != null) {
                        if (praiseData.ErrorCode == 0) {
                            praiseAdapter.setEntitys(praiseData);
                            isRefreshContent = true;
                            adapter.notifyDataSetChanged();
                            for (int i = 0; i < praiseData.getItems().size(); i++) {
                                ReplyItem item = praiseData.getItems().get(i);
                                if (item.UserSign == Company.getInstance().userSign) {
                                    praise.setImageResource(R.drawable.single_order_praise_selected);
                                    praise_text.setTextColor(getResources().getColor(R.color.contact_select));
                                    break;
                                }
                            }
                        } else {
                            UtilTool.toastShow(context, "" + praiseData.ErrorMessage);
                        }
                    } else {
                        UtilTool.toastShow(context, res.getString(R.string.net_exception));
                    }
                    break;
                case 10:
                    // Posted repeatedly by the listenProgress thread. Once isFinishCommit is set,
                    // it cancels the binder and reloads the collaboration list. The thread's loop
                    // condition tests binder.isCancelled().
                    if (binder.isFinishCommit) {
                        binder.cancel();
                        getRemindData();// 请求协作项控件数据
                    }
                    break;
                case 11:
                    // Result of the comment check sent by toWorkItemDetail. A menu appears only
                    // when the check returns at least one entry. An empty list, an error code or a
                    // null result does nothing, so the tap that led here has no visible effect.
                    if (commentData != null && commentData.getItems().size() > 0) {
                        final OAMasterEntity entity = commentData.getItems().get(0);
                        OACommentCheckResult checkResult = (OACommentCheckResult) msg.obj;
                        if (checkResult != null) {
                            if (checkResult.ErrorCode == 0) {
                                List<OACommentCheck> items = checkResult.getItem();
                                if (items.size() > 0) {
                                    final String[] menuItems = new String[]{res.getString(R.string.report_comment),
                                            res.getString(R.string.comment_back)};
                                    MyDialog.showMenu(context, res.getString(R.string.please_select), menuItems,
                                            new MyDialog.MenuItemClickListener() {
                                                @Override
                                                public void confirm(int idx) {
                                                    if (idx >= 0) {
                                                        if (idx == 0) {
                                                            // Reads the form's design record and takes its
                                                            // "CommentModifyView" value from the JSON. A missing
                                                            // key or bad JSON is caught and leaves the string
                                                            // empty, in which case no NavigationViewName extra
                                                            // is sent.
                                                            T_OMFL data = DbUtils.queryT_OMFL_GetCode(entity.FormID,
                                                                    1);
                                                            String CommentModifyView = "";
                                                            try {
                                                                if (data != null) {
                                                                    CommentModifyView = new JSONObject(data.EntityData)
                                                                            .getString("CommentModifyView");
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                            Intent intent = new Intent();
                                                            intent.setClass(context,
                                                                    OADesignCreateOrDetailActivity.class);
                                                            intent.putExtra("doc_status", 2);
                                                            // The scoring screen opens on BaseEntry, not on this
                                                            // item's DocEntry, with doc_status 2 passed as is.
                                                            intent.putExtra("docEntry", String.valueOf(entity.BaseEntry));
                                                            intent.putExtra("form_id", entity.FormID);
                                                            // Takes the first executor, so this path expects the
                                                            // item to list at least one.
                                                            int userSign = entity.getExecUsers().get(0);
                                                            intent.putExtra("comment_user", userSign);
                                                            if (!TextUtils.isEmpty(CommentModifyView)) {
                                                                intent.putExtra("NavigationViewName", CommentModifyView);
                                                            }
                                                            // 是否已经评过分
                                                            if (entity.Status == 4)
                                                                intent.putExtra("hasComment", true);
                                                            startActivity(intent);
                                                        } else if (idx == 1) {
                                                            // The second option opens the publisher in EDIT_TYPE
                                                            // 1, the same intent that comment() builds. It is
                                                            // started for a result, so a returned result code of
                                                            // 1 makes onActivityResult reload the item.
                                                            Intent intent = new Intent(context,
                                                                    NewsFeedPublish.class);
                                                            intent.putExtra("docEntry", entity.DocEntry);
                                                            intent.putExtra("orderType", entity.OrderType);
                                                            intent.putExtra("EDIT_TYPE", 1);
                                                            intent.putExtra("form_id", entity.FormID);
                                                            intent.putExtra("REMARK", entity.Content);
                                                            startActivityForResult(intent, 1);
                                                        }
                                                    }
                                                }
                                            });
                                }
                            }
                        }
                    }
                    break;
                case 12:// 获取所有待办，提醒
                    // Collaboration items. Only a non-empty list replaces the adapter's list, so
                    // an empty response keeps showing the previous entries.
                    unfinishedList = (List<NewBacklogOrRemind>) msg.obj;
                    if (unfinishedList != null) {
                        if (unfinishedList.size() > 0) {
                            unfinishedAdapter.setList(unfinishedList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case DELETE_SHORT_COMMAND:
                    deleteCommandResult(msg);
                    break;
                case 14:
                    // Six-event status change result. On anything but 200, the toggle made in
                    // addSixItem is undone. For example, Completed went from 0 to 1 on the tap, so
                    // here it returns to 0 and the checkbox flips back.
                    if (msg.arg1 == 200) {
                        UtilTool.toastShow(context, "状态修改成功");
                    } else {
                        if (checkBox != null && currentEvent != null) {
                            checkBox.setChecked(!checkBox.isChecked());
                            currentEvent.Completed = currentEvent.Completed == 1 ? 0 : 1;
                        }
                    }
                    break;
                case 15:
                    if (msg.arg1 == 200) {
                        UtilTool.toastShow(context, "修改成功");
                    }
                    break;
                case 16: {
                    // Participant signs for a non-public schedule. The progress dialog opened by
                    // the participant tap closes first. Each sign is looked up in the local user
                    // table, unknown signs are skipped, and the names go to
                    // TakePartInMembersActivity under "members". A null list only closes the
                    // dialog.
                    ProgressDialog.close();
                    List<Integer> users = (List<Integer>) msg.obj;
                    if (users != null) {
                        ArrayList<String> userNames = new ArrayList<>();
                        for (int i = 0; i < users.size(); i++) {
                            T_OUSI user = DbUserUtils.getUserByUserSign(users.get(i));
                            if (user != null) {
                                userNames.add(user.UserName);
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("members", userNames);
                        UtilTool.startActivity(context, TakePartInMembersActivity.class, bundle);
                    }
                }
                break;
            }
            // Returning true marks every message as handled, including codes without a case.
            return true;
        }
    });

    /**
     * Adapter for the single detail row. Its constructor creates commentListView, the comment
     * adapter and two ReplyAdapter instances seeded with replyData and praiseData, so it depends
     * on initData having run. getView redraws the header, tab labels and selected panel on every
     * notifyDataSetChanged, and fills the content section only once.
     */
    class CommentListAdapter extends SpdBaseAdapter {
        LayoutInflater inflater = LayoutInflater.from(context);

        public CommentListAdapter() {
            commentListView = new ListViewForScrollView(context);
            commentListView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            commentListView.setDivider(null);
            // A BitmapDrawable with a null bitmap draws nothing, so list items show no visible
            // selector.
            commentListView.setSelector(new BitmapDrawable((Bitmap) null));// 透明
            commentAdapter = new CommentAdapter(context);
            replyAdapter = new ReplyAdapter();
            praiseAdapter = new ReplyAdapter();
            replyAdapter.setEntitys(replyData);
            praiseAdapter.setEntitys(praiseData);
        }

        @Override
        public int getCount() {
            // Zero rows until a load stores non-null data. Handler case 2 can set commentData to
            // null, which also gives zero.
            return commentData == null ? 0 : commentData.getItems().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Builds or reuses the row holder, then redraws in order: the approval or command
         * association block, target tasks, the tag, time, author and avatar line, the counts, the
         * content section (first call only), the panel chosen by clickPosition with its arrow, the
         * tab listeners, and finally the order-type specific status view in type_linear.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.work_item_comment, null);
                holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                holder.name = (SpdTextView) convertView.findViewById(R.id.name);
                holder.send_time = (SpdTextView) convertView.findViewById(R.id.send_time);
                holder.send_type = (SpdTextView) convertView.findViewById(R.id.send_type);
                holder.content_linear = (LinearLayout) convertView.findViewById(R.id.content_linear);
                holder.comment_ll = (LinearLayout) convertView.findViewById(R.id.comment_ll);
                holder.comment_count = (SpdTextView) convertView.findViewById(R.id.comment_count);
                holder.receipt_count = (SpdTextView) convertView.findViewById(R.id.receipt_count);
                holder.praise_count = (SpdTextView) convertView.findViewById(R.id.praise_count);
                holder.type_linear = (LinearLayout) convertView.findViewById(R.id.type_linear);
                holder.image_arrow = (ImageView) convertView.findViewById(R.id.image_arrow);
                holder.inter_upcoming = (SpdTextView) convertView.findViewById(R.id.inter_upcoming);
                holder.comment_praise_rl = (RelativeLayout) convertView.findViewById(R.id.comment_praise_rl);
                holder.approve_linear = (LinearLayout) convertView.findViewById(R.id.approve_linear);
                holder.approve_image = (ImageView) convertView.findViewById(R.id.approve_image);
                holder.approve_tv = (TextView) convertView.findViewById(R.id.approve_tv);
                holder.task_list = (LinearLayout) convertView.findViewById(R.id.task_list);
                holder.association_text = (TextView) convertView.findViewById(R.id.association_text);
                holder.association_linear = (LinearLayout) convertView.findViewById(R.id.association_linear);
                holder.association_tv = (TextView) convertView.findViewById(R.id.association_tv);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // The row gets WRAP_CONTENT list parameters on every call, before it is measured
            // below.
            convertView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final OAMasterEntity entity = commentData.getItems().get(position);

            // Approval items other than form "29011" get the approval block. Any other item with a
            // non-zero BaseEntry and order type 6 gets the association link instead.
            if (!"29011".equals(entity.FormID) && entity.OrderType == 2) {// 审批
                holder.approve_linear.setVisibility(View.VISIBLE);
                holder.approve_tv.setText(entity.FormName);
                // The token is built for the project-image request and is only used when no local
                // icon is mapped.
                String token = HttpClient.createToken(ReqParam.getProjectImage, entity.FormID);
                int id = 0;
                // A form id mapped in WorkModule.formId_ids uses a bundled drawable; otherwise the
                // icon is fetched through setProjectImage.
                if (WorkModule.formId_ids.containsKey(entity.FormID)) {
                    id = WorkModule.formId_ids.get(entity.FormID);
                }
                if (id != 0) {
                    holder.approve_image.setImageResource(id);
                } else {
                    setProjectImage(entity, holder, token);
                }
                holder.approve_linear.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent approveIntent = new Intent(context, CheckOutApproveDataActivity.class);
                        approveIntent.putExtra("woflCode", entity.DocEntry);
                        // If a type 3 UI entity parses to a FormView, the tap goes to the dynamic
                        // form screen in doc_status 1 with isApproveDoc. A missing or unparsable
                        // entity falls back to CheckOutApproveDataActivity keyed by woflCode.
                        T_OMFL1 t_omfl = UtilTool.getDynamicUIEntityByType(entity.FormID, 3, 1);
                        if (t_omfl != null) {
                            FormView formView = ViewTool.parseFormViewByJson(t_omfl.EntityData);
                            if (formView != null) {
                                Intent intent = new Intent();
                                intent.setClass(context, OADesignCreateOrDetailActivity.class);
                                intent.putExtra("doc_status", 1);
                                intent.putExtra("docEntry", String.valueOf(entity.DocEntry));
                                intent.putExtra("form_id", entity.FormID);
                                intent.putExtra("isApproveDoc", true);
                                startActivity(intent);
                            } else {
                                startActivity(approveIntent);
                            }
                        } else {
                            startActivity(approveIntent);
                        }
                    }
                });
            } else {
                if (entity.BaseEntry != 0 && entity.OrderType == 6) {// 命令
                    holder.association_linear.setVisibility(View.VISIBLE);
                    holder.association_tv.setText(entity.BaseName);
                    holder.association_linear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the base order of the command with its BaseEntry and BaseType.
                            UtilTool.checkOutOrder(context, entity.BaseEntry, entity.BaseType);
                        }
                    });
                }
            }

            // task_list belongs to a reused holder, so it is cleared before targets are added
            // again; otherwise each redraw would append another copy.
            holder.task_list.removeAllViews();
            if (entity.Target != null && entity.Target.size() > 0) {// 命令关联任务
                createTargetView(holder.task_list, entity);
            }

            int showItem = 0;
            if (commentData.Todo == 1) {// 需要显示协同Tag
                showItem++;
                holder.inter_upcoming.setVisibility(View.VISIBLE);
            }
            // The device name, when present, is appended after the formatted creation date.
            ViewTool.setText(holder.send_time, entity.CreateDate);// 日期Tag
            if (!TextUtils.isEmpty(entity.DeviceName)) {// 来源手机
                holder.send_time.append(res.getString(R.string.come_from) + entity.DeviceName);
            }

            // A negative UserSign marks a system entry and shows the system label. 0 and above are
            // looked up in the local user table.
            if (entity.UserSign >= 0) {
                String userName = DbUtils.queryT_OUSI_GetNameByUserSign(entity.UserSign);
                holder.name.setText(userName);// 用户名Tag
            } else {
                holder.name.setText(res.getString(R.string.system));
            }

            // Resets to the default avatar first, so a reused view never keeps the previous image
            // while setUserImage resolves the new one.
            holder.avatar.setImageResource(R.drawable.default_avatar);
            UserImage.setUserImage(holder.avatar, entity.UserSign);// 用户头像
            holder.avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only positive signs open a profile; 0 and system entries ignore the tap.
                    if (entity.UserSign > 0) {
                        UtilTool.openCommonInformation(context, 1, entity.UserSign, null, null);
                    }
                }
            });

            // 动态名
            if (!TextUtils.isEmpty(entity.FormName)) {
                // FormID "-1" with MeReplyStatus 1 shows the fixed read-announcement label instead
                // of FormName. The order-type switch at the end of getView may overwrite this text
                // again.
                if (entity.FormID.equals("-1") && entity.MeReplyStatus == 1) {
                    holder.send_type.setText("公告-已读");
                } else {
                    holder.send_type.setText(entity.FormName);
                }
            }
            holder.comment_count.setText(res.getString(R.string.comment_back) + " " + commentData.CommentCount);
            holder.praise_count.setText(res.getString(R.string.praise) + " " + entity.PraiseCount);
            // The receipt tab appears only for order type 11 with a positive ReplyCount. Its text
            // is replied over total: RepliedCount 3 and ReplyCount 8 give "3/8".
            if (entity.OrderType == 11 && commentData.ReplyCount > 0) {// 回执
                showItem++;
                holder.receipt_count.setVisibility(View.VISIBLE);
                holder.receipt_count
                        .setText(res.getString(R.string.receipt) + " " + commentData.RepliedCount + "/" + commentData.ReplyCount);
            }

            // Content is filled into holder.content_linear only on the first call; see
            // isFirstLoand.
            if (isFirstLoand) {
                getContentViewByType(entity, holder.content_linear);
                isFirstLoand = false;
            }
            // Panel rows are rebuilt from scratch on every redraw: comment_ll is emptied and
            // commentListView is passed to ViewTool.isRemoveFragmentView before a new adapter is
            // chosen.
            holder.comment_ll.removeAllViews();
            ViewTool.isRemoveFragmentView(commentListView);
            BaseAdapter currentAdapter = null;// 当前要显示的类型
            RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) holder.image_arrow.getLayoutParams();
            // Width of the tab bar row. Before the first layout pass, getWidth() returns 0, so the
            // receipt, praise and collaboration arrow margins are 0 until a later redraw.
            int screenWidth = holder.comment_praise_rl.getWidth();
            int marginLeft = 20;
            // 评论view
            if (clickPosition == 0) {
                // Comments panel: the comment adapter gets the comment list, the item, its
                // DocEntry and OrderType, and a delete listener. The arrow margin is a fixed 20dp.
                commentAdapter.setComments(commentData.getComments());
                commentAdapter.setEntity(entity);
                commentAdapter.setDocentry(entity.DocEntry);
                commentAdapter.setOrderType(entity.OrderType);
                commentListView.setAdapter(commentAdapter);
                commentAdapter.setOnDeteleCommandItemListener(new CommentAdapter.OnDeteleCommandItemListener() {
                    @Override
                    public void onDelete(int childPosition) {
                        // The index is stored before sending, so deleteCommandResult knows which
                        // comment to remove when code 13 returns.
                        commandChildPosition = childPosition;
                        HttpClient.HttpType(handler, DELETE_SHORT_COMMAND, ReqParam.getDeleteComment(),
                                String.valueOf(commentData.getComments().get(childPosition).Code));// 删除评论或命令
                    }
                });
                currentAdapter = commentAdapter;
                marginLeft = UtilTool.dip2px(context, 20);
            } else if (clickPosition == 1) {// 需要阅件view
                commentListView.setAdapter(replyAdapter);
                currentAdapter = replyAdapter;
                // Arrow position for the receipt tab. With showItem 1 it sits at mid-width; with
                // both optional tabs shown it moves a sixth of the width to the left. For a 720px
                // bar that is 360 or 360 - 120 = 240.
                if (showItem == 1) {
                    marginLeft = screenWidth / 2;
                } else {
                    marginLeft = screenWidth / 2 - screenWidth / 6;
                }
            } else if (clickPosition == 2) {// 被点赞view
                commentListView.setAdapter(praiseAdapter);
                currentAdapter = praiseAdapter;
                // The praise arrow sits near the right end: 720 - 720/16 = 675 for a 720px bar.
                marginLeft = screenWidth - (screenWidth / 16);
            } else if (clickPosition == 3) {// 协作
                commentListView.setAdapter(unfinishedAdapter);
                currentAdapter = unfinishedAdapter;
                // The collaboration arrow sits at mid-width with one optional tab, otherwise a
                // sixth of the width to the right, e.g. 360 + 120 = 480 on a 720px bar.
                if (showItem == 1) {
                    marginLeft = screenWidth / 2;
                } else {
                    marginLeft = screenWidth / 2 + screenWidth / 6;
                }
            }
            // The negative 5dp top margin pulls the arrow up onto the tab bar.
            arrowParams.setMargins(marginLeft, -UtilTool.dip2px(context, 5), 0, 0);
            // currentAdapter is always set here, because clickPosition only ever takes the values
            // 0 to 3 in this class.
            currentAdapter.notifyDataSetChanged();
            // 修改高度，保证竖线高度对齐
            for (int i = 0; i < currentAdapter.getCount(); i++) {
                // Each panel row is built with getView(i, null, null) and added straight to
                // comment_ll, so the panel is laid out inside the outer row rather than scrolling
                // on its own.
                View view = currentAdapter.getView(i, null, null);
                holder.comment_ll.addView(view);
                // measure(0, 0) passes UNSPECIFIED specs, so each child reports its natural height
                // before the timeline line is sized.
                holder.comment_ll.measure(0, 0);
                convertView.measure(0, 0);
                int height = view.getMeasuredHeight();
                View avatarView = view.findViewById(R.id.avatar);
                if (avatarView != null) {
                    int avatarHeight = avatarView.getMeasuredHeight();
                    View vertical_line = view.findViewById(R.id.vertical_bottom_line);
                    // The vertical timeline line gets the row height minus the avatar height, so
                    // the lines of consecutive rows join. A 120px row with a 40px avatar gets an
                    // 80px line. Rows without an avatar or a line view are left as is.
                    if (vertical_line != null)
                        vertical_line.getLayoutParams().height = (height - avatarHeight);
                }
            }

            // Final copies of the four tab views, for use inside the click listeners below.
            final TextView comment_count = holder.comment_count;
            final TextView receipt_count = holder.receipt_count;
            final TextView praise_count = holder.praise_count;
            final TextView upcoming_count = holder.inter_upcoming;
            // Each tab listener does nothing when its tab is already selected. Otherwise it
            // colours itself black and the others grey, sets clickPosition and redraws at once.
            // The receipt, praise and collaboration tabs also send a request, whose handler case
            // redraws again with fresh data. The comments tab needs no request, because comments
            // arrive with the item load.
            holder.comment_count.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickPosition != 0) {
                        comment_count.setTextColor(getResources().getColor(R.color.black));
                        receipt_count.setTextColor(getResources().getColor(R.color.contact_not_select));
                        praise_count.setTextColor(getResources().getColor(R.color.contact_not_select));
                        upcoming_count.setTextColor(getResources().getColor(R.color.contact_not_select));
                        clickPosition = 0;
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            holder.receipt_count.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickPosition != 1) {
                        comment_count.setTextColor(getResources().getColor(R.color.contact_not_select));
                        receipt_count.setTextColor(getResources().getColor(R.color.black));
                        praise_count.setTextColor(getResources().getColor(R.color.contact_not_select));
                        upcoming_count.setTextColor(getResources().getColor(R.color.contact_not_select));
                        clickPosition = 1;
                        // Receipt list request. The literal arguments are passed as they stand,
                        // and the response arrives under code 8.
                        HttpClient.HttpType(handler, 8, ReqParam.oaReplyData, String.valueOf(docEntry),
                                String.valueOf(orderType), "3", "0001-01-01T00:00:00+08:00");
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            holder.praise_count.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickPosition != 2) {
                        comment_count.setTextColor(getResources().getColor(R.color.contact_not_select));
                        receipt_count.setTextColor(getResources().getColor(R.color.contact_not_select));
                        praise_count.setTextColor(getResources().getColor(R.color.black));
                        upcoming_count.setTextColor(getResources().getColor(R.color.contact_not_select));
                        clickPosition = 2;
                        // Praise list request of the same shape as the receipt one, with a
                        // different type argument. It returns under code 9.
                        HttpClient.HttpType(handler, 9, ReqParam.oaReplyData, String.valueOf(docEntry),
                                String.valueOf(orderType), "2", "0001-01-01T00:00:00+08:00");
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            holder.inter_upcoming.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickPosition != 3) {
                        comment_count.setTextColor(getResources().getColor(R.color.contact_not_select));
                        receipt_count.setTextColor(getResources().getColor(R.color.contact_not_select));
                        praise_count.setTextColor(getResources().getColor(R.color.contact_not_select));
                        upcoming_count.setTextColor(getResources().getColor(R.color.black));
                        // Collaboration list request, with orderType before docEntry. The response
                        // arrives under code 12.
                        HttpClient.HttpType(handler, 12, ReqParam.remindReadByOrder, String.valueOf(orderType),
                                String.valueOf(docEntry));
                        clickPosition = 3;
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            // ---处理不同业务的蓝色动态名，如点评赋分---
            holder.type_linear.removeAllViews();
            // send_type is put back first, because earlier redraws may have removed it. Branches
            // below that show a rating, icon, ring or button clear type_linear again and add their
            // own views.
            holder.type_linear.addView(holder.send_type);
            switch (entity.OrderType) {
                case 2:
                    String type = res.getString(R.string.approve);// 审批
                    holder.send_type.setText(type);
                    // Report2 values "1" to "4" add a green approval state after the approval
                    // label; any other value leaves the plain label.
                    if ("1".equals(entity.Report2)) {
                        holder.send_type.append(ViewTool.signGreenColor(res.getString(R.string.approve_running)));
                    } else if ("2".equals(entity.Report2)) {
                        holder.send_type.append(ViewTool.signGreenColor(res.getString(R.string.approve_stop_running)));
                    } else if ("3".equals(entity.Report2)) {
                        holder.send_type.append(ViewTool.signGreenColor(res.getString(R.string.approve_stop)));
                    } else if ("4".equals(entity.Report2)) {
                        holder.send_type.append(ViewTool.signGreenColor(res.getString(R.string.approve_over)));
                    }
                    break;
                case 6:// 命令
                    // tv is the blue command label that the finish, cancel, ring and timeout views
                    // are placed after.
                    TextView tv = new TextView(context);// 蓝色动态名
                    tv.setTextColor(res.getColor(R.color.contact_dept_color));
                    tv.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    tv.setText(res.getString(R.string.command));
                    tv.setTextSize(14.0f);
                    // The command's Status picks the view: 4 shows a rating bar with Score, 3 a
                    // finished icon, 1 the ring or timeout through judgeCommandStatus, 2 a cancel
                    // icon. Any other value goes through the final else branch.
                    if (entity.Status == 4) {
                        // 已点评赋分
                        holder.type_linear.removeAllViews();
                        View view = inflater.inflate(R.layout.rating_bar, null);
                        RatingBar rating = (RatingBar) view.findViewById(R.id.ratingBar);
                        rating.setRating(entity.Score);
                        holder.type_linear.addView(view);
                    } else if (entity.Status == 3) {
                        // 已完成
                        holder.type_linear.removeAllViews();
                        ImageView finishView = new ImageView(context);
                        finishView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                        finishView.setImageResource(R.drawable.task_finish);
                        holder.type_linear.addView(tv);
                        holder.type_linear.addView(finishView);
                    } else if (entity.Status == 1) {
                        // 长期命令
                        judgeCommandStatus(entity, holder, tv);
                    } else if (entity.Status == 2) {
                        // 已取消
                        holder.type_linear.removeAllViews();
                        ImageView finishView = new ImageView(context);
                        finishView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                        finishView.setImageResource(R.drawable.task_cancel);
                        holder.type_linear.addView(tv);
                        holder.type_linear.addView(finishView);
                    } else {
                        // 正常情况显示圆环
                        if ("3".equals(String.valueOf(entity.Status))
                                || "4".equals(String.valueOf(entity.Status))) {
                            holder.send_type.setText(entity.FormName);
                            holder.send_type.append(ViewTool.signGreenColor(res.getString(R.string.command_running)));
                        } else {
                            judgeCommandStatus(entity, holder, tv);
                        }
                    }
                    break;
                case 11:
                    // Order type 11. When this user must reply and has not (MeReplyStatus 0), a
                    // reply button replaces the label and sends a receipt under code 6. Once
                    // replied, or when no reply is needed, Status 4 shows the rating; otherwise
                    // the name shows, with the comment_N marker when NeedScore is 1.
                    if (entity.NeedMeReply == 1) {
                        if (entity.MeReplyStatus != 0) {
                            if (entity.Status == 4) {
                                // 已点评赋分，显示评分
                                holder.type_linear.removeAllViews();
                                View view = inflater.inflate(R.layout.rating_bar, null);
                                RatingBar rating = (RatingBar) view.findViewById(R.id.ratingBar);
                                rating.setRating(entity.Score);
                                holder.type_linear.addView(view);
                            } else {
                                if (!TextUtils.isEmpty(entity.FormName)) {
                                    if (entity.FormID.equals("-1") && entity.MeReplyStatus == 1) {
                                        holder.send_type.setText("公告-已读");
                                    } else {
                                        holder.send_type.setText(entity.FormName);
                                    }
                                    if (entity.NeedScore == 1) {
                                        holder.send_type.append(ViewTool.signGreenColor(res.getString(R.string.comment_N)));
                                    }
                                }
                            }
                        } else {
                            // 未回执,显示立即回执button
                            holder.type_linear.removeAllViews();
                            SpdTextView button = new SpdTextView(context);
                            // A fixed 70 by 25 dp button, converted to pixels with dip2px.
                            button.setLayoutParams(new ViewGroup.LayoutParams(UtilTool.dip2px(context, 70),
                                    UtilTool.dip2px(context, 25)));
                            button.setBackgroundResource(R.drawable.receipt_bg);
                            button.setText(res.getString(R.string.immediately_reply));
                            button.setTextColor(Color.WHITE);
                            button.setTextSize(14.0f);
                            button.setClickable(true);
                            button.setGravity(Gravity.CENTER);
                            button.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HttpClient.HttpType(handler, 6, ReqParam.receipt, String.valueOf(entity.DocEntry),
                                            String.valueOf(entity.OrderType));
                                }
                            });
                            holder.type_linear.addView(button);
                        }
                    } else {
                        if (entity.Status == 4) {
                            // 已点评赋分，显示评分
                            holder.type_linear.removeAllViews();
                            View view = inflater.inflate(R.layout.rating_bar, null);
                            RatingBar rating = (RatingBar) view.findViewById(R.id.ratingBar);
                            rating.setRating(entity.Score);
                            holder.type_linear.addView(view);
                        } else {
                            if (!TextUtils.isEmpty(entity.FormName)) {
                                if (entity.FormID.equals("-1") && entity.MeReplyStatus == 1) {
                                    holder.send_type.setText("公告-已读");
                                } else {
                                    holder.send_type.setText(entity.FormName);
                                }
                                if (entity.NeedScore == 1) {
                                    holder.send_type.append(ViewTool.signGreenColor(res.getString(R.string.comment_N)));
                                }
                            }
                        }
                    }
                    break;
                case 12:
                case 13:
                case 14:
                    // Plan and log types 12 to 14 show a rating once Status is 4. Otherwise they
                    // show the form name, always followed by the comment_N marker.
                    if (entity.Status == 4) {
                        // 已点评赋分，显示评分
                        holder.type_linear.removeAllViews();
                        View view = inflater.inflate(R.layout.rating_bar, null);
                        RatingBar rating = (RatingBar) view.findViewById(R.id.ratingBar);
                        rating.setRating(entity.Score);
                        holder.type_linear.addView(view);
                    } else {
                        if (!TextUtils.isEmpty(entity.FormName)) {
                            holder.send_type.setText(entity.FormName);
                            holder.send_type.append(ViewTool.signGreenColor(res.getString(R.string.comment_N)));
                        }
                    }
                    break;
                case 15:
                    // Order type 15 only shows the form name. Types not listed keep whatever
                    // send_type was given earlier in getView.
                    holder.send_type.setText(entity.FormName);
                    break;
            }
            return convertView;
        }

        /**
         * Builds the icon URL as serverAddress + getProjectImage.cmd + sessionKey + "/" + FormID +
         * "/" + token, then hands it with the image view to SetImage.
         */
        public void setProjectImage(final OAMasterEntity entity, Holder holder, String token) {
            Configuration c = Configuration.getConfig();
            StringBuilder sb = new StringBuilder(c.serverAddress + ReqParam.getProjectImage.cmd);
            sb.append(c.sessionKey).append("/" + entity.FormID).append("/" + token);
            String url = sb.toString();

            new SetImage(holder.approve_image, url);
        }

        /**
         * Adds one block listing the item's target tasks under a header with their count; two
         * targets give "关联任务(2)：". Each row opens its task through checkOutOrder with TargetEntry
         * and TargetType.
         */
        private void createTargetView(LinearLayout task_list, final OAMasterEntity entity) {
            View backgroudView = LayoutInflater.from(context).inflate(R.layout.include_work_item_association_client_ll,
                    null);
            backgroudView.setVisibility(View.VISIBLE);
            TextView client_num = (TextView) backgroudView.findViewById(R.id.client_num);
            LinearLayout association_client_list = (LinearLayout) backgroudView.findViewById(R.id.association_client_list);
            client_num.setText("关联任务(" + entity.Target.size() + ")：");
            for (int i = 0; i < entity.Target.size(); i++) {
                final OAMasterEntity.Target target = entity.Target.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.task_list_item, null);
                ImageView view1 = (ImageView) view.findViewById(R.id.image);
                TextView name = (TextView) view.findViewById(R.id.name);
                name.setText(target.TargetName);
                association_client_list.addView(view);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilTool.checkOutOrder(context, target.TargetEntry, target.TargetType);
                    }
                });
            }
            task_list.addView(backgroudView);
        }

        /**
         * 达活动时间,活动状态的问题
         * 判断命令，显示圆环,否则就超期了
         */
        public void judgeCommandStatus(OAMasterEntity entity, Holder holder, TextView tv) {
            // When NextFinishDate is empty or nextFinishDateLessThan holds, the ring is drawn in
            // mode 1 against FinishDate; otherwise it is drawn in mode 2 against NextFinishDate.
            // In both cases, judgeTime returning false replaces the ring with the timeout icon,
            // and tv is always placed before the status view.
            if (DateFormatUtil.nextFinishDateLessThan(entity.NextFinishDate) || TextUtils.isEmpty(entity.NextFinishDate)) {// 没有到活动时间
                if (DateFormatUtil.judgeTime(entity.FinishDate)) {
                    // 显示圆环
                    holder.type_linear.removeAllViews();
                    TaskView taskView = new TaskView(context, 1, entity.CreateDate,
                            entity.FinishDate, entity.NextFinishDate);
                    // The task_zero bitmap is decoded only to size the ring, as a square of its
                    // width plus 4 pixels.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.task_zero);
                    taskView.setLayoutParams(new ViewGroup.LayoutParams(bitmap.getWidth() + 4, bitmap.getWidth() + 4));
                    holder.type_linear.addView(tv);
                    holder.type_linear.addView(taskView);
                } else {
                    // 显示进度超时了
                    holder.type_linear.removeAllViews();
                    ImageView finishView = new ImageView(context);
                    finishView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    finishView.setImageResource(R.drawable.task_timeout);
                    holder.type_linear.addView(tv);
                    holder.type_linear.addView(finishView);
                }
            } else {// 有活动时间，要判断下一次活动时间
                if (DateFormatUtil.judgeTime(entity.NextFinishDate)) {
                    // 显示圆环
                    holder.type_linear.removeAllViews();
                    TaskView taskView = new TaskView(context, 2, entity.CreateDate,
                            entity.FinishDate, entity.NextFinishDate);
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.task_zero);
                    taskView.setLayoutParams(new ViewGroup.LayoutParams(bitmap.getWidth() + 4, bitmap.getWidth() + 4));
                    holder.type_linear.addView(tv);
                    holder.type_linear.addView(taskView);
                } else {
                    // 显示进度超时了
                    holder.type_linear.removeAllViews();
                    ImageView finishView = new ImageView(context);
                    finishView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    finishView.setImageResource(R.drawable.task_timeout);
                    holder.type_linear.addView(tv);
                    holder.type_linear.addView(finishView);
                }
            }
        }

        /**
         * View references for one detail row, filled once when the row is inflated and stored as
         * its tag.
         */
        class Holder {
            ImageView avatar;
            SpdTextView name;
            SpdTextView send_time;
            SpdTextView send_type;
            LinearLayout content_linear;
            LinearLayout comment_ll;
            RelativeLayout comment_praise_rl;
            SpdTextView comment_count;
            SpdTextView receipt_count;
            SpdTextView praise_count;
            LinearLayout type_linear;
            ImageView image_arrow;
            SpdTextView inter_upcoming;
            LinearLayout approve_linear;
            ImageView approve_image;
            TextView approve_tv;
            LinearLayout task_list;
            TextView association_text;
            // 相关联客户，命令相关联 BaseType OrderType = 6 存在
            LinearLayout association_linear;
            TextView association_tv;
        }

        /**
         * Builds one key-node reply row: attachments first, then, when Content is set, a "name :
         * content" line and a time line ending in a coloured status label and the device name,
         * then the avatar. For approvals (2), Status "1" to "4" map to agreed, disagree,
         * undetermined and cancelled. For commands (6), "4", "3" and "1" map to scored, finished
         * and continue. Other types use only "4" and "3". Unknown statuses give an empty label.
         */
        private View createKeyNodeComment(KeyNodeReply replay, int oderType) {
            View view = inflater.inflate(R.layout.work_item_key_node, null);
            ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
            LinearLayout attach_ll = (LinearLayout) view.findViewById(R.id.attach_ll);
            ViewTool.createAttachLinear(replay.getFiles(), context, attach_ll);
            SpdTextView leader_comment_name = (SpdTextView) view.findViewById(R.id.leader_comment_name);
            SpdTextView leader_comment_send_time = (SpdTextView) view.findViewById(R.id.leader_comment_send_time);
            if (replay.Content != null) {
                StringBuffer strContent = new StringBuffer();
                // Unknown users are left out, so the line then starts with the content alone.
                String userName = DbUtils.queryT_OUSI_GetNameByUserSign(replay.UserSign);
                if (userName != null)
                    strContent.append(userName + " : ");
                strContent.append(replay.Content);
                ViewTool.signActUser(leader_comment_name, strContent.toString());
                ViewTool.setText(leader_comment_send_time, replay.CreateDate);// 关联回复的日期
                String type = "";
                // 审批
                if (oderType == 2) {
                    if ("1".equals(replay.Status)) {
                        type = res.getString(R.string.has_agreed);
                    } else if ("2".equals(replay.Status)) {
                        type = res.getString(R.string.disagree);
                    } else if ("3".equals(replay.Status)) {
                        type = res.getString(R.string.not_determin);
                    } else if ("4".equals(replay.Status)) {
                        type = res.getString(R.string.has_cancel);
                    }
                } else if (oderType == 6) {
                    //判断命令状态
                    if ("4".equals(replay.Status)) {
                        type = res.getString(R.string.has_score);
                    } else if ("3".equals(replay.Status)) {
                        type = res.getString(R.string.has_finished);
                    } else if ("1".equals(replay.Status)) {
                        type = res.getString(R.string.report_goon);
                    }
                } else {
                    if ("4".equals(replay.Status)) {
                        type = res.getString(R.string.has_score);
                    } else if ("3".equals(replay.Status)) {
                        type = res.getString(R.string.has_finished);
                    }
                }
                int color = Color.BLUE;
                // Only the disagree label is red, matched by comparing against the resource text.
                // Every other label, including an empty one, is blue.
                if (type.equals(res.getString(R.string.disagree))) {
                    color = Color.RED;
                }
                SpannableStringBuilder typeBuilder = new SpannableStringBuilder(type);
                typeBuilder.setSpan(new ForegroundColorSpan(color), 0, type.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The comma, label and device name are appended after ViewTool.setText has written
                // the date.
                leader_comment_send_time.append("，");
                leader_comment_send_time.append(typeBuilder);
                leader_comment_send_time.append(res.getString(R.string.come_from) + replay.DeviceName);
            }


            avatar.setImageResource(R.drawable.default_avatar);
            UserImage.setUserImage(avatar, replay.UserSign);
            return view;
        }

        /**
         * Fills the content section of the row for the given item and returns the same view. It
         * first sets the send-range line. It then fills content by OrderType: announcements, six
         * events and dynamic forms under 11, plan and log text under 12 to 14, schedule controls
         * under 16. Finally it scans attachments for voice, linked contacts, customers and
         * projects, sign-in points and files.
         */
        private View getContentViewByType(final OAMasterEntity oaMasterEntity, View type_linear) {
            // 各种类型的文本模板
            MoreTextView expandTextContent = (MoreTextView) type_linear.findViewById(R.id.expandTextContent);
            // 今日计划
            MoreTextView nowaday_expandTextContent = (MoreTextView) type_linear.findViewById(R.id.nowaday_expandTextContent);
            MoreTextView nextplan_expandTextContent = (MoreTextView) type_linear.findViewById(R.id.nextplan_expandTextContent);
            MoreTextView experience_expandTextContent = (MoreTextView) type_linear
                    .findViewById(R.id.experience_expandTextContent);
            final SpdTextView send_range = (SpdTextView) type_linear.findViewById(R.id.send_range);
            // send_range is shown by default and hidden again when RangeDesc is empty or the item
            // is a schedule (16).
            send_range.setVisibility(View.VISIBLE);

            RelativeLayout dynamic_relative = (RelativeLayout) type_linear.findViewById(R.id.dynamic_relative);
            SpdTextView dynamic_title = (SpdTextView) type_linear.findViewById(R.id.dynamic_title);
            LinearLayout voice_linear = (LinearLayout) type_linear.findViewById(R.id.voice_linear);

            ImageView voice_img = (ImageView) type_linear.findViewById(R.id.voice_img);
            SpdTextView voice_count = (SpdTextView) type_linear.findViewById(R.id.voice_count);
            LinearLayout sign_linear = (LinearLayout) type_linear.findViewById(R.id.sign_linear);

            SpdTextView comment_people_tv = (SpdTextView) type_linear.findViewById(R.id.comment_people_tv);
            LinearLayout nowaday_ll = (LinearLayout) type_linear.findViewById(R.id.nowaday_ll);
            ImageView voice_announcement = (ImageView) type_linear.findViewById(R.id.voice_announcement);
            LinearLayout nextplan_ll = (LinearLayout) type_linear.findViewById(R.id.nextplan_ll);
            LinearLayout experience_ll = (LinearLayout) type_linear.findViewById(R.id.experience_ll);
            // 今日计划
            SpdTextView nowaday_tv = (SpdTextView) type_linear.findViewById(R.id.nowaday_tv);
            SpdTextView nextplan_tv = (SpdTextView) type_linear.findViewById(R.id.nextplan_tv);
            SpdTextView experience_tv = (SpdTextView) type_linear.findViewById(R.id.experience_tv);
            // 领导点评
            LinearLayout key_node_linear = (LinearLayout) type_linear.findViewById(R.id.key_node_linear);
            LinearLayout key_node_content = (LinearLayout) type_linear.findViewById(R.id.key_node_content);
            SpdTextView leader_comment_tv = (SpdTextView) type_linear.findViewById(R.id.leader_comment_tv);

            LinearLayout list_band_linear = (LinearLayout) type_linear.findViewById(R.id.list_band_linear);

            // 关联客户
            LinearLayout association_client_ll = (LinearLayout) type_linear.findViewById(R.id.association_client_ll);
            SpdTextView client_num = (SpdTextView) type_linear.findViewById(R.id.client_num);
            LinearLayout association_client_list = (LinearLayout) type_linear.findViewById(R.id.association_client_list);
            // 关联联系人
            LinearLayout association_contacts_ll = (LinearLayout) type_linear.findViewById(R.id.association_contacts_ll);
            SpdTextView contacts_num = (SpdTextView) type_linear.findViewById(R.id.contacts_num);
            LinearLayout contacts_list = (LinearLayout) type_linear.findViewById(R.id.contacts_list);
            // 关联项目
            LinearLayout association_projects_ll = (LinearLayout) type_linear.findViewById(R.id.association_projects_ll);
            SpdTextView projects_num = (SpdTextView) type_linear.findViewById(R.id.projects_num);
            LinearLayout projects_list = (LinearLayout) type_linear.findViewById(R.id.projects_list);

            GridView imageGridView = (GridView) type_linear.findViewById(R.id.gridView);
            final SpdTextView view1 = (SpdTextView) type_linear.findViewById(R.id.expand_colse);
            LinearLayout scheduleLinear = (LinearLayout) type_linear.findViewById(R.id.scheduleLinear);

            if (!TextUtils.isEmpty(oaMasterEntity.RangeDesc)) {
                // A range equal to the author's own name means the item went only to the author,
                // so the private label replaces the range text.
                if (oaMasterEntity.RangeDesc.equals(oaMasterEntity.UserName)) {
                    send_range.setText(res.getString(R.string.private_send_scode));// 本人私有普通

                } else {
                    send_range.setText(res.getString(R.string.range_desc) + oaMasterEntity.RangeDesc); // 发送范围
                }
                // The range opens the CC list only when there are CC users. The list is cast to
                // ArrayList for the bundle.
                if (oaMasterEntity.getCCUsers().size() > 0) {
                    send_range.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // 弹出复制的范围
                            bundle.putStringArrayList("copy_scope_values", (ArrayList<String>) oaMasterEntity.getCCUsers());
                            UtilTool.startActivity(context, CopyScopeActivity.class, bundle);
                        }
                    });
                }
            } else {
                send_range.setVisibility(View.GONE);
            }
            switch (oaMasterEntity.OrderType) {
                // Types 15, 2 and 6 share the expanded content text and the key-node replies.
                // Approvals and commands also get executor text.
                case 15:
                case 2:
                case 6:
                    if (oaMasterEntity.OrderType == 2) {
                        // Approvals with Report2 other than "4" and "3" show who must still
                        // approve. The text is FormName + wait + names joined by 、 + approve,
                        // ending with "。" or with the condition and Title. With executors A and B
                        // and no Title it reads FormName, wait, "A、B", approve, "。". Status 1
                        // hides the line again.
                        if (!"4".equals(oaMasterEntity.Report2)
                                && !"3".equals(oaMasterEntity.Report2)) {
                            leader_comment_tv.setText(res.getString(R.string.command_keynode_approve_tv));
                            if (oaMasterEntity.getExecUsers().size() > 0) {// 执行人
                                StringBuffer finishStr = new StringBuffer();
                                if (oaMasterEntity.FormName != null)
                                    finishStr.append(oaMasterEntity.FormName);
                                finishStr.append(res.getString(R.string.wait));
                                for (int i = 0; i < oaMasterEntity.getExecUsers().size(); i++) {
                                    String userName = DbUtils
                                            .queryT_OUSI_GetNameByUserSign(oaMasterEntity.getExecUsers().get(i));
                                    if (userName != null) {
                                        finishStr.append(userName);
                                        if (i != oaMasterEntity.getExecUsers().size() - 1) {
                                            finishStr.append("、");
                                        }
                                    }
                                }
                                finishStr.append(res.getString(R.string.approve));
                                if (TextUtils.isEmpty(oaMasterEntity.Title)) {
                                    finishStr.append("。");
                                } else {
                                    finishStr.append("，").append(res.getString(R.string.approve_condition))
                                            .append(oaMasterEntity.Title + "。");
                                }
                                comment_people_tv.setVisibility(View.VISIBLE);
                                comment_people_tv.setText(finishStr.toString());
                                if (oaMasterEntity.Status == 1)
                                    comment_people_tv.setVisibility(View.GONE);

                            }
                        }
                    }
                    if (oaMasterEntity.OrderType == 6) {// 命令需要显示完成期限
                        comment_people_tv.setVisibility(View.VISIBLE);
                        leader_comment_tv.setText(res.getString(R.string.command_keynode_tv));
                        // For commands, Status 3 prompts for the author's comment and 4 shows that
                        // a comment was given. Other statuses describe the first executor and the
                        // deadline.
                        if (oaMasterEntity.Status == 3) {// 等待点评
                            comment_people_tv.setText(res.getString(R.string.waiting_for_comment) + oaMasterEntity.UserName
                                    + res.getString(R.string.daylog_comment));
                        } else if (oaMasterEntity.Status == 4) {// 已经点评
                            comment_people_tv.setText(res.getString(R.string.comment_Y));
                        } else {
                            if (oaMasterEntity.getExecUsers().size() > 0) {// 执行人
                                StringBuffer finishStr = new StringBuffer();
                                finishStr.append(res.getString(R.string.command_finished_by));
                                String userName = DbUtils.queryT_OUSI_GetNameByUserSign(oaMasterEntity.getExecUsers().get(0));
                                if (userName != null)
                                    finishStr.append(userName);
                                finishStr.append(res.getString(R.string.must_finished));
                                if (oaMasterEntity.FinishDate != null) {
                                    // FinishDate is converted in place on the entity and cut at
                                    // its last ':' to drop the seconds, so a time part of 10:30:00
                                    // becomes 10:30. Because this section is filled only once per
                                    // activity, the conversion is not applied twice.
                                    oaMasterEntity.FinishDate = DateFormatUtil.UTCtimeTranslate(oaMasterEntity.FinishDate);
                                    finishStr.append(oaMasterEntity.FinishDate.substring(0, oaMasterEntity.FinishDate.lastIndexOf(":")));// 去掉秒
                                }
                                finishStr.append(res.getString(R.string.before_finished));
                                if (!TextUtils.isEmpty(oaMasterEntity.NextFinishDate)) {
                                    String nextFinishDate = DateFormatUtil.UTCtimeTranslate(oaMasterEntity.NextFinishDate);
                                    // The next deadline is appended only when its first four
                                    // characters parse to a year of 1970 or later. A non-numeric
                                    // prefix throws NumberFormatException, which is caught, so the
                                    // deadline is left out.
                                    String s = nextFinishDate.substring(0, 4);
                                    try {
                                        if (Integer.valueOf(s) >= 1970)
                                            finishStr.append("，").append(res.getString(R.string.next_finished_date))
                                                    .append(nextFinishDate.substring(0, nextFinishDate.lastIndexOf(":")));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                finishStr.append("。");
                                comment_people_tv.setText(finishStr.toString());
                            }
                        }
                        // A follow-up user, if set and found locally, is appended to whatever
                        // executor text is already there.
                        if (oaMasterEntity.FollowUser != 0) {
                            T_OUSI followUser = DbUserUtils.getUserByUserSign(oaMasterEntity.FollowUser);
                            if (followUser != null)// 跟进人
                                comment_people_tv.append(res.getString(R.string.followuser) + "：" + followUser.UserName);
                        }
                    }
                    expandTextContent.setText(ImParseExpressionUtil.getEmojiSpan(context, oaMasterEntity.Content));
                    expandTextContent.expandAll();
                    expandTextContent.setClickToJump(true);
                    expandTextContent.getTextView().setClickToJump(true);
                    // Types 2, 6 and 15 list all key-node replies. Types 11 and 12 to 14 list them
                    // only once Status is 4.
                    if (oaMasterEntity.getKeyNodeReplys().size() > 0) {
                        key_node_linear.setVisibility(View.VISIBLE);
                        for (int i = 0; i < oaMasterEntity.getKeyNodeReplys().size(); i++) {
                            KeyNodeReply replay = oaMasterEntity.getKeyNodeReplys().get(i);
                            View view2 = createKeyNodeComment(replay, oaMasterEntity.OrderType);
                            key_node_content.addView(view2);
                        }
                    }
                    break;
                case 11:
                    expandTextContent.setText(ImParseExpressionUtil.getEmojiSpan(context, oaMasterEntity.Content));
                    expandTextContent.expandAll();
                    expandTextContent.setClickToJump(true);
                    expandTextContent.getTextView().setClickToJump(true);
                    if (oaMasterEntity.Status == 4 && oaMasterEntity.getKeyNodeReplys().size() > 0) {
                        key_node_linear.setVisibility(View.VISIBLE);
                        for (int i = 0; i < oaMasterEntity.getKeyNodeReplys().size(); i++) {
                            KeyNodeReply replay = oaMasterEntity.getKeyNodeReplys().get(i);
                            View view2 = createKeyNodeComment(replay, oaMasterEntity.OrderType);
                            key_node_content.addView(view2);
                        }
                    }
                    // The dynamic form block needs DataSource, FormID and a parsed formView. The
                    // form's first item is treated as a ListBand: the UI is created from it and
                    // filled with the first JSON object that UtilTool.getJSONObjectList extracts
                    // from DataSource for that band's TableName. With no such object, the block
                    // shows empty and has no tap action.
                    if (!TextUtils.isEmpty(oaMasterEntity.DataSource)
                            && !TextUtils.isEmpty(oaMasterEntity.FormID) && formView != null) {
                        if (formView != null) {// 动态表单
                            dynamic_relative.setVisibility(View.VISIBLE);
                            dynamic_relative.setBackgroundResource(R.drawable.dynamic_linear_bg);
                            dynamic_title.setBackgroundResource(R.drawable.dynamic_linear_blue_bg);
                            dynamic_title.setText(oaMasterEntity.FormName);
                            OADesignUI_Utils.createDynamicUI(formView.getItems().get(0), list_band_linear, context, false);
                            ListBand viewData = (ListBand) formView.getItems().get(0);
                            List<JSONObject> objectList = UtilTool.getJSONObjectList(oaMasterEntity.DataSource,
                                    viewData.TableName);
                            if (formView.getItems().size() > 0 && objectList.size() > 0) {// 填充动态表单数据
                                ViewTool.fillData(formView.getItems().get(0), list_band_linear, objectList.get(0));
                                // Tapping the filled form opens it in doc_status 1 on BaseEntry,
                                // adding the first executor and, when Status is 4, hasComment.
                                list_band_linear.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, OADesignCreateOrDetailActivity.class);
                                        intent.putExtra("doc_status", 1);
                                        intent.putExtra("docEntry", String.valueOf(oaMasterEntity.BaseEntry));
                                        intent.putExtra("form_id", oaMasterEntity.FormID);
                                        if (oaMasterEntity.getExecUsers().size() > 0) {
                                            int userSign = oaMasterEntity.getExecUsers().get(0);
                                            intent.putExtra("comment_user", userSign);
                                        }
                                        if (oaMasterEntity.Status == 4)
                                            intent.putExtra("hasComment", true);
                                        context.startActivity(intent);
                                    }
                                });
                            }
                        }
                    }
                    // When scoring is needed and still open (Status 0), the first executor is
                    // named as the one to comment. An unknown executor leaves the line hidden.
                    if (oaMasterEntity.NeedScore == 1 && oaMasterEntity.getExecUsers().size() > 0) {
                        T_OUSI user = DbUserUtils.getUserByUserSign(oaMasterEntity.getExecUsers().get(0));
                        if (user != null && oaMasterEntity.Status == 0) {
                            comment_people_tv.setVisibility(View.VISIBLE);
                            comment_people_tv.setText(context.getString(R.string.share_comment_by) + user.UserName
                                    + context.getString(R.string.daylog_comment));
                        }
                    }
                    // FormID "-1" swaps the plain content for the announcement layout, with
                    // Report2 as a two-line heading and Content underneath. "-2" shows the
                    // six-event list and its date line instead.
                    if ("-1".equals(oaMasterEntity.FormID)) {
                        expandTextContent.setVisibility(View.GONE);
                        nowaday_ll.setVisibility(View.VISIBLE);
                        nowaday_tv.setText(ImParseExpressionUtil.getEmojiSpan(context, oaMasterEntity.Report2));
                        nowaday_tv.setMaxLines(2);
                        voice_announcement.setVisibility(View.VISIBLE);
                        nowaday_expandTextContent.setText(ImParseExpressionUtil.getEmojiSpan(context, oaMasterEntity.Content));
                    } else if ("-2".equals(oaMasterEntity.FormID)) {
                        LinearLayout sixEventTimeLinear = (LinearLayout) type_linear.findViewById(R.id.sixEventTimeLinear);
                        LinearLayout sixll = (LinearLayout) type_linear.findViewById(R.id.sixEvent_ll);
                        LineView sixEventLine = (LineView) type_linear.findViewById(R.id.sixEventLine);
                        sixEventLine.setVisibility(View.VISIBLE);
                        sixEventTimeLinear.setVisibility(View.VISIBLE);
                        sixll.setVisibility(View.VISIBLE);
                        expandTextContent.setVisibility(View.GONE);
                        addSixItem(sixll, oaMasterEntity);
                        final TextView sixEventAlarm = (TextView) type_linear.findViewById(R.id.sixEventAlarm);
                        sixEventAlarm.setText(DateFormatUtil.UTCDateTimeTranslate(oaMasterEntity.FinishDate));
                        // Only the item's author can change the six-event date; for anyone else
                        // the date line is plain text.
                        if (Company.getInstance().userSign == oaMasterEntity.UserSign) {
                            sixEventAlarm.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Calendar cd = Calendar.getInstance();
                                    new DatePickerDialog(OAListItemDetailActivity.this.context, new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                            String month;
                                            // monthOfYear is zero-based, so 1 is added, and month
                                            // and day are padded to two digits: month index 2 and
                                            // day 5 give year + ".03.05".
                                            if (monthOfYear + 1 < 10) {
                                                month = "0" + (monthOfYear + 1);
                                            } else {
                                                month = "" + (monthOfYear + 1);
                                            }
                                            String date = year + "." + month + "." + (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth);
                                            sixEventAlarm.setText(date);
                                            // The new date is stored on the entity and shown
                                            // before the request is sent. The result comes back
                                            // under code 7, where a failure only shows a toast.
                                            oaMasterEntity.FinishDate = date;
                                            HttpClient.HttpType(handler, 7, ReqParam.moidfySixEventTime,
                                                    String.valueOf(oaMasterEntity.DocEntry), oaMasterEntity.FinishDate);
                                        }
                                    }, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd.get(Calendar.DATE)).show();
                                }
                            });
                        }
                    }
                    break;
                case 12:
                case 13:
                case 14:
                    // 今日计划
                    if (oaMasterEntity.OrderType == 12) {
                        // Default section titles come from dayLogTitle by order type. Any
                        // non-empty company LogHint1 to LogHint3 then overrides the matching
                        // title.
                        nowaday_tv.setText(dayLogTitle[0][0]);
                        nextplan_tv.setText(dayLogTitle[0][1]);
                    } else if (oaMasterEntity.OrderType == 13) {
                        nowaday_tv.setText(dayLogTitle[1][0]);
                        nextplan_tv.setText(dayLogTitle[1][1]);
                    } else if (oaMasterEntity.OrderType == 14) {
                        nowaday_tv.setText(dayLogTitle[2][0]);
                        nextplan_tv.setText(dayLogTitle[2][1]);
                    }
                    if (!TextUtils.isEmpty(Company.getInstance().LogHint1)) {
                        nowaday_tv.setText(Company.getInstance().LogHint1);
                    }
                    if (!TextUtils.isEmpty(Company.getInstance().LogHint2)) {
                        nextplan_tv.setText(Company.getInstance().LogHint2);
                    }
                    if (!TextUtils.isEmpty(Company.getInstance().LogHint3)) {
                        experience_tv.setText(Company.getInstance().LogHint3);
                    }
                    // Each of the three sections (Content, Report2, Report3) is shown only when
                    // its text is non-empty, and only Content goes through the emoji parser.
                    if (!TextUtils.isEmpty(oaMasterEntity.Content)) {
                        nowaday_ll.setVisibility(View.VISIBLE);
                        nowaday_expandTextContent.setText(ImParseExpressionUtil.getEmojiSpan(context, oaMasterEntity.Content));
                        nowaday_expandTextContent.expandAll();
                        nowaday_expandTextContent.setClickToJump(true);
                        nowaday_expandTextContent.getTextView().setClickToJump(true);
                    }
                    if (!TextUtils.isEmpty(oaMasterEntity.Report2)) {
                        nextplan_ll.setVisibility(View.VISIBLE);
                        nextplan_expandTextContent.setText(oaMasterEntity.Report2);
                        nextplan_expandTextContent.expandAll();
                        nextplan_expandTextContent.setClickToJump(true);
                        nextplan_expandTextContent.getTextView().setClickToJump(true);
                    }
                    if (!TextUtils.isEmpty(oaMasterEntity.Report3)) {
                        experience_ll.setVisibility(View.VISIBLE);
                        experience_expandTextContent.setText(oaMasterEntity.Report3);
                        experience_expandTextContent.expandAll();
                        experience_expandTextContent.setClickToJump(true);
                        experience_expandTextContent.getTextView().setClickToJump(true);
                    }
                    leader_comment_tv.setText(res.getString(R.string.leader_comment_tv));
                    if (oaMasterEntity.Status == 4 && oaMasterEntity.getKeyNodeReplys().size() > 0) {
                        key_node_linear.setVisibility(View.VISIBLE);
                        for (int i = 0; i < oaMasterEntity.getKeyNodeReplys().size(); i++) {
                            KeyNodeReply replay = oaMasterEntity.getKeyNodeReplys().get(i);
                            View view2 = createKeyNodeComment(replay, oaMasterEntity.OrderType);
                            key_node_content.addView(view2);
                        }
                    }
                    // While the log is unscored (Status 0), the first executor is named as the one
                    // to comment.
                    if (oaMasterEntity.getExecUsers().size() > 0) {
                        T_OUSI user = DbUserUtils.getUserByUserSign(oaMasterEntity.getExecUsers().get(0));
                        if (user != null && oaMasterEntity.Status == 0) {
                            comment_people_tv.setVisibility(View.VISIBLE);
                            comment_people_tv.setText(context.getString(R.string.daylog_comment_by) + user.UserName
                                    + context.getString(R.string.daylog_comment));
                        }
                    }

                    break;
                case 16:
                    // Schedules hide the send range and show the schedule block with participants,
                    // alert time and alert type.
                    send_range.setVisibility(View.GONE);
                    scheduleLinear.setVisibility(View.VISIBLE);
                    expandTextContent.setText(ImParseExpressionUtil.getEmojiSpan(context, oaMasterEntity.Content));
                    TextView schedulePeople = (TextView) scheduleLinear.findViewById(R.id.schedulePeople);
                    schedulePeople.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Public schedules open the member screen without a list. Others fetch
                            // the participant signs under code 16 behind a progress dialog, which
                            // case 16 closes.
                            if (oaMasterEntity.IsPublic == 1) {
                                UtilTool.startActivity(context, TakePartInMembersActivity.class);
                            } else {
                                ProgressDialog.show(context);
                                HttpClient.HttpType(handler, 16, ReqParam.orderUser, String.valueOf(oaMasterEntity.OrderType), String.valueOf(oaMasterEntity.DocEntry));
                            }
                        }
                    });
                    final TextView scheduleAlarm = (TextView) scheduleLinear.findViewById(R.id.scheduleAlarm);
                    final TextView scheduleRing = (TextView) scheduleLinear.findViewById(R.id.scheduleRing);
                    scheduleRing.setHint("");
                    scheduleLinear.findViewById(R.id.line).setVisibility(View.GONE);
                    if (oaMasterEntity.IsPublic == 1) {
                        schedulePeople.setText(Constants.DEFAULT_All_COMPANY);
                    } else {
                        // The participant text is UserCount followed by fixed words: 4 gives "4个"
                        // + DEFAULT_CONTACT + "参与".
                        schedulePeople.setText(oaMasterEntity.UserCount + "个" + Constants.DEFAULT_CONTACT + "参与");
                    }
                    ViewTool.setText(scheduleAlarm, oaMasterEntity.FinishDate);
                    scheduleRing.setText(oaMasterEntity.Report2);
                    scheduleAlarm.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Calendar mCale = Calendar.getInstance();
                            // The date dialog opens on the current time, with the value 5 passed
                            // to DateDialog as it stands.
                            DateDialog dateDiolog = new DateDialog(context, mCale,
                                    5, context.getString(R.string.select_day), new DateDialog.PriorityListener() {
                                @Override
                                public void refreshPriorityUI(Calendar c) {
                                    Calendar now = Calendar.getInstance();
                                    now.add(Calendar.MINUTE, 5);
                                    // Times earlier than five minutes from now are refused with a
                                    // toast: with the clock at 10:00, 10:03 is rejected and 10:06
                                    // accepted.
                                    if (c.getTimeInMillis() < now.getTimeInMillis()) {
                                        UtilTool.toastShow(context, "提醒时间不能小于当前时间5分钟");
                                    } else {
                                        // The picked time is formatted as yyyy.MM.dd HH:mm:ss and
                                        // converted by UTCtimeTranslateToString. It is then stored
                                        // on the entity, shown and sent under code 15.
                                        oaMasterEntity.FinishDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(c.getTime());
                                        oaMasterEntity.FinishDate = DateFormatUtil.UTCtimeTranslateToString(oaMasterEntity.FinishDate);
                                        ViewTool.setText(scheduleAlarm, oaMasterEntity.FinishDate);
                                        HttpClient.HttpType(handler, 15, ReqParam.moidfyScheduleTime, String.valueOf(oaMasterEntity.DocEntry), oaMasterEntity.FinishDate);
                                    }
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                            dateDiolog.show();
                        }
                    });
                    scheduleRing.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Multi-choice picker over mItems. A null selection does nothing.
                            // Otherwise the labels are joined with commas into Report2, the
                            // matching aheadMimute values into Report3, and a JSON array of
                            // {RemindDesc, Minute} is sent under code 15. Picking indices 2 and 4
                            // gives Report3 "5,30". An empty selection sends [] and sets both
                            // fields to empty text.
                            MyDialog.showListViewMenuMultiChoise(context, context.getString(R.string.agenda_alert_type), mItems, new MenuMultiChoiseListener() {

                                @Override
                                public void confirm(List<Integer> idx) {
                                    if (idx != null) {
                                        StringBuffer strs = new StringBuffer();
                                        StringBuffer strs2 = new StringBuffer();
                                        JSONArray array = new JSONArray();
                                        for (int i = 0; i < idx.size(); i++) {
                                            JSONObject object = new JSONObject();
                                            // The first entry is appended without a leading comma,
                                            // later ones with one.
                                            if (i == 0) {
                                                strs.append(mItems[idx.get(i)]);
                                                strs2.append(aheadMimute[idx.get(i)] + "");
                                            } else {
                                                strs.append("," + mItems[idx.get(i)]);
                                                strs2.append("," + aheadMimute[idx.get(i)]);
                                            }
                                            try {
                                                object.put("RemindDesc", mItems[idx.get(i)]);
                                                object.put("Minute", aheadMimute[idx.get(i)]);
                                                array.put(object);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        HttpClient.HttpType(handler, 15, ReqParam.moidfyScheduleRemindTime, String.valueOf(oaMasterEntity.DocEntry), array.toString());
                                        scheduleRing.setText(strs.toString());
                                        oaMasterEntity.Report2 = strs.toString();
                                        oaMasterEntity.Report3 = strs2.toString();
                                    }
                                }
                            });
                        }
                    });
                    break;
                // Types without their own branch show the content text fully expanded and
                // clickable.
                default:
                    expandTextContent.setText(ImParseExpressionUtil.getEmojiSpan(context, oaMasterEntity.Content));
                    expandTextContent.expandAll();
                    expandTextContent.setClickToJump(true);
                    expandTextContent.getTextView().setClickToJump(true);
                    break;
            }
            LinearLayout attach_ll = (LinearLayout) type_linear.findViewById(R.id.attach_ll);
            SpdTextView sign_tv = (SpdTextView) type_linear.findViewById(R.id.sign_tv);
            // attach_ll is cleared before file rows are added to it.
            attach_ll.removeAllViews();
            // This block runs only when the item has attachments. All of them go to
            // ViewTool.showPicture for the grid. Each is then handled by MediaType: 2 voice, 7
            // contact, 6 customer, 8 project, 5 sign-in point, 4 file.
            if (oaMasterEntity.getAttachments().size() > 0) {
                attach_ll.setVisibility(View.VISIBLE);
                ViewTool.showPicture(oaMasterEntity.getAttachments(), context, imageGridView);
                // ------ 关联客户 1-----
                boolean isContact = false;
                int contactCount = 0;
                StringBuffer contactBuffer = new StringBuffer();
                contactBuffer.append(res.getString(R.string.associsation_constact) + "(1) : ");
                boolean isCustomer = false;
                int customerCount = 0;
                StringBuffer customerBuffer = new StringBuffer();
                customerBuffer.append(res.getString(R.string.associsation_customer) + "(1) : ");
                boolean isProject = false;
                int projectCount = 0;
                StringBuffer projectBuffer = new StringBuffer();
                projectBuffer.append(res.getString(R.string.associsation_project) + "(1) : ");
                for (int i = 0; i < oaMasterEntity.getAttachments().size(); i++) {
                    final Attachment attment = oaMasterEntity.getAttachments().get(i);
                    // Voice attachments reuse the single voice view, so with several of them the
                    // last one wins.
                    if (attment.MediaType == 2) {
                        voice_linear.setVisibility(View.VISIBLE);
                        voice_count.setText(attment.Remark);
                        ViewTool.playRecord(context, attment.Content, voice_img, voice_linear);
                    }
                    if (attment.MediaType == 7) {
                        contactCount++;
                        if (!isContact) {
                            isContact = true;
                            association_contacts_ll.setVisibility(View.VISIBLE);
                        }
                        // Each linked contact becomes a text line whose whole text is one
                        // clickable span. Tapping it opens contact information (type 2) with
                        // CntctCode and the name.
                        SpdTextView tv = new SpdTextViewAddLinked(context);
                        tv.setTextColor(res.getColor(R.color.contact_select));
                        tv.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT));
                        contacts_list.addView(tv);
                        SpannableString spannableString = new SpannableString(attment.Content);
                        ClickableSpan clickSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                MasterDataContactsItems m = new MasterDataContactsItems();
                                m.setCntctCode(attment.CntctCode);
                                m.setName(attment.Content);
                                UtilTool.openCommonInformation(context, 2, 0, m, null);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // updateDrawState sets the link colour and removes the underline
                                // that ClickableSpan draws by default.
                                ds.setColor(res.getColor(R.color.dynamic_bule_association));
                                ds.setUnderlineText(false); // 去除下划线
                            }
                        };
                        spannableString.setSpan(clickSpan, 0, attment.Content.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv.setText(spannableString);
                        tv.setMovementMethod(SpdTextViewAddLinked.LocalLinkMovementMethod.getInstance());
                    } else if (attment.MediaType == 6) {
                        // Customers work the same way but open type 3, with a partner item built
                        // from CardCode.
                        customerCount++;
                        if (!isCustomer) {
                            isCustomer = true;
                            association_client_ll.setVisibility(View.VISIBLE);
                        }
                        SpdTextView tv = new SpdTextViewAddLinked(context);
                        tv.setTextColor(res.getColor(R.color.contact_select));
                        tv.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT));
                        association_client_list.addView(tv);
                        SpannableString spannableString = new SpannableString(attment.Content);
                        ClickableSpan clickSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                MasterDataPartnersItems mp = new MasterDataPartnersItems();
                                mp.setCardCode(attment.CardCode);
                                mp.setCardName(attment.Content);
                                UtilTool.openCommonInformation(context, 3, 0, null, mp);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(res.getColor(R.color.dynamic_bule_association));
                                ds.setUnderlineText(false); // 去除下划线
                            }
                        };
                        spannableString.setSpan(clickSpan, 0, attment.Content.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv.setText(spannableString);
                        tv.setMovementMethod(SpdTextViewAddLinked.LocalLinkMovementMethod.getInstance());
                    } else if (attment.MediaType == 8) {
                        // Projects open type 5, with CntctCode carried in a contacts item.
                        projectCount++;
                        if (!isProject) {
                            isProject = true;
                            association_projects_ll.setVisibility(View.VISIBLE);
                        }
                        SpdTextView tv = new SpdTextViewAddLinked(context);
                        tv.setTextColor(res.getColor(R.color.contact_select));
                        tv.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT));
                        projects_list.addView(tv);
                        SpannableString spannableString = new SpannableString(attment.Content);
                        ClickableSpan clickSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                MasterDataContactsItems m = new MasterDataContactsItems();
                                m.setCntctCode(attment.CntctCode);
                                m.setName(attment.Content);
                                UtilTool.openCommonInformation(context, 5, 0, m, null);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(res.getColor(R.color.dynamic_bule_association));
                                ds.setUnderlineText(false); // 去除下划线
                            }
                        };
                        spannableString.setSpan(clickSpan, 0, attment.Content.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv.setText(spannableString);
                        tv.setMovementMethod(SpdTextViewAddLinked.LocalLinkMovementMethod.getInstance());
                    }
                    // ------ 根据签到点判断显示签到布局-----
                    if (attment.MediaType == 5) {// 显示签到点
                        // A sign-in point shows its text and, when tapped, opens a map at Lng and
                        // Lat, both parsed as doubles. With several points, the last one's text
                        // and tap target win.
                        sign_tv.setVisibility(View.VISIBLE);
                        sign_linear.setVisibility(View.VISIBLE);
                        sign_tv.setText(attment.Content);
                        sign_linear.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UtilTool.showLocByLngLat(context, Double.valueOf(attment.Lng),
                                        Double.valueOf(attment.Lat), 0, attment.Content);
                            }
                        });
                    } else if (attment.MediaType == 4) {// 文件
                        // File attachments become rows added to attach_ll.
                        View view2 = createFileView(attment);
                        attach_ll.addView(view2);
                    }
                }
                // 关联联系人 2
                if (contactCount > 0)
                    contacts_num.setText("关联联系人(" + contactCount + "):");
                // 关联客户 2
                if (customerCount > 0)
                    client_num.setText("关联客户(" + customerCount + "):");
                // 关联项目 2
                if (projectCount > 0)
                    projects_num.setText("关联项目(" + projectCount + "):");
            }
            return type_linear;
        }

        /**
         * File row. Remark is both the file name and the source of the category icon, and FileSize
         * is formatted with convertStorage. A tap opens the viewer with the download URL built
         * from Content.
         */
        private View createFileView(final Attachment attment) {
            View view = inflater.inflate(R.layout.oa_file_list_item, null);
            ImageView file_img = (ImageView) view.findViewById(R.id.file_img);
            TextView file_name = (TextView) view.findViewById(R.id.file_name);
            TextView file_size = (TextView) view.findViewById(R.id.file_size);
            file_img.setImageBitmap(FileUtils.getCategoryFromPath(attment.Remark));
            file_name.setText(attment.Remark);
            file_size.setText(FileUtils.convertStorage(attment.FileSize));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartUtils.GoLookupFilesActivity(context, FileUtils.getDownLoadUrl(attment.Content), attment.Remark, attment.FileSize);
                }
            });

            return view;
        }

        /**
         * Toggles content_tv between 99 and 7 max lines by comparing the current label text with
         * the expand and close strings. Any other label leaves the lines unchanged.
         */
        public void setCoseListener(final SpdTextView content_tv, LinearLayout linear_hide_show_content,
                                    final SpdTextView expand_colse) {
            linear_hide_show_content.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expand_colse.getText().equals(res.getString(R.string.expand_all))) {
                        expand_colse.setText(res.getString(R.string.close_all));
                        content_tv.setMaxLines(99);
                    } else if (expand_colse.getText().equals(res.getString(R.string.close_all))) {
                        expand_colse.setText(res.getString(R.string.expand_all));
                        content_tv.setMaxLines(7);
                    }
                    content_tv.invalidate();
                }
            });
        }
    }

    //六事活动
    private void addSixItem(LinearLayout sixll, OAMasterEntity oAMasterEntity) {
        // Adds one row per six event to sixll, and nothing for a null or empty list. Each row
        // shows RemindTime, a checked box when Completed is 1, and an icon by EventIndex: 2 to 6
        // pick their own, anything else the first. Only the author gets the time picker and the
        // toggle; for others the checkbox is made non-clickable.
        final List<SixEvent> sixEvents = oAMasterEntity.SixEvents;
        // This local docEntry comes from the entity and shadows the activity field inside the
        // listeners.
        final long docEntry = oAMasterEntity.DocEntry;
        if (sixEvents != null && sixEvents.size() > 0) {
            for (int i = 0; i < sixEvents.size(); i++) {
                final SixEvent event = sixEvents.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.six_event_item, null);
                final CheckBox six_select = (CheckBox) view.findViewById(R.id.six_select);
                final TextView sixEvent_01_time = (TextView) view.findViewById(R.id.sixEvent_01_time);
                ImageView sixEvent_01_time_image = (ImageView) view.findViewById(R.id.sixEvent_01_time_image);
                sixEvent_01_time.setText(event.RemindTime);
                if (event.Completed == 1) {
                    six_select.setChecked(true);
                }
                ImageView six_pic = (ImageView) view.findViewById(R.id.six_pic);
                int drawId = R.drawable.six_event_one;
                switch (event.EventIndex) {
                    case 2:
                        drawId = R.drawable.six_event_two;
                        break;
                    case 3:
                        drawId = R.drawable.six_event_three;
                        break;
                    case 4:
                        drawId = R.drawable.six_event_four;
                        break;
                    case 5:
                        drawId = R.drawable.six_event_five;
                        break;
                    case 6:
                        drawId = R.drawable.six_event_six;
                        break;
                }
                six_pic.setImageResource(drawId);
                TextView six_content = (TextView) view.findViewById(R.id.six_content);
                // The content text is selectable and is passed through ViewTool.signActUser.
                six_content.setTextIsSelectable(true);
                ViewTool.signActUser(six_content, event.Content);
                sixll.addView(view);
                if (Company.getInstance().userSign == oAMasterEntity.UserSign) {
                    sixEvent_01_time_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Calendar cd = Calendar.getInstance();
                            // A 24-hour time picker that opens on the current time. The result is
                            // padded to HH:mm, so 9 and 5 give "09:05". It is stored on the event
                            // and sent with EventIndex under code 15.
                            new TimePickerDialog(OAListItemDetailActivity.this.context, new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                    String hourStr;
                                    if (hourOfDay < 10) {
                                        hourStr = "0" + hourOfDay;
                                    } else {
                                        hourStr = String.valueOf(hourOfDay);
                                    }
                                    String minuteStr;
                                    if (minute < 10) {
                                        minuteStr = "0" + minute;
                                    } else {
                                        minuteStr = String.valueOf(minute);
                                    }
                                    String time = hourStr + ":" + minuteStr;
                                    sixEvent_01_time.setText(time);
                                    event.RemindTime = time;
                                    HttpClient.HttpType(handler, 15, ReqParam.moidfySixEventRemindTime, String.valueOf(docEntry), String.valueOf(event.EventIndex), event.RemindTime);
                                }
                            }, cd.get(Calendar.HOUR_OF_DAY), cd.get(Calendar.MINUTE), true).show();
                        }
                    });

                    six_select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            currentEvent = event;
                            checkBox = six_select;
                            // Completed is flipped before sending, and the full list, not just
                            // this event, is sent as Gson JSON under code 14. On failure, case 14
                            // flips both back using the currentEvent and checkBox set just above.
                            event.Completed = event.Completed == 1 ? 0 : 1;
                            HttpClient.HttpType(handler, 14, ReqParam.sixEventStatus, String.valueOf(docEntry), UtilTool.getGsonInstance().toJson(sixEvents));
                        }
                    });
                } else {
                    six_select.setClickable(false);
                }
            }
        }
    }

    /**
     * Row adapter shared by the receipt and praise panels, each instance holding its own
     * ReplyCommentPraise. Rows show avatar and name; the second line is written only while
     * clickPosition is 1.
     */
    class ReplyAdapter extends SpdBaseAdapter {
        private HttpParse.ReplyCommentPraise entitys;

        public HttpParse.ReplyCommentPraise getEntitys() {
            return entitys;
        }

        public void setEntitys(HttpParse.ReplyCommentPraise entitys) {
            this.entitys = entitys;
        }

        @Override
        public int getCount() {
            // Zero rows when no data has been set.
            return entitys == null ? 0 : entitys.getItems().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.work_item_reply_praise, null);
                convertView.setPadding(UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5),
                        UtilTool.dip2px(context, 5), UtilTool.dip2px(context, 5));
                holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                holder.name = (SpdTextView) convertView.findViewById(R.id.leader_comment_name);
                holder.send_time = (SpdTextView) convertView.findViewById(R.id.leader_comment_send_time);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            final ReplyItem entity = this.entitys.getItems().get(position);
            holder.avatar.setImageResource(R.drawable.default_avatar);
            holder.name.setText(entity.UserName);// 评论或者点赞的人名
            UserImage.setUserImage(holder.avatar, entity.UserSign);

            if (clickPosition == 1) {// 阅件回执
                if (entity.Status == 1) {// 已回执
                    // For a replied receipt, announcements (formId "-1") show the red read label
                    // with the time, and other forms show the date; both then append the device
                    // name. Unreplied entries show the red not-received label.
                    if (formId.equals("-1")) {
                        holder.send_time.setText(ViewTool.signRedColor(res.getString(R.string.alert_file_read)));
                        holder.send_time.append(ViewTool.getUTCTimeText(entity.CreateDate));
                        holder.send_time.append(res.getString(R.string.come_from) + entity.DeviceName);
                    } else {
                        ViewTool.setText(holder.send_time, entity.CreateDate);
                        holder.send_time.append(res.getString(R.string.come_from) + entity.DeviceName);
                    }
                } else {
                    holder.send_time.setText(ViewTool.signRedColor(res.getString(R.string.dis_receipt)));
                }
            }
            // The avatar tap is wired through ViewTool.attPersonInfoListener with the row's user
            // sign.
            ViewTool.attPersonInfoListener(holder.avatar, entity.UserSign, context);// 点击头像,跳转导航
            return convertView;
        }

        class Holder {
            ImageView avatar;
            SpdTextView name;
            SpdTextView send_time;
        }
    }

    /**
     * Binder of OaUploadService, null until onServiceConnected runs. It is read by
     * onActivityResult, handler case 10 and the listenProgress thread.
     */
    private OaUploadService.DownloadBinder binder;
    private boolean binded;
    /**
     * On connection the binder is stored and an upload-success listener is registered that posts
     * message 1, so a finished upload reloads the item through the normal load path. Disconnection
     * is ignored, and binder keeps its last value.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (OaUploadService.DownloadBinder) service;
            OaUploadService oaUploadService = binder.getService();
            oaUploadService.setOAUploadSuccessedListener(new OaUploadService.OAUploadSuccessedListener() {
                @Override
                public void uploadSuccessed() {
                    handler.sendEmptyMessage(1);
                }
            });
        }
    };

    /**
     * With isToWriteRightnow set and an unscored item (Status 0) that has a DataSource, a comment
     * check is sent under code 11, and handler case 11 decides what to open. Otherwise oldIntent
     * starts with request code 1. Every call in comment() passes false, so from there the intent
     * starts directly.
     */
    public void toWorkItemDetail(final OAMasterEntity entity, Intent oldIntent, boolean isToWriteRightnow) {
        if (isToWriteRightnow) {
            if (entity.Status == 0 && !TextUtils.isEmpty(entity.DataSource)) {
                HttpClient.HttpType(handler, 11, ReqParam.oaCommentCheck, entity.FormID,
                        String.valueOf(entity.BaseEntry));
            } else {
                startActivityForResult(oldIntent, 1);
            }
        } else {
            startActivityForResult(oldIntent, 1);
        }
    }

    public void getRemindData() {
        if (commentData != null && commentData.Todo == 1) {
            HttpClient.HttpType(handler, 12, ReqParam.remindReadByOrder, String.valueOf(orderType),
                    String.valueOf(docEntry));

        }
    }

    private void listenProgress() {
        // A background thread polls the binder in a tight loop while it is not cancelled and its
        // progress is at most 100. Once isFinishCommit is set, each pass posts code 10 with the
        // progress in arg1.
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

    private void deleteCommandResult(Message msg) {
        // A null obj or a non-200 status skips the removal. Either way, the pending positions and
        // marker are reset at the end.
        if (msg.obj != null) {
            if (msg.arg1 == 200) {
                if (commandChildPosition != -1) {
                    // Removes the comment locally, refreshes the comment adapter and the row, then
                    // sends "deleted_command_refresh" through LocalBroadcastManager with the
                    // parent and child positions, the marker and orderType for any receiver in the
                    // same process.
                    commentData.getComments().remove(commandChildPosition);
                    commentAdapter.setComments(commentData.getComments());
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setAction("deleted_command_refresh");
                    intent.putExtra("commandParentPosition", commandParentPosition);
                    intent.putExtra("commandChildPosition", commandChildPosition);
                    intent.putExtra("delCommandMark", delCommandMark);
                    intent.putExtra("orderType", orderType);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        }
        // 删除赋初值
        commandChildPosition = -1;
        commandParentPosition = -1;
        delCommandMark = "no";
    }

    private void editfollowStausResult(Message msg) {
        if (msg.arg1 == 200) {
            UtilTool.toastShow(context, res.getString(R.string.change_concern_success));
            // On 200, MeConcern is flipped locally (1 becomes 0, anything else becomes 1) and
            // isEditFollowStatus is set for the result intent. A failure only shows a toast.
            int i = commentData.getItems().get(0).MeConcern == 1 ? 0 : 1;
            commentData.getItems().get(0).MeConcern = i;
            isRefreshContent = true;
            isEditFollowStatus = true;
        } else {
            UtilTool.toastShow(context, res.getString(R.string.change_concern_failed));
        }
    }

    /**
     * ***********************************************************************************************************
     * *********************************Header View 区域**********************************************************
     * ************************************************************************************************************
     */
    public void back(View view) {
        // Returns result code 1 with flow_id and isEditFollowStatus, the same extras that
        // onBackPressed sets.
        Intent intent = new Intent();
        intent.putExtra("flow_id", flowId);
        intent.putExtra("isEditFollowStatus", isEditFollowStatus);
        setResult(1, intent);
        finish();
    }

    /**
     * ***********************************************************************************************************
     * *********************************Bottom View 区域**********************************************************
     * ************************************************************************************************************
     */
    // 赞
    public void praise(View view) {
        // Order type 1 cannot be praised. A praise is sent only when MePraise is not 1, so isAdd
        // is always 1 when a request goes out. MePraise and PraiseCount (e.g. 4 to 5) are set
        // locally first, and the icon and text are repainted from MePraise. Tapping again after a
        // praise sends nothing.
        if (commentData != null && commentData.getItems().size() > 0) {
            OAMasterEntity entity = commentData.getItems().get(0);
            if (entity.OrderType != 1) {
                int isAdd;
                isAdd = commentData.getItems().get(0).MePraise == 1 ? 0
                        : 1;
                if (entity.MePraise != 1) {
                    entity.MePraise = 1;
                    entity.PraiseCount += 1;
                    HttpClient.HttpType(handler, 4, ReqParam.praise, String.valueOf(isAdd),
                            String.valueOf(entity.DocEntry), String.valueOf(entity.OrderType));
                }
                // 根据点赞状态设置图片
                if (commentData != null) {
                    OAMasterEntity oaEntity = commentData.getItems().get(0);
                    int resId = oaEntity.MePraise == 0 ? R.drawable.single_order_praise
                            : R.drawable.single_order_praise_selected;
                    praise.setImageResource(resId);
                    int i = oaEntity.MePraise == 0 ? R.color.contact_not_select : R.color.contact_select;
                    praise_text.setTextColor(getResources().getColor(i));
                }
            }
        }
    }

    // 评论
    public void comment(View view) {
        // Opens the comment or action flow for the first item, except for order type 1. It
        // prepares the publisher intent in EDIT_TYPE 1. Depending on type, status and whether the
        // current user is an executor or the author, it then either shows an action menu that
        // changes EDIT_TYPE before starting the intent, or starts it through toWorkItemDetail.
        if (commentData != null && commentData.getItems().size() > 0) {
            final OAMasterEntity entity = commentData.getItems().get(0);
            if (entity.OrderType != 1) {
                final Intent intent = new Intent(context, NewsFeedPublish.class);
                intent.putExtra("docEntry", entity.DocEntry);
                intent.putExtra("orderType", entity.OrderType);
                intent.putExtra("EDIT_TYPE", 1);
                intent.putExtra("form_id", entity.FormID);
                intent.putExtra("REMARK", entity.Content);
                //判断是否需要对带有数据源的单据进行唯一性校验
                boolean isToWriteRightnow = false;
                String[] menuItems;
                switch (entity.OrderType) {
                    case 1:
                    case 15:
                        toWorkItemDetail(entity, intent, isToWriteRightnow);
                        overridePendingTransition(R.anim.roll_up, R.anim.roll);
                        break;
                    case 2:// 审批
                        if (entity.getExecUsers().size() > 0) {
                            // For approvals in Status 0 or 3, the loop looks for the current user
                            // among the executors. A match shows agree, reject and feedback. No
                            // match reaches toWorkItemDetail exactly once, on the last index. With
                            // executors [7, 9] and user 9, index 0 passes over and index 1 shows
                            // the menu.
                            if (entity.Status == 0
                                    || entity.Status == 3) {
                                for (int i = 0; i < entity.getExecUsers().size(); i++) {
                                    if (entity.getExecUsers().get(i) == Company.getInstance().userSign) {
                                        menuItems = new String[]{res.getString(R.string.agree),
                                                res.getString(R.string.disagree),
                                                res.getString(R.string.comment_back)};// "赞同",
                                        // "驳回",
                                        // "评论反馈"
                                        MyDialog.showMenu(context, res.getString(R.string.please_select), menuItems,
                                                new MenuItemClickListener() {
                                                    @Override
                                                    public void confirm(int idx) {
                                                        if (idx >= 0) {
                                                            if (idx == 0) {
                                                                // Agree uses EDIT_TYPE 7 with FlowID, the signs of
                                                                // users who already replied at key nodes, the
                                                                // creator, and Report3 parsed as an integer for
                                                                // approveUserIsVisiable.
                                                                intent.putExtra("EDIT_TYPE", 7);
                                                                intent.putExtra("approveID", entity.FlowID);
                                                                List<Integer> hasApprovedUsers = new ArrayList<Integer>();
                                                                List<KeyNodeReply> keyNodes = entity.getKeyNodeReplys();
                                                                for (int i = 0; i < keyNodes.size(); i++) {
                                                                    hasApprovedUsers.add(keyNodes.get(i).UserSign);
                                                                }
                                                                intent.putExtra("hasApprovedUsers", (Serializable)hasApprovedUsers);
                                                                intent.putExtra("oaCreateUser", entity.UserSign);
                                                                intent.putExtra("approveUserIsVisiable",
                                                                        Integer.valueOf(entity.Report3));
                                                            } else if (idx == 1) {
                                                                // Reject uses EDIT_TYPE 8 with FlowID and the same
                                                                // Report3 flag; feedback keeps EDIT_TYPE 1.
                                                                intent.putExtra("EDIT_TYPE", 8);
                                                                intent.putExtra("approveID", entity.FlowID);
                                                                intent.putExtra("approveUserIsVisiable",
                                                                        Integer.valueOf(entity.Report3));
                                                            }
                                                            startActivityForResult(intent, 1);
                                                            overridePendingTransition(R.anim.roll_up, R.anim.roll);
                                                        }
                                                    }
                                                });
                                        break;
                                    } else {
                                        if (i == entity.getExecUsers().size() - 1) {
                                            toWorkItemDetail(entity, intent, isToWriteRightnow);
                                        }
                                        continue;

                                    }
                                }
                            } else {
                                toWorkItemDetail(entity, intent, isToWriteRightnow);
                            }
                        } else {
                            toWorkItemDetail(entity, intent, isToWriteRightnow);
                        }
                        break;
                    default:
                        toWorkItemDetail(entity, intent, isToWriteRightnow);
                        overridePendingTransition(R.anim.roll_up, R.anim.roll);
                        break;
                    case 6:// 命令
                        if (entity.getExecUsers().size() > 0) {
                            // For commands, the first executor of an open command (Status not 2, 3
                            // or 4) can report the result (EDIT_TYPE 4) or give feedback. The
                            // author of a finished command (Status 3) can comment (EDIT_TYPE 5) or
                            // continue it (EDIT_TYPE 6). Everyone else goes straight to
                            // toWorkItemDetail.
                            int userSign = entity.getExecUsers().get(0);
                            if (userSign == Company.getInstance().userSign) {// 是负责人
                                if (entity.Status == 4
                                        || entity.Status == 2
                                        || entity.Status == 3) {
                                    toWorkItemDetail(entity, intent, isToWriteRightnow);
                                } else {
                                    menuItems = new String[]{res.getString(R.string.report_result),
                                            res.getString(R.string.comment_back)};
                                    MyDialog.showMenu(context, res.getString(R.string.please_select), menuItems,
                                            new MenuItemClickListener() {
                                                @Override
                                                public void confirm(int idx) {
                                                    if (idx >= 0) {
                                                        if (idx == 0) {
                                                            intent.putExtra("EDIT_TYPE", 4);
                                                        }
                                                        startActivityForResult(intent, 1);
                                                        overridePendingTransition(R.anim.roll_up, R.anim.roll);
                                                    }
                                                }
                                            });
                                }
                            } else {
                                if (entity.UserSign == Company.getInstance().userSign) {// 是发起人
                                    if (entity.Status != 3) {
                                        toWorkItemDetail(entity, intent, isToWriteRightnow);
                                    } else {
                                        menuItems = new String[]{res.getString(R.string.report_comment),
                                                res.getString(R.string.report_goon)};
                                        MyDialog.showMenu(context, res.getString(R.string.please_select), menuItems,
                                                new MenuItemClickListener() {
                                                    @Override
                                                    public void confirm(int idx) {
                                                        if (idx >= 0) {
                                                            if (idx == 0) {
                                                                intent.putExtra("EDIT_TYPE", 5);
                                                            } else {
                                                                intent.putExtra("EDIT_TYPE", 6);
                                                            }
                                                            startActivityForResult(intent, 1);
                                                            overridePendingTransition(R.anim.roll_up, R.anim.roll);
                                                        }
                                                    }
                                                });
                                    }
                                } else {
                                    toWorkItemDetail(entity, intent, isToWriteRightnow);
                                }
                            }
                        } else {
                            toWorkItemDetail(entity, intent, isToWriteRightnow);
                        }
                        break;
                    case 11:// 回执
                    case 12: // 计划和今日日志
                    case 13:
                    case 14:
                        // For receipts and plan or log types, the first executor of an unscored
                        // item (Status 0) chooses between commenting (EDIT_TYPE 5) and feedback.
                        // Every other case goes straight to toWorkItemDetail.
                        if (entity.getExecUsers().size() > 0) {
                            int userSign = entity.getExecUsers().get(0);
                            if (userSign == Company.getInstance().userSign) {
                                if (entity.Status == 0) {
                                    menuItems = new String[]{res.getString(R.string.report_comment),
                                            res.getString(R.string.comment_back)};
                                    MyDialog.showMenu(context, res.getString(R.string.please_select), menuItems,
                                            new MenuItemClickListener() {
                                                @Override
                                                public void confirm(int idx) {
                                                    if (idx >= 0) {
                                                        if (idx == 0) {
                                                            intent.putExtra("EDIT_TYPE", 5);
                                                        }
                                                        startActivityForResult(intent, 1);
                                                        overridePendingTransition(R.anim.roll_up, R.anim.roll);
                                                    }
                                                }
                                            });
                                } else {
                                    toWorkItemDetail(entity, intent, isToWriteRightnow);
                                    overridePendingTransition(R.anim.roll_up, R.anim.roll);
                                }
                            } else {
                                toWorkItemDetail(entity, intent, isToWriteRightnow);
                                overridePendingTransition(R.anim.roll_up, R.anim.roll);
                            }
                        } else {
                            toWorkItemDetail(entity, intent, isToWriteRightnow);
                            overridePendingTransition(R.anim.roll_up, R.anim.roll);
                        }
                        break;
                }
                // The slide transition is applied after the switch as well, covering paths that
                // did not set it. On menu paths it runs before the menu choice starts anything.
                overridePendingTransition(R.anim.roll_up, R.anim.roll);
            }
        }
    }

    public void upcoming(View view) {
        // Opens CreateInteractiveActivity with id 503, a summary of the first item and its
        // creator's sign.
        if (commentData != null && commentData.getItems().size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", 503);
            OAMasterEntity entity = commentData.getItems().get(0);
            NewBacklogOrRemind c = new NewBacklogOrRemind(entity.OrderType, entity.DocEntry, entity.Content);
            bundle.putSerializable("newBacklogOrRemind", c);
            bundle.putInt("orderCreater", entity.UserSign);
            UtilTool.startActivity(context, CreateInteractiveActivity.class, bundle);
        }
    }

    //提醒图标
    public void remind(View view) {
        if (commentData != null && commentData.getItems().size() > 0) {
            // Three fixed reminders and a custom one. Options 0 to 2 pass idx * 2 + 1 to
            // getRemindDate: 0 gives 1, 1 gives 3 and 2 gives 5, matching the numbers in the
            // labels.
            String[] items = new String[]{"1小时后提醒我", "3小时后提醒我", "5小时后提醒我", "自定义提醒"};
            MyDialog.showMenu(context, res.getString(R.string.please_select), items,
                    new MenuItemClickListener() {
                        @Override
                        public void confirm(int idx) {
                            if (idx >= 0) {
                                final OAMasterEntity entity = commentData.getItems().get(0);
                                switch (idx) {
                                    case 0:
                                    case 1:
                                    case 2:
                                        String time = DateFormatUtil.getRemindDate(idx * 2 + 1);
                                        List<NewBacklogOrRemindUsers> users = new ArrayList<>();
                                        // The reminder goes to the current user only. The item is
                                        // wrapped with that single-user list, serialised with Gson
                                        // and sent with operation type 1 under code 7.
                                        NewBacklogOrRemindUsers user = new NewBacklogOrRemindUsers(
                                                Company.getInstance().userSign);
                                        user.setRemindDate(time);
                                        users.add(user);
                                        NewBacklogOrRemind root = new NewBacklogOrRemind(entity.OrderType,
                                                entity.DocEntry, entity.Content, "", 1, users);
                                        String optType = String.valueOf(1);
                                        String jsonData = UtilTool.getGsonInstance().toJson(root);
                                        HttpClient.HttpType(handler, 7, ReqParam.newBacklog, optType, jsonData);
                                        break;
                                    case 3:
                                        // The custom option opens the same creation screen as
                                        // upcoming(), with id 504 and without the creator extra.
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("id", 504);
                                        NewBacklogOrRemind c = new NewBacklogOrRemind(entity.OrderType,
                                                entity.DocEntry, entity.Content);
                                        bundle.putSerializable("newBacklogOrRemind", c);
                                        UtilTool.startActivity(context, CreateInteractiveActivity.class, bundle);
                                        break;
                                }
                            }

                        }
                    });
        }
    }

    //更多图标 取消/关注, 创建命令
    public void more(View view) {
        // Offers follow or unfollow and, for items that are not commands, creating a command from
        // this item.
        if (commentData != null && commentData.getItems().size() > 0) {
            final OAMasterEntity entity = commentData.getItems().get(0);
            ArrayList<String> items = new ArrayList<>();
            // concern is the value to send: MeConcern 1 sends 0 under the unfollow label, and any
            // other value sends 1 under the follow label.
            int concern = entity.MeConcern == 1 ? 0 : 1;
            items.add(entity.MeConcern == 1 ? res.getString(R.string.concern_N) : res.getString(R.string.concern_Y));
            if (entity.OrderType != 6) {
                items.add(context.getString(R.string.create_command));
            }
            final int i = concern;
            MyDialog.showMenu(context, res.getString(R.string.please_select), items, new MenuItemClickListener() {
                @Override
                public void confirm(int idx) {
                    if (idx >= 0) {
                        if (idx == 0) {
                            // The follow request body holds DocEntry, OrderType and an empty
                            // DocCode. The result is handled by editfollowStausResult under code
                            // 5.
                            JSONObject object = new JSONObject();
                            try {
                                object.put("DocEntry", entity.DocEntry);
                                object.put("OrderType", entity.OrderType);
                                object.put("DocCode", "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            HttpClient.HttpType(handler, 5, ReqParam.oaConcern, String.valueOf(i), object.toString());
                        } else if (idx == 1) {
                            // Index 1 exists only when the item is not a command. It opens the
                            // publisher in EDIT_TYPE 2 with order type 6, the base order type and
                            // entry, the publish scope and the CC users, plus the author as
                            // extraUser when that is someone else. The request code is 2.
                            Intent intent = new Intent(context, NewsFeedPublish.class);
                            intent.putExtra("EDIT_TYPE", 2);
                            int type = 6;
                            intent.putExtra("orderType", type);
                            intent.putExtra("base_order_type", entity.OrderType);
                            intent.putExtra("base_docentry", entity.DocEntry);
                            intent.putExtra("isPublic", entity.IsPublic);
                            intent.putExtra("RangeDesc", entity.RangeDesc);
                            intent.putExtra("CCUser", (ArrayList<String>) entity.getCCUsers());
                            if (entity.UserSign != Company.getInstance().userSign) {
                                T_OUSI extraUser = DbUserUtils.getUserByUserSign(entity.UserSign);
                                intent.putExtra("extraUser", extraUser);
                            }
                            startActivityForResult(intent, 2);
                            context.overridePendingTransition(R.anim.roll_up, R.anim.roll);
                        }
                    }
                }
            });
        }
    }

    /**
     * ***********************************************************************************************************
     * *********************************附属函数***************************************************************
     * ************************************************************************************************************
     */

    @Override
    public void onBackPressed() {
        // Sets the same result as back() before finishing.
        Intent intent = new Intent();
        intent.putExtra("flow_id", flowId);
        intent.putExtra("isEditFollowStatus", isEditFollowStatus);
        setResult(1, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        UtilTool.pauseRecorderPlay();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unbinds only when initService requested the binding.
        if (binded)
            unbindService(conn);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 1:// 编辑流程数据状态修改
                HttpClient.HttpType(handler, 3, ReqParam.oaGetByKey, String.valueOf(docEntry),
                        String.valueOf(orderType));
                getRemindData();// 请求协作项控件数据
                break;
            case 2:// 创建流程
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only docEntry, orderType and flowId survive a restore. title and the delete-command
        // fields fall back to their defaults.
        outState.putLong("docEntry", docEntry);
        outState.putInt("orderType", orderType);
        outState.putInt("flowId", flowId);
        super.onSaveInstanceState(outState);
    }
}
