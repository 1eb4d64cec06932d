/*
 * Shows a pull-to-refresh, pageable list of OA rows for one company and handles taps on each row:
 * open details, praise, mark read, open attachments, and delete or reply to short comments.
 * loadData builds an OAList.Request from the launch arguments read in onCreate and from
 * overridable getters such as getMeRelat, getStatusRelat and getImportance. postDataToListNet
 * posts that request, and handlerResult then replaces or appends rows in datas, the list the
 * adapter is built on. IsGetNew selects refresh (1) or load more (0), and isLockClick holds off
 * clicks while a list request is pending. onClick stores the tapped row and comment indexes in
 * fields that later network callbacks read back.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.quadatra.widget.dialog.MenuDialog;
import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.admin.control.NetPlatformControl;
import com.selrador.mobile.admin.control.OAMoreOptionControl;
import com.selrador.mobile.frame.adatper.WorkOABaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.frame.widget.AccessoryView;
import com.selrador.mobile.frame.widget.OABaseBottomLeftHelp;
import com.selrador.mobile.frame.widget.OATogetherView;
import com.selrador.mobile.frame.widget.replyview.listener.ReplyVisableListener;
import com.selrador.mobile.frame.widget.replyview.listener.SendButtionMsgClickListener;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyWithSendUtils;
import com.selrador.mobile.frame.widget.replyview.view.EmoticonsKeyBoardWithSend;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.GuideBean;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.OAKnowledgeBean;
import com.selrador.mobile.module.entity.OAPraiseBean;
import com.selrador.mobile.module.entity.OAShortCommentBean;
import com.selrador.mobile.module.entity.OATargetsBean;
import com.selrador.mobile.module.entity.UnionRelatsBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.message.MessageList;
import com.selrador.mobile.module.internet.oa.OACommend;
import com.selrador.mobile.module.internet.oa.OADeleteComment;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.internet.oa.OAMarkRead;
import com.selrador.mobile.module.internet.oa.OAPlatformMarkRead;
import com.selrador.mobile.module.internet.oa.OAPraise;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.BeanToBean;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * OA基类
 */
public class OABaseListFragment extends BaseFragment implements View.OnClickListener, OATogetherView.OAModifyRemindListener {
    //评论
    private static final int RESULT_COMMENT = 100;
    //详情
    public static final int RESULT_DETAILS = 200;
    //创建
    public static final int RESULT_CREATE = 300;
    //延期申请
    public static final int RESULT_TASKDELAY = 400;
    //加签
    public static final int RESULT_ADD_COUNTERSIGN = 500;
    //待办事项
    public static final int RESULT_TODO = 600;
    //文件
    public static final int RESULT_FILE = 700;
    //移交任务
    public static final int RESULT_TAST = 800;
    //是否是来取消任务
    public static final int RESULT_CANCEL = 900;
    /**
     * Row index of the last tapped item, taken from the clicked view's position tag; callbacks
     * that run later, such as deleteSucess, use whatever value it holds at that moment.
     */
    protected int item_position;
    /**
     * Index of the tapped short comment inside its row; used together with parent_position by
     * handlerDelCommentResult and handlerCommentUIUpdate.
     */
    protected int child_position;
    /**
     * Row that owns the comment being added or removed; set by the comment, comment-edit and
     * short-comment clicks.
     */
    protected int parent_position;
    //来自消息，数据源
    protected MessageList.MListResultBean msgBean;
    /**
     * Set at the start of loadData and cleared by the list callbacks; while it is true, onClick
     * returns at once.
     */
    protected boolean isLockClick;
    @Bind(R.id.frg_oa_base_list_cover)
    protected View viewCover;
    @Bind(R.id.refresh_listview_layout)
    protected PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.refresh_listview)
    protected PullableListView listView;
    @Bind(R.id.frg_oa_base_list_empty_view)
    public LinearLayout emptyView;
    @Bind(R.id.frg_oa_base_list_empty_txt)
    public TextView emptyTxt;
    @Bind(R.id.frg_oa_base_list_top)
    public FrameLayout topTabLayout;
    /**
     * initListView replaces the list made in onCreate, so the adapter and all handlers share the
     * one from initListView; onDestroy sets it to null.
     */
    protected List<BaseOABean> datas;
    /**
     * Snapshot of the rows taken when a search starts; cancelSearchOA puts it back.
     */
    protected List<BaseOABean> backupDatas;
    protected WorkOABaseAdapter adapter;
    /**
     * DataPoint of the last successful list response.
     */
    protected long dataPoint;
    /**
     * 1 asks for the newest rows and clears the list first; 0 asks for rows older than the last
     * row's CreateDate and appends them. Each list callback sets it back to 1.
     */
    protected int IsGetNew;
    /**
     * Stays 0 when no company argument is given and the fragment was opened from a message.
     */
    protected int companyID = 0;
    protected String SearchString;
    /**
     * A value of null or "0" means no form filter. onCreate overwrites this default with the
     * argument, which Bundle.getString returns as null when the key is absent.
     */
    protected String formID = "0";
    protected String BeginDate;
    protected String EndDate;
    //是否来自消息，不是则0，是则1
    protected int isComeFromMsg;

    /**
     * True between searchOA and cancelSearchOA; checkUI hides the empty view while it is set.
     */
    protected boolean isSearch;
    //评论中@到的用户
    protected List<OAAtUserBean> atUsers;

    //键盘及发送消息处理
    protected long docentry;
    /**
     * Created in initReply during initUI; the scroll listener, the click handlers and the 1005
     * result handler all call it.
     */
    protected ReplyWithSendUtils mReplyWithSendUtils;
    @Bind(R.id.reply_ek_bar)
    protected EmoticonsKeyBoardWithSend reply_ek_bar;
    /**
     * Code of the comment being answered, or 0 for a top-level comment; sent as BaseCode and
     * copied into the local comment's BaseUserSign.
     */
    protected int baseCode;

    /**
     * Order type from key_ordertype, sent as OrderType through getOrderID and compared with fixed
     * values (16, 17, 21, 23 to 26) to choose behavior.
     */
    protected int orderID;

    /**
     * Filter relations from the arguments; when non-empty, loadData sends these instead of the
     * relation built from formID.
     */
    private ArrayList<UnionRelatsBean> unionRelats;


    private int AroundType;
    private String AroundValue;

    /**
     * Paired with formID in the UnionRelatsBean that loadData adds.
     */
    protected int templateType;

    protected long targetUserSign;

    /**
     * Holds the more-options control for the row last opened through handleMoreOpiton.
     */
    protected OAMoreOptionControl control;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing int and long keys read as 0 and missing strings as null, so every field below
        // has a defined value even with sparse arguments.
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderID = arguments.getInt("key_ordertype", 0);
            templateType = arguments.getInt("key_templateid", 0);
            companyID = arguments.getInt("bundle_company_id", 0);
            isComeFromMsg = arguments.getInt("key_come_from_msg", 0);
            msgBean = (MessageList.MListResultBean) arguments.getSerializable("bundle_key_msg");
            BeginDate = arguments.getString("bundle_key_oa_time_start");
            EndDate = arguments.getString("bundle_key_oa_time_end");
            targetUserSign = arguments.getLong("bundle_key_create_user_sign");
            AroundType = arguments.getInt("bundle_key_oa_around_type");
            AroundValue = arguments.getString("bundle_key_oa_around_value");
            formID = arguments.getString("bundle_form_id");
            if (arguments.containsKey("bundle_key_oa_filter_data")) {
                unionRelats = (ArrayList<UnionRelatsBean>) arguments.getSerializable("bundle_key_oa_filter_data");
            }
            // A non-message launch with no company argument falls back to the configured company's
            // CompanyID; a message launch keeps the argument value.
            if (isComeFromMsg != 1) {
                if (companyID == 0 && UserConfig.getInstance().getCompanyConfig() != null)
                    companyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
            }
        }
        // The first load is a refresh.
        IsGetNew = 1;
        atUsers = new ArrayList<>();
        datas = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A value of 2 in this shared static flag triggers a reload. The flag is reset to 0 on
        // every resume, so one setting causes at most one reload.
        if(StartUtils.isNeedReloadUIForApprovalAndScore == 2){
            loadData();
        }
        StartUtils.isNeedReloadUIForApprovalAndScore = 0;
    }

    /**
     * Reloads after 500 ms so the screen that just returned has time to finish, then posts to the
     * UI thread. Nothing is reloaded once the fragment is detached.
     */
    private void delayToLoadData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null)
                    return;
                // The posted Runnable may run off the UI thread when the Handler was created on
                // another looper; runOnUiThread moves loadData back onto the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
            }
        }, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results do anything; canceled screens leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_COMMENT:
                    //当前在评论界面点击提交成功才过来执行
                    delayToLoadData();
                    break;
                case RESULT_DETAILS:
                    //所有详情界面点击提交成功才过来执行
                    delayToLoadData();
                    break;
                case RESULT_CREATE:
                    //创建界面点击提交成功才过来执行
                    delayToLoadData();
                    // Jumps to the first row using the current count, before the delayed reload
                    // has run.
                    if (adapter.getCount() > 0) {
                        listView.setSelection(0);
                    }
                    break;
                case 501:
                    delayToLoadData();
                    break;
                case RESULT_TASKDELAY:
                case RESULT_ADD_COUNTERSIGN:
                case RESULT_TODO:
                case RESULT_FILE:
                case RESULT_TAST:
                case RESULT_CANCEL:
                    //延期申请点击提交成功才过来执行；加签界面提交成功；待办事项提交;文件交接界面点击提交成功才过来执行过来执行；是否是来取消任务需要刷新数据；移交任务点击提交成功才过来执行
                    delayToLoadData();
                    break;
                // 1005 is the request code that initReply and reSetReply pass to setAtinit, so
                // this branch handles the result of the @-user picker.
                case 1005:
                    if(reply_ek_bar != null && reply_ek_bar.selectLinkResult != null){
                        // The picked users are read back from the database into selectLinkResult
                        // before use.
                        reply_ek_bar.selectLinkResult.setEntity(DbUtils.query_CommonSelect());
                        // Users are added to atUsers only when either all users or single friends
                        // are checked.
                        if(reply_ek_bar.selectLinkResult.checkedAllUsers != null && reply_ek_bar.selectLinkResult.checkedAllUsers.size() > 0){
                            //全选
                            atUsers.addAll(BeanToBean.TUserToATUser(reply_ek_bar.selectLinkResult));
                        }else if(reply_ek_bar.selectLinkResult.checkedFriends != null &&reply_ek_bar.selectLinkResult.checkedFriends.size() > 0){
                            //有单选
                            atUsers.addAll(BeanToBean.TUserToATUser(reply_ek_bar.selectLinkResult));
                        }
                        // Each picked user is appended to the input as "@Name"; send later
                        // replaces that text with the user's AtKey.
                        for(OAAtUserBean bean:BeanToBean.TUserToATUser(reply_ek_bar.selectLinkResult)){
                            mReplyWithSendUtils.getReplyEtChat().append("@"+bean.Name);
                        }
                        // After 300 ms the picker is registered again with the current settings
                        // and the reply bar is shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mReplyWithSendUtils.setAtinit(multiAtReply(), companyID, OABaseListFragment.this, 1005);
                                mReplyWithSendUtils.show();
                            }
                        }, 300);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mReplyWithSendUtils != null)
            mReplyWithSendUtils.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReplyWithSendUtils != null)
            mReplyWithSendUtils.onDestroy();
        // handlerResult returns early when either of these is null, so a late list response does
        // nothing after destroy.
        datas = null;
        adapter = null;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected boolean isDelayLoadUI() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oa_base_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Order matters: initListView creates datas, backupDatas and adapter, which loadData and
        // the handlers use. initReply creates mReplyWithSendUtils, so the reply helper exists only
        // after this method runs.
        initHintTab();
        initListView();
        loadData();
        initReply();
        initCoverUI();
    }

    private void initCoverUI(){
        // Tapping the cover resets the emoticon keyboard bar.
        viewCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(reply_ek_bar != null){
                    reply_ek_bar.reset();
                }
            }
        });
    }

    private void initListView() {
        datas = new ArrayList<>();
        backupDatas = new ArrayList<>();
        adapter = new WorkOABaseAdapter(getActivity(), datas);
        adapter.setOnClickListener(this);
        adapter.setCompanyID(companyID);
        adapter.setOAModifyRemindListener(this);
        // getHeadView builds a new SearchView on each call. It is called twice here, so the header
        // added is the second instance, which is also the one the searchView field holds.
        if (getHeadView() != null)
            listView.addHeaderView(getHeadView());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Below API 21, Glide requests are paused during a fling and resumed for any other
                // scroll state; the check is skipped once the fragment is destroyed.
                if (Build.VERSION.SDK_INT < 21 && !isDestroy) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                        Glide.with(getActivity()).pauseRequests();
                    } else {
                        Glide.with(getActivity()).resumeRequests();
                    }
                }
                // Any change of scroll state hides the reply bar.
                mReplyWithSendUtils.dismiss();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Every scroll event recomputes the top tab's visibility.
                handlerScrollChange();
            }
        });
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh keeps IsGetNew, which the list callbacks leave at 1.
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // loadData turns this back into a refresh if the list is empty.
                IsGetNew = 0;
                loadData();
            }
        });
    }

    protected void initHintTab() {

    }

    private SearchView searchView;

    protected View getHeadView() {
        searchView = new SearchView(getActivity());
        setSearchViewListener(searchView);
        // Message launches get no search header; subclasses can override this to supply another
        // header view or none.
        return isComeFromMsg == 1 ? null : searchView;
    }

    protected void setSearchViewListener(final SearchView searchView) {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {

            }

            @Override
            public void editTextChanged() {

            }

            @Override
            public void onClickCancel() {
                // Restores the saved rows first, then asks the server again without search text.
                cancelSearchOA();
                loadData();
            }

            @Override
            public void onClickSearch() {
                searchOA(searchView.getInputText());
            }
        });
    }

    protected void cancelSearchOA() {
        SearchString = "";
        listView.setIsCanRefresh(true);
        isSearch = false;
        // With no saved rows, the search results stay on screen until the reload that follows.
        if (backupDatas.size() > 0) {
            datas.clear();
            datas.addAll(backupDatas);
            adapter.notifyDataSetChanged();
        }
    }

    protected void searchOA(final String inputText) {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.loading));
        // Pull-to-refresh is off during a search; the loading dialog is closed by the list
        // callbacks.
        listView.setIsCanRefresh(false);
        // Only the first search in a row saves the list, so repeated searches keep the pre-search
        // rows in backupDatas.
        if (!isSearch) {
            isSearch = true;
            backupDatas.clear();
            backupDatas.addAll(datas);
        }
        SearchString = inputText;
        loadData();
    }

    /**
     * Subclass hook; the default 0 is not -1, so loadData adds 0 to MeRelats.
     */
    protected int getMeRelat() {
        return 0;
    }

    /**
     * Subclass hook; the default -1 makes loadData send StatusRelats as null.
     */
    protected int getStatusRelat() {
        return -1;
    }

    protected int getOrderID() {
        return orderID;
    }

    protected String getAroundValue() {
        return AroundValue;
    }

    protected int getAroundType() {
        return AroundType;
    }

    protected long getTargetUserSign() {
        return targetUserSign;
    }

    /**
     * Subclass hook; the value is sent as Importance unchanged, including -1.
     */
    protected int getImportance() {
        return -1;
    }

    protected int getTagID() {
        return 0;
    }

    /**
     * Central handler for the row views the adapter wires to this fragment. The tapped view is
     * disabled and re-enabled 500 ms later to absorb repeated taps. After the switch, markIknow
     * runs on item_position.
     */
    @Override
    public void onClick(View v) {
        if (isLockClick)
            return;
        v.setClickable(false);
        switch (v.getId()) {
            case R.id.convertView:
                handlerItemClick(v);
                break;
            case R.id.view_extend_txt:
                // Stores the row index and redraws the list.
                item_position = (int) v.getTag(R.id.position);
                adapter.notifyDataSetChanged();
                break;
            case R.id.item_work_oa_base_head:
                if (orderID == 26)
                    return;
                handlerHeadClick(v);
                break;
            case R.id.item_work_oa_acce_container:
                //点击文件
                item_position = (int) ((View) (v.getParent().getParent().getParent().getParent())).getTag(R.id.position);
                AccessoryView.Model tag = (AccessoryView.Model) v.getTag(R.id.accessory_list_file);
                OAAttachmentBean oaAttachmentBean = AccessoryView.transform2(tag);
                // Only MediaType 4 opens a screen here, with the file marked as an absolute path.
                if (tag.MediaType == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("KEY_ABSOLUTPATH", true);
                    bundle.putSerializable("KEY_FILE", new OAKnowledgeBean.FilesBean(oaAttachmentBean.DownLoadLink, oaAttachmentBean.FileName, oaAttachmentBean.FileSize));
                    StartUtils.GoForResult(this, bundle, 517, RESULT_FILE);
                }
                break;
            case R.id.item_work_oa_acce_list_item:
                // Here the row's position tag is six parents above the tapped list item.
                item_position = (int) ((View) (v.getParent().getParent().getParent().getParent().getParent().getParent())).getTag(R.id.position);
                AccessoryView.Model tagItem = (AccessoryView.Model) v.getTag(R.id.accessory_list_item);
                // MediaType 17 or 110101 opens the target document; 6, 7 and 8 open an info screen
                // with style 1, 2 and 3; any other type does nothing.
                switch (tagItem.MediaType) {
                    default:
                        break;
                    case 17:
                    case 110101:
                        OATargetsBean targetBean = AccessoryView.transform(tagItem);
                        Bundle targetBundle = new Bundle();
                        targetBundle.putInt("ID", 535);
                        targetBundle.putInt("key_ordertype", targetBean.TargetType);
                        targetBundle.putInt("bundle_company_id", companyID);
                        targetBundle.putLong("key_docentry", targetBean.TargetEntry);
                        StartUtils.GoForResult(this, targetBundle, RESULT_TAST);
                        break;
                    case 6:
                        OAAttachmentBean attachmentBean = AccessoryView.transform2(tagItem);
                        StartUtils.GoUserInfoActivity(getActivity(), new OABaseInfoFragment.BaseInfoModel(1, attachmentBean.CardCode, attachmentBean.Content, "客户",companyID));
                        break;
                    case 7:
                        OAAttachmentBean cntctAttachmentBean = AccessoryView.transform2(tagItem);
                        StartUtils.GoUserInfoActivity(getActivity(), new OABaseInfoFragment.BaseInfoModel(2, "" + cntctAttachmentBean.CntctCode, cntctAttachmentBean.Content, "客户联系人",companyID));
                        break;
                    case 8:
                        OAAttachmentBean prjAttachmentBean = AccessoryView.transform2(tagItem);
                        StartUtils.GoUserInfoActivity(getActivity(), new OABaseInfoFragment.BaseInfoModel(3, "" + prjAttachmentBean.PrjCode, prjAttachmentBean.Content, "项目",companyID));
                        break;
                }
                break;
            case R.id.item_work_oa_location:
                item_position = (int) v.getTag(R.id.position);
                handlerLocation(item_position);
                break;
            case R.id.item_work_oa_praise_layout:
                item_position = (int) v.getTag(R.id.position);
                Bundle b = new Bundle();
                b.putSerializable("PRAISE", (Serializable) datas.get(item_position).Praises);
                // For example, a PraiseCount of 3 produces a title that starts with 3.
                b.putString("title", String.format("%d个人觉得很赞", datas.get(item_position).PraiseCount));
                StartUtils.Go(getActivity(), b, 512);
                break;
            case R.id.item_work_oa_txt_relation_layout:
                item_position = (int) v.getTag(R.id.position);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("key_ordertype", datas.get(item_position).BaseType);
                bundle1.putInt("bundle_company_id", companyID);
                bundle1.putLong("key_docentry", datas.get(item_position).BaseEntry);
                // Rows with BaseType 16 open with ID 239; all other rows open with 535.
                if (datas.get(item_position).BaseType == 16) {
                    StartUtils.Go(getActivity(), bundle1, 239);
                } else {
                    StartUtils.Go(getActivity(), bundle1, 535);
                }
                break;
            case R.id.item_work_oa_comment_layout:
                int statue = (int) v.getTag(R.id.status);
                item_position = (int) v.getTag(R.id.position);
                parent_position = item_position;
                // The helper receives RESULT_COMMENT, so a successful return from the screen it
                // opens reloads the list.
                OABaseBottomLeftHelp.get().handlerBtmLeft(companyID, statue, this, datas.get(item_position), RESULT_COMMENT);
                break;
            case R.id.item_work_oa_comment_edit:
                item_position = (int) v.getTag(R.id.position);
                docentry = datas.get(item_position).DocEntry;
                parent_position = item_position;
                // A baseCode of 0 makes the comment top-level instead of an answer to another
                // comment.
                baseCode = 0;
                if (mReplyWithSendUtils.getReplyEtChat() != null)
                    mReplyWithSendUtils.getReplyEtChat().setHint("");
                mReplyWithSendUtils.show();
                //软件盘
                mReplyWithSendUtils.requestFouse(true);
                break;
            case R.id.item_work_oa_btn_praise:
                item_position = (int) v.getTag(R.id.position);
                handlerPraise(item_position);
                break;
            case R.id.item_work_oa_btn_icquery:
                item_position = (int) v.getTag(R.id.position);
                handlerICRuery(item_position);
                break;
            case R.id.item_work_oa_btn_transpond:
                item_position = (int) v.getTag(R.id.position);
                handlerICTranspond(item_position);
                break;
            case R.id.item_work_oa_btn_more:
                item_position = (int) v.getTag(R.id.position);
                handleMoreOpiton(item_position);
                break;
            case R.id.item_work_oa_base_know:
                // The dialog is closed by the callback of the mark-read request that markIknow
                // sends.
                DialogUtils.get().showLoadDialog(getActivity(), "处理中");
                item_position = (int) v.getTag(R.id.position);
                markIknow(item_position);
                break;
            case R.id.item_work_oa_short_comm_layout:
                // The comment's own tag gives its index; the owning row's tag is four parents up.
                int child_pos = (int) v.getTag(R.id.position);//点击的评论item的下标
                item_position = (int) ((View) ((v.getParent()).getParent().getParent().getParent())).getTag(R.id.position);
                parent_position = item_position;//外层item的下标
                child_position = child_pos;
                docentry = datas.get(item_position).DocEntry;
                showDeleteDialog(item_position, child_pos);
                break;
            default:
                break;
        }
        // Runs after every case that falls through the switch, using item_position as set above or
        // left from an earlier click.
        markIknow(item_position);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (v != null)
                    v.setClickable(true);
            }
        }, 500);
    }

    protected void handlerHeadClick(View v) {
        item_position = (int) v.getTag(R.id.position);
        //点击头像
        OABaseInfoFragment.BaseInfoModel infoBean = new OABaseInfoFragment.BaseInfoModel();
        // Style 0 opens the row author's personal info, with the author's UserSign as the id.
        infoBean.title = "个人信息";
        infoBean.style = 0;
        infoBean.company = companyID;
        infoBean.id = "" + datas.get(item_position).UserSign;
        infoBean.value = datas.get(item_position).UserName;
        StartUtils.GoUserInfoActivity(getActivity(), infoBean);
    }

    /**
     * 修改提醒成功回调
     */
    @Override
    public void modifyRemindRemindSucess() {
        // Reloads the whole list so the changed reminder shows.
        loadData();
    }

    protected void handlerICRuery(int item_position) {

    }

    protected void handlerICTranspond(int item_position) {

    }

    /**
     * Acts only when orderID is 21 or 26 and the row is still unread. The row is marked read
     * locally before the request; 21 uses the OA mark-read call and 26 the platform one. The size
     * check skips an index left from an older, longer list.
     */
    private void markIknow(int position) {
        if (position < datas.size() && (orderID == 21 || orderID == 26) && datas.get(position).IKnow == 0) {
            datas.get(position).IKnow = 1;
            adapter.notifyDataSetChanged();
            if (orderID == 21)
                handlerIKnow(position);
            else
                handlerIKnowForPalt(position);
        }
    }

    protected void handlerItemClick(View v) {
        item_position = (int) v.getTag(R.id.position);
        // Rows whose source is deleted (MsgSourceIsDel 1) do not open.
        if (datas.get(item_position).MsgSourceIsDel != 1) {
            Bundle bundle = new Bundle();
            // Message launches of a platform type open with ID 551 when orderID is 26, otherwise
            // 239; every other launch opens with 535. The detail screen is started for
            // RESULT_DETAILS, so a successful return reloads the list.
            if (isComeFromMsg == 1 && isPlatformMsg()) {
                if (orderID == 26) {
                    bundle.putInt("ID", 551);
                } else {
                    bundle.putInt("ID", 239);
                }
            } else {
                bundle.putInt("ID", 535);
            }
            bundle.putInt("bundle_company_id", companyID);
            bundle.putInt("key_ordertype", datas.get(item_position).OrderType);
            bundle.putLong("key_docentry", datas.get(item_position).DocEntry);
            StartUtils.GoForResult(this, bundle, RESULT_DETAILS);
        }
    }

    protected void handlerLocation(int position) {
        BaseOABean baseOABean = datas.get(position);
        // Opens the first attachment with MediaType 5 and stops; a row without one does nothing.
        for (OAAttachmentBean attachments : baseOABean.Attachments) {
            if (attachments.MediaType == 5) {
                StartUtils.GoShowLocation(getActivity(), "位置信息", new GuideBean(attachments.Lat, attachments.Lng, attachments.Content));
                break;
            }
        }
    }

    protected void handlerScrollChange() {
        int scrollY = getScrollY();
        // Shows the top tab once getScrollY reaches ScreenUtils.dp2px(45) and hides it below that.
        if (scrollY >= ScreenUtils.dp2px(getActivity(), 45.0F)) {
            topTabLayout.setVisibility(View.VISIBLE);
        } else {
            topTabLayout.setVisibility(View.GONE);
        }
    }

    protected void handlerPraiseResult(int position, OAPraise.Response result) {
        // Updates the row locally instead of reloading: it marks the row praised and read, appends
        // the current user's praise and adds one to PraiseCount. The index is checked again
        // because the list can change while the request is pending.
        if (position < datas.size()) {
            if (result.Code != 0) {
                ToastUtils.showToast(getActivity(), result.Msg);
            } else {
                OAPraiseBean oaPraiseBean = new OAPraiseBean();
                oaPraiseBean.UserName = UserConfig.getInstance().getUserName();
                oaPraiseBean.UserSign = UserConfig.getInstance().getUserSign();
                oaPraiseBean.CreateDate = DateFormatUtils.getCurUTCDate();
                oaPraiseBean.DeviceName = android.os.Build.BRAND;
                datas.get(position).MePraise = 1;
                datas.get(position).Praises.add(oaPraiseBean);
                datas.get(position).PraiseCount++;
                datas.get(position).IKnow = 1;
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected void handlerResult(OAList.Response result) {
        LogUtils.D("Ryan", "单据列表详情==" + result.toString());
        // postDataToListNet calls this only when Code is 0. The method is synchronized on the
        // fragment, and it returns early once onDestroy has cleared datas or adapter.
        synchronized (this) {
            if (result.Code == 0) {
                if (datas == null || adapter == null)
                    return;
                dataPoint = result.DataPoint;
                // In refresh mode the old rows are dropped; in load-more mode the new rows are
                // appended. For example, 20 rows plus a 10-row load more gives 30, while a refresh
                // that returns 10 leaves 10.
                if (datas.size() > 0 && IsGetNew == 1)
                    datas.clear();
                // A null Result leaves the load-more state as it was but still redraws and
                // rechecks the empty view.
                if (result.Result != null) {
                    if (result.Result.size() > 0)
                        datas.addAll(result.Result);
                    // ReadOver 1 turns load-more off; any other value turns it on.
                    if (result.ReadOver == 1) {
                        listView.setIsCanLoad(false);
                    } else {
                        listView.setIsCanLoad(true);
                    }
                }
                adapter.notifyDataSetChanged();
                checkUI();
            } else {
                ToastUtils.showToast(getActivity(), result.Msg);
            }
        }
    }

    protected void handlerCommentResult(Intent data) {
        // Reads the comment another screen left in WorkOAData and reloads if there is none.
        // Otherwise it appends the comment to parent_position's row, with MediaType 1 files
        // setting HasImage and 2 setting HasVoice, and clears the shared bean so it is applied
        // once.
        OACommentBean bean = WorkOAData.get().commentBean;
        if (bean == null) {
            loadData();
        } else {
            OAShortCommentBean shortCommentBean = new OAShortCommentBean();
            shortCommentBean.Content = bean.Content;
            shortCommentBean.Code = bean.Code;
            shortCommentBean.UserName = UserConfig.getInstance().getCompanyUserConfig().UserName;
            shortCommentBean.UserSign = UserConfig.getInstance().getUserSign();
            shortCommentBean.At = bean.At;
            for (OAAttachmentBean oaAttachmentBean : bean.Files) {
                switch (oaAttachmentBean.MediaType) {
                    case 1:
                        shortCommentBean.HasImage = 1;
                        break;
                    case 2:
                        shortCommentBean.HasVoice = 1;
                        break;
                }
            }
            datas.get(parent_position).IKnow = 1;
            datas.get(parent_position).ReplyCount++;
            datas.get(parent_position).ShortComments.add(shortCommentBean);
            adapter.notifyDataSetChanged();
            WorkOAData.get().commentBean = null;
        }
    }

    protected void checkUI() {
        if (emptyView != null) {
            // The empty view appears only when there are no rows and no search is active, so a
            // search with no results shows a blank list.
            if (adapter.getCount() <= 0 && !isSearch) {
                emptyTxt.setText("数据为空");
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Estimates the scroll offset as if every row had the first visible child's height. For
     * example, first visible position 3, height 200 and top -50 give 50 + 600 = 650.
     */
    public int getScrollY() {
        int scrollY = 0;
        View firstChild = listView.getChildAt(0);
        if (firstChild != null) {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int top = firstChild.getTop();
            scrollY = -top + firstVisiblePosition * firstChild.getHeight();
        }
        return scrollY;
    }

    public void changeDataByCompanyID(int companyID) {
        // Only this field changes; the adapter keeps the company ID it was given in initListView.
        this.companyID = companyID;
        loadData();
    }

    public void loadData() {
        // Does nothing after destroy, so isLockClick is not set.
        if (isDestroy)
            return;
        isLockClick = true;
        OAList.Request request = new OAList.Request();
        request.OrderType = getOrderID();
        // Load more on an empty list becomes a refresh, which also keeps datas.get(size - 1) below
        // in range.
        if (IsGetNew == 0 && datas.isEmpty())
            IsGetNew = 1;
        request.IsGetNew = IsGetNew;
        // For orderID 23, 24 or 25 only FormID is sent; for other types a UnionRelatsBean of
        // formID and templateType is added as well.
        if (formID != null && !formID.equals("0")) {
            request.FormID = formID;
            if (!(orderID == 25 || orderID == 24 || orderID == 23)) {
                request.UnionRelats.add(new UnionRelatsBean(formID, templateType));
            }
        }
        // Load-more pages from the CreateDate of the last row; an empty list is loaded as a
        // refresh instead.
        if (IsGetNew == 0)
            request.DatePoint = datas.get(datas.size() - 1).CreateDate;
        if (!TextUtils.isEmpty(SearchString))
            request.SearchText = SearchString;
        // A value of -1 from getMeRelat means no MeRelats filter.
        if (getMeRelat() != -1)
            request.MeRelats.add(getMeRelat());
        request.TagID = getTagID();
        request.TargetUserSign = getTargetUserSign();
        request.AroundType = getAroundType();
        request.AroundValue = getAroundValue();
        request.Importance = getImportance();
        //筛选结果
        if (unionRelats != null && unionRelats.size() > 0) {
            // Filter data from the arguments replaces, rather than joins, the relation added from
            // formID.
            request.UnionRelats.clear();
            request.UnionRelats.addAll(unionRelats);
        }
        //筛选时间
        if (!TextUtils.isEmpty(BeginDate)) {
            request.BeginDate = BeginDate;
        }
        if (!TextUtils.isEmpty(EndDate)) {
            request.EndDate = EndDate;
        }
        // A value of -1 sends StatusRelats as null; any other value is sent as a one-element list,
        // for example [2] for 2.
        if (getStatusRelat() == -1)
            request.StatusRelats = null;
        else
            request.StatusRelats.add(getStatusRelat());
        postDataToListNet(request);
    }

    /**
     * 请求列表数据
     *
     * @param request 请求数据
     */
    protected void postDataToListNet(OAList.Request request) {
        NetOAControl.POST_OA_LIST("api/OA/v1/List/{sessionKey}/{companyID}/{timeStamp}/{token}", companyID, request, new Callback<OAList.Response>() {
            @Override
            public void onResponse(Call<OAList.Response> call, Response<OAList.Response> response) {
                if (isDestroy)
                    return;
                // Both callbacks close the loading dialog and end the refresh or load-more
                // animation, even when the HTTP status or Code is not a success.
                DialogUtils.get().closeLoadDialog();
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                if (response.isSuccess()) {
                    OAList.Response result = response.body();
                    // Only Code 0 reaches handlerResult; any other code shows Msg and leaves the
                    // rows unchanged.
                    if (result.Code == 0) {
                        handlerResult(result);
                    } else {
                        ToastUtils.showToast(getActivity(), result.Msg);
                    }
                }
                // onFailure resets these as well.
                isLockClick = false;
                // The next loadData is a refresh unless onLoadMore sets 0 again.
                IsGetNew = 1;
            }

            @Override
            public void onFailure(Call<OAList.Response> call, Throwable t) {
                if (isDestroy)
                    return;
                DialogUtils.get().closeLoadDialog();
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                isLockClick = false;
                IsGetNew = 1;
            }
        });
    }

    private void handleMoreOpiton(int position) {
        // deleteSucess and concernSucess change the list locally, reading item_position as it
        // stands when the callback runs; every other outcome reloads the list.
        control = new OAMoreOptionControl().init(this, companyID, datas.get(position));
        control.setOnMoreOptionListener(new OAMoreOptionControl.OnMoreOptionListener() {
            @Override
            public void backPreviousSucess() {
                loadData();
            }

            @Override
            public void createRemindSucess() {
                loadData();
            }

            @Override
            public void deleteSucess() {
                if (isDestroy)
                    return;
                datas.remove(item_position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void cancelTaskSucess() {
                loadData();
            }

            @Override
            public void concernSucess() {
                if (isDestroy)
                    return;
                if (datas.size() > position) {
                    // Switches MeConcern between 0 and 1.
                    datas.get(item_position).MeConcern = datas.get(item_position).MeConcern == 0 ? 1 : 0;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void finishSucess() {
                loadData();
            }

            @Override
            public void closeSucess() {
                loadData();
            }
        });

    }

    /**
     * 显示删除dialog
     * @param parent_pos 要删除或者回复的评论所属的表项的下标
     * @param child_pos  要删除或者回复的评论下标
     */
    private void showDeleteDialog(final int parent_pos, final int child_pos) {
        // Your own comments with Status of 0 or less get a one-item delete menu, and your own
        // comments with a higher Status get nothing. Another user's comment opens the reply bar
        // with baseCode set to that comment's Code, so the next send answers it.
        OAShortCommentBean bean = datas.get(parent_pos).ShortComments.get(child_pos);
        if(bean.UserSign == UserConfig.getInstance().getUserSign()){
            //删除自己评论
            if(bean.Status <= 0){
                MenuDialog.showMenu(getActivity(), "", new String[]{"删除"}, new MenuDialog.onItemClickListener() {
                    @Override
                    public void click(int position) {
                        switch (position){
                            case 0:
                                //删除自己的评论
                                requestDelete(datas.get(parent_pos).ShortComments.get(child_pos).Code);
                                break;
                        }
                    }
                });
            }
        }else{
            //回复别人评论
            baseCode = bean.Code;
            if(mReplyWithSendUtils.getReplyEtChat() != null)
                mReplyWithSendUtils.getReplyEtChat().setHint("回复："+bean.UserName);
            mReplyWithSendUtils.show();
        }
    }


    protected void requestDelete(int commentCode) {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.delete));
        // Removal from the list happens in handlerDelCommentResult, using the parent_position and
        // child_position set by the click.
        NetOAControl.DELETE_OA_DELETECOMMENT("api/OA/v1/DeleteComment/{sessionKey}/{companyID}/{orderType}/{commentID}/{timeStamp}/{token}", companyID, orderID, commentCode, new Callback<OADeleteComment.Response>() {
            @Override
            public void onResponse(Call<OADeleteComment.Response> call, Response<OADeleteComment.Response> response) {
                if (isDestroy)
                    return;
                DialogUtils.get().closeLoadDialog();
                handlerDelCommentResult(response);
            }

            @Override
            public void onFailure(Call<OADeleteComment.Response> call, Throwable t) {
                if (isDestroy)
                    return;
                DialogUtils.get().closeLoadDialog();
            }
        });
    }

    protected void handlerDelCommentResult(Response<OADeleteComment.Response> response) {
        if(response.isSuccess()){
            List<OAShortCommentBean> ShortComments = datas.get(parent_position).ShortComments;
            // Only HTTP success is checked; nothing is removed when child_position is out of range
            // for the row's comments.
            if(ShortComments != null && ShortComments.size() > child_position){
                ShortComments.remove(child_position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected void handlerPraise(final int position) {
        final BaseOABean baseOABean = datas.get(position);
        // Rows already praised by you (MePraise 1) send nothing and show no dialog; optType 1 goes
        // in the path.
        if (baseOABean.MePraise != 1) {
            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.loading), false);
            NetOAControl.GET_OA_PRAISE("api/oa/v1/Praise/{sessionKey}/{companyID}/{optType}/{docEntry}/{orderType}/{timeStamp}/{token}", companyID, 1, baseOABean.DocEntry, baseOABean.OrderType, new Callback<OAPraise.Response>() {
                @Override
                public void onResponse(Call<OAPraise.Response> call, Response<OAPraise.Response> response) {
                    if (isDestroy)
                        return;
                    DialogUtils.get().closeLoadDialog();
                    if (response.isSuccess()) {
                        handlerPraiseResult(position, response.body());
                    }
                }

                @Override
                public void onFailure(Call<OAPraise.Response> call, Throwable t) {
                    if (isDestroy)
                        return;
                    DialogUtils.get().closeLoadDialog();
                    ToastUtils.showToast(getActivity(), "操作失败");
                }
            });
        }
    }

    protected void handlerIKnow(final int iknow_position) {
        final BaseOABean baseOABean = datas.get(iknow_position);
        // markIknow has already marked the row locally; success sets IKnow again and redraws, and
        // a failure leaves the local mark as it is.
        NetOAControl.GET_MARK_READ("api/OA/v1/MarkRead/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}", companyID, baseOABean.OrderType, baseOABean.DocEntry,
                new Callback<OAMarkRead.Response>() {
                    @Override
                    public void onResponse(Call<OAMarkRead.Response> call, Response<OAMarkRead.Response> response) {
                        if (isDestroy)
                            return;
                        DialogUtils.get().closeLoadDialog();
                        if (response.isSuccess()) {
                            datas.get(iknow_position).IKnow = 1;
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<OAMarkRead.Response> call, Throwable t) {
                        if (isDestroy)
                            return;
                        DialogUtils.get().closeLoadDialog();
                    }
                });
    }

    protected void handlerIKnowForPalt(final int iknow_position) {
        final BaseOABean baseOABean = datas.get(iknow_position);
        // Unlike the OA call, this one uses the row's own CompanyID rather than the fragment's
        // companyID.
        NetPlatformControl.GET_PLATFORM_MARKREAD(baseOABean.CompanyID, baseOABean.OrderType, baseOABean.DocEntry,
                new Callback<OAPlatformMarkRead.Response>() {
                    @Override
                    public void onResponse(Call<OAPlatformMarkRead.Response> call, Response<OAPlatformMarkRead.Response> response) {
                        if (isDestroy)
                            return;
                        DialogUtils.get().closeLoadDialog();
                        if (response.isSuccess()) {
                            datas.get(iknow_position).IKnow = 1;
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<OAPlatformMarkRead.Response> call, Throwable t) {
                        if (isDestroy)
                            return;
                        DialogUtils.get().closeLoadDialog();
                    }
                });
    }

    /**
     * 发送按钮
     *
     * @param content 评论内容
     */
    public void send(String content) {
        // The comment targets docentry, orderID and baseCode as set by the last comment click.
        DialogUtils.get().showLoadDialog(getActivity(), "正在提交");
        final OACommentBean bean = new OACommentBean();
        bean.Content = content;
        bean.DocEntry = docentry;
        bean.OrderType = orderID;
        bean.BaseCode = baseCode;
        // Every "@Name" in the text is replaced by the user's AtKey before sending. For example,
        // "hi @Li" with AtKey "#k#" becomes "hi #k#". atUsers is cleared once the comment is
        // sent, so the users apply to this comment only.
        bean.At = new ArrayList<>(atUsers);
        if(atUsers.size() > 0){
            bean.At = new ArrayList<>(atUsers);
            if(bean.At.size() > 0){
                for(OAAtUserBean atUserBean:bean.At){
                    bean.Content = bean.Content.replace(String.format("@%s",atUserBean.Name), atUserBean.AtKey);
                }
            }
        }

        // docentry and orderID go both into the path and into the bean.
        NetOAControl.POST_OA_COMMENT("api/oa/v1/Comment/{sessionKey}/{companyID}/{docEntry}/{orderType}/{timeStamp}/{token}", companyID, docentry, orderID, bean, new Callback<OACommend.Response>() {
            @Override
            public void onResponse(Call<OACommend.Response> call, Response<OACommend.Response> response) {
                if (isDestroy)
                    return;
                DialogUtils.get().closeLoadDialog();
                handlerCommentResult(response, bean);
            }

            @Override
            public void onFailure(Call<OACommend.Response> call, Throwable t) {
                if (isDestroy)
                    return;
                DialogUtils.get().closeLoadDialog();
                ToastUtils.showToast(getActivity(), "操作失败");
            }
        });
    }

    protected void handlerCommentResult(Response<OACommend.Response> response, final OACommentBean bean) {
        if (isDestroy)
            return;
        // An unsuccessful HTTP response arrives here with a null body and is shown as a failure.
        if (response.body() == null) {
            ToastUtils.showToast(getActivity(), "操作失败");
            return;
        }
        // With Code 0, Result carries the new comment's code.
        if (response.body().Code == 0) {
            handlerCommentUIUpdate(response.body().Result, bean);
        } else {
            ToastUtils.showToast(getActivity(), response.body().Msg);
        }
    }

    protected void handlerCommentUIUpdate(int result, OACommentBean bean) {
        // Clears the @ users and the input, closes the bar, and appends the new comment to
        // parent_position's row locally instead of reloading.
        atUsers.clear();
        if (reply_ek_bar != null && mReplyWithSendUtils != null) {
            reply_ek_bar.getEtChat().setText("");
            mReplyWithSendUtils.dismiss();
        }
        OAShortCommentBean shortCommentBean = new OAShortCommentBean();
        shortCommentBean.Content = bean.Content;
        shortCommentBean.Code = result;
        //评论人名称
        if(companyID == 0)
            shortCommentBean.UserName = UserConfig.getInstance().getUserName();
        else{
            UserT userT = DbUtils.query_User_By_CompanyID_UserSign(companyID, UserConfig.getInstance().getUserSign());
            if(userT != null)
                shortCommentBean.UserName = userT.UserName;
            else
                shortCommentBean.UserName = UserConfig.getInstance().getCompanyUserConfig().UserName;
        }
        shortCommentBean.UserSign = UserConfig.getInstance().getUserSign();
        // BaseUserSign holds the answered comment's code. When it is non-zero, the name is taken
        // from the comment at child_position, which must still be the one that was answered.
        shortCommentBean.BaseUserSign = bean.BaseCode;
        if(shortCommentBean.BaseUserSign != 0){
            shortCommentBean.BaseUserName = datas.get(parent_position).ShortComments.get(child_position).UserName;
        }
        shortCommentBean.At = bean.At;
        datas.get(parent_position).IKnow = 1;
        datas.get(parent_position).ShortComments.add(shortCommentBean);
        adapter.notifyDataSetChanged();
    }

    protected boolean multiAtReply() {
        // Passed to setAtinit; subclasses return true to change how the @ picker works.
        return false;
    }

    //#region Reply消息发送集合

    protected boolean isPlatformMsg(){
        // True for orderID 26 or 16, or 17 with no company; handlerItemClick checks it only for
        // message launches.
        return orderID == 26 || orderID == 16 ||  (orderID == 17 && companyID == 0);
    }

    /**
     * 初始化键盘和接口
     */
    private void initReply() {
        long start = System.currentTimeMillis();
        mReplyWithSendUtils = new ReplyWithSendUtils();
        // Sets up the bar and registers the @ picker with request code 1005, which
        // onActivityResult handles. It then attaches the send and visibility listeners and logs
        // the elapsed time.
        mReplyWithSendUtils.initEmoticonsKeyBoardBar(getActivity(), reply_ek_bar, false);
        mReplyWithSendUtils.setAtinit(multiAtReply(), companyID, this, 1005);
        mReplyWithSendUtils.setSendButtionMsgClickListener(new SendButtionMsgClickListeners());
        mReplyWithSendUtils.setReplyVisableListener(new ReplyVisableListeners());
        long end = System.currentTimeMillis();
        LogUtils.I("initWithReply", "运行时间：" + (end - start) + "毫秒");
    }

    public void reSetReply(){
        // Registers the picker again with the current multiAtReply result and companyID.
        mReplyWithSendUtils.setAtinit(multiAtReply(),companyID,OABaseListFragment.this,1005);
    }

    class SendButtionMsgClickListeners implements SendButtionMsgClickListener {
        @Override
        public void onReceiveSendMsg(String sendkey) {
            String content = reply_ek_bar.getEtChat().getText().toString();
            // Sends only when the text holds something other than whitespace; for example, " \n "
            // trims to empty and shows the empty-content toast.
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim()) && !TextUtils.isEmpty(content.replace('\n', ' ').trim())) {
                send(content);
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.toast_content_null_error));
            }
        }
    }

    /**
     * 获取评论数据数据
     */
    private CommonSelectResult getReplyCommonSelectResult(){
        return mReplyWithSendUtils.getCommonSelectResult();
    }

    class ReplyVisableListeners implements ReplyVisableListener {
        @Override
        public void OnReplyPop(int i) {

        }

        @Override
        public void OnReplyClose() {

        }
    }

    /**
     * 设置键盘按钮等是否显示或者可点
     */
    private void setItemVisableCheckable(int posiotion, int visable, boolean Checkable) {
        // Forwards to the reply helper, which decides what position, visable and Checkable mean.
        mReplyWithSendUtils.setItemVisableCheckable(posiotion, visable, Checkable);
    }
    //#endregion
}
