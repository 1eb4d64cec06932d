/*
 * Shows a paged list of praise, @-mention or reply notifications for either the company scope or
 * the private scope, chosen by the style in the fragment's bundle. initUI sets the title, builds
 * the adapter over the shared datas list, prepares the reply bar and issues the first request.
 * Pull-to-refresh and load-more reuse loadDiffData with different paging values. Results come back
 * as MessageReceivePraise.Response events on the main thread, where resultMsgListNew replaces or
 * extends datas and ends the refresh animation.
 */
package com.selrador.mobile.frame.fragment.msg.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetMessageControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.msg.PraiseAtReplyAdatper;
import com.selrador.mobile.frame.fragment.msg.utils.SkipUtil;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.replyview.listener.SendButtionMsgClickListener;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyWithSendUtils;
import com.selrador.mobile.frame.widget.replyview.view.EmoticonsKeyBoardWithSend;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.message.MessageReceivePraise;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描    述：点赞/@/回复 我的内容
 *
 */

public class PraiseOrAtOrReplyFragment extends BaseFragment {


    /**
     * 点赞已公司库
     */
    public static final int STYLE_PRAISE_C=1;

    /**
     * 点赞私有库
     */
    public static final int STYLE_PRAISE_P=2;

    /**
     * @我 公司库
     */
    public static final int STYLE_AT_C=3;

    /**
     * @我 私有库
     */
    public static final int STYLE_AT_P=4;

    /**
     * 评论已公司库
     */
    public static final int STYLE_REPLY_C=5;

    /**
     * 评论私有库
     */
    public static final int STYLE_REPLY_P=6;


    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so reassigning it after initListView would leave the adapter showing
     * the old list.
     */
    private List<MessageReceivePraise.PraiseResultBean> datas;
    @Bind(R.id.message_comment_im_title)
    CommonTitleView titleView;
    /**
     * Set when a request is built so the response handler knows whether to drop the old rows
     * before adding the new ones.
     */
    private boolean isRefresh;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;
    /**
     * Paging mode sent as IsGetNew. The value 1 asks for the newest page (initial load and
     * pull-to-refresh), and 0 asks for the page after dataPoint (load more).
     */
    private int isGetNew;
    /**
     * Cursor echoed to the server. It is reset to 0 on refresh and replaced by each successful
     * response's DataPoint, which the next load-more sends back.
     */
    private long dataPoint;
    private PraiseAtReplyAdatper adatper;
    /**
     * Holds one of the STYLE_* constants. It stays 0 when the bundle is missing; then no title is
     * set and loadDiffData sends no request.
     */
    private int style;
    @Bind(R.id.reply_ek_bar)
    EmoticonsKeyBoardWithSend reply_ek_bar;
    ReplyWithSendUtils mReplyWithSendUtils;

    /**
     * groupType and companyID come from the bundle and are passed on to detail navigation.
     * companyID also selects the company for the company-scope requests.
     */
    private int groupType;
    private int companyID;


    public static final String KEY_PRAISE_AT_REPLY="key_praise_at_reply";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so response events are delivered to
        // resultMsgListNew only while the fragment exists.
        EventBus.getDefault().register(this);
        Bundle bundle=getBundle();
        if (bundle!=null){
            style=bundle.getInt(KEY_PRAISE_AT_REPLY);
            companyID=bundle.getInt("bundle_company_id");
            groupType=bundle.getInt("bundle_group_type");
        }
        datas=new ArrayList<>();
        // Starts in refresh mode so the first loadDiffData called from initUI fetches the newest
        // page.
        isGetNew=1;
        dataPoint=0;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_im_message_comment;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // initListView has to run before loadDiffData, because a response calls
        // notifyDataSetChanged on the adapter that initListView creates.
        initTitle();
        initListView();
        initReply();
        loadDiffData();
    }

    private void initTitle() {
        switch (style){
            case STYLE_AT_C:
            case STYLE_AT_P:
                titleView.setTitleStr(R.string.im_message_mine);
                break;
            case STYLE_PRAISE_C:
            case STYLE_PRAISE_P:
                titleView.setTitleStr(getString(R.string.im_message_recived_parse));
                break;
            case STYLE_REPLY_C:
            case STYLE_REPLY_P:
                titleView.setTitleStr(R.string.im_message_replyed_mine);
                break;
        }
    }

    private void initListView() {
        adatper = new PraiseAtReplyAdatper(getActivity(), R.layout.activity_im_message_comment_item, datas);
        // The adapter is told whether the rows are praise entries; the @ and reply styles both
        // pass false.
        adatper.setPraise(style==STYLE_PRAISE_C||style==STYLE_PRAISE_P);
        adatper.setListener(new PraiseAtReplyAdatper.PraiseReplyAtListener() {
            @Override
            public void clickHead(int position) {
                MessageReceivePraise.PraiseResultBean temp= adatper.getItem(position);
                // The user's sign is turned into a string with + "" for the info model; the first
                // argument and the title are fixed.
                StartUtils.GoUserInfoActivity(getActivity(), new OABaseInfoFragment.BaseInfoModel(0,temp.UserSign+ "", temp.UserName, "个人信息"));
            }

            @Override
            public void clickReply(int position) {
                SkipUtil.getInstance(getActivity()).GoReplyFragment(adatper.getItem(position));
            }

            @Override
            public void clickLayout(int position) {
                MessageReceivePraise.PraiseResultBean temp= adatper.getItem(position);
                // Opens the notification's source document. It passes the bundle's groupType and
                // companyID together with the row's form ID, order type, entry and quote code.
                SkipUtil.getInstance(getActivity()).GoDetailFragment(groupType,companyID,temp.FormID,temp.OrderType,temp.DocEntry,0,temp.QuoteCode);
            }

            @Override
            public void longClickLayout(int position) {

            }
        });
        listView.setAdapter(adatper);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh restarts paging from the newest page. Load-more keeps the last
                // dataPoint so the server continues after it.
                isGetNew=1;
                dataPoint=0;
                loadDiffData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isGetNew = 0;
                loadDiffData();
            }
        });
    }

    private void loadDiffData() {
        MessageReceivePraise.Request request=new MessageReceivePraise.Request();
        request.IsGetNew=isGetNew;
        request.DataPoint=dataPoint;
        // Set before sending so the handler can tell a refresh response from a load-more one.
        isRefresh=isGetNew==1;
        // Company styles send GroupType 0 with companyID to the company endpoints; private styles
        // send GroupType 1 without a company. For example, STYLE_AT_P calls
        // POST_RECEIVE_COMMENT_AT2 with GroupType 1.
        switch (style) {
            case STYLE_PRAISE_C:
                request.GroupType=0;
                NetMessageControl.POST_RECEIVE_PRIASE(companyID,request);
                break;
            case STYLE_PRAISE_P:
                request.GroupType=1;
                NetMessageControl.POST_RECEIVE_PRIASE2(request);
                break;
            case STYLE_AT_C:
                request.GroupType=0;
                NetMessageControl.POST_RECEIVE_COMMENT_AT(companyID,request);
                break;
            case STYLE_AT_P:
                request.GroupType=1;
                NetMessageControl.POST_RECEIVE_COMMENT_AT2(request);
                break;
            case STYLE_REPLY_C:
                request.GroupType=0;
                NetMessageControl.POST_RECEIVE_COMMENT_REPLY(companyID,request);
                break;
            case STYLE_REPLY_P:
                request.GroupType=1;
                NetMessageControl.POST_RECEIVE_COMMENT_REPLY2(request);
                break;
        }
    }

    private void initReply() {
        mReplyWithSendUtils = new ReplyWithSendUtils();
        // The reply bar is set up here. The @ picker set up next uses the company from UserConfig,
        // not the companyID from the bundle.
        mReplyWithSendUtils.initEmoticonsKeyBoardBar(getActivity(), reply_ek_bar, false);
        // 顶部@人
        mReplyWithSendUtils.setAtinit(false, UserConfig.getInstance().getCompanyConfig().CompanyID, getActivity(), 1005);
        mReplyWithSendUtils.setSendButtionMsgClickListener(new SendButtionMsgClickListener() {
            @Override
            public void onReceiveSendMsg(String sendMsg) {

            }
        });
        mReplyWithSendUtils.setItemVisableCheckable(2, View.GONE, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultMsgListNew(MessageReceivePraise.Response result) {
        // Code 0 is success. Any other code shows the server's Msg and ends the refresh in the
        // failure state.
        if (result.Code == 0) {
            dataPoint = result.DataPoint;
            // A refresh clears the old rows before adding the page, and load-more appends. For
            // example, with 20 rows shown, a load-more returning 10 gives 30 rows, while a refresh
            // returning 10 gives 10.
            if (datas.size() > 0 && isRefresh) {
                datas.clear();
            }
            datas.addAll(result.Result);
            adatper.notifyDataSetChanged();
            // ReadOver 1 turns load-more off; any other value keeps it on.
            listView.setIsCanLoad(result.ReadOver==1?false:true);
            // 0: 刷新成功
            refreshLayout.refreshFinish(0);
        } else {
            ToastUtils.showToast(getActivity(), result.Msg);
            // 1: 刷新失败
            refreshLayout.refreshFinish(1);
        }
    }
}
