/*
 * Shows a company's message groups in a pull-to-refresh list and lets the user open, mark read or
 * delete them. Requests go out through SkipUtil, and replies come back as EventBus events. Three
 * resultMsgListNew overloads receive them on the main thread, each chosen by its event type. The
 * adapter and those handlers share the list datas; curPosition, set by the last tap or long press,
 * tells a handler which row a reply concerns, and eventTime links a read reply to its request.
 * Events are received between registration in onCreate and unregistration in onDestroy.
 */
package com.selrador.mobile.frame.fragment.msg.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.OAConstants;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.msg.MessageItemAdapter;
import com.selrador.mobile.frame.fragment.msg.MsgUpdateEvent;
import com.selrador.mobile.frame.fragment.msg.utils.SkipUtil;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.message.MessageDelete;
import com.selrador.mobile.module.internet.message.MessageList;
import com.selrador.mobile.module.internet.message.MessageReaded;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通知公告
 */
public class MsgHomeFragment extends BaseFragment {

    @Bind(R.id.message_im_title)
    CommonTitleView  titleView;                         // 标题
    @Bind(R.id.message_im_all_continer)
    LinearLayout     rootLayout;                        // 所有信息（赞 @ 评论 有未读） 消息容器
    @Bind(R.id.message_im_care)
    RelativeLayout   concernLayout;                     // 待处理信息
    @Bind(R.id.message_im_no_data)
    LinearLayout     emptyLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;                  // 下拉刷新

    private MessageItemAdapter            adapter; // 设置适配器
    private List<MessageList.MListResultBean> datas;   // 从网络数据获取的数据
    private int              companyID;         // 组织id  公司Id
    private int              groupType;         // 分组类型
    /**
     * Timestamp sent with the latest mark-read request; a read reply is applied only if its
     * eventTag equals this value.
     */
    private long             eventTime;
    /**
     * Row index from the last tap or long press, read again by the read and delete reply handlers.
     */
    private int              curPosition;
    private String           name;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // With no bundle, companyID and groupType stay 0 and name stays null.
        Bundle bundle = getBundle();
        if (bundle != null) {
            companyID = bundle.getInt("bundle_company_id");
            groupType = bundle.getInt("bundle_group_type");
            name = bundle.getString("title");
        }
        // The adapter is built on this same list instance, so clearing, filling or removing here
        // shows after notifyDataSetChanged.
        datas = new ArrayList<>();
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
        return R.layout.activity_im_company_message;
    }

    /**
     * The adapter is created in initListView before loadDate sends the request, because the reply
     * handler calls adapter.notifyDataSetChanged.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        initTitle();//初始化界面
        initDiffUI();
        initListView();
        loadDate();//加载数据
    }

    /**
     * @功能描述 界面初始化.
     */
    private void initTitle() {
       titleView.setTitleStr(name);
    }

    /**
     * @功能描述 按分组类型隐藏部分布局.
     */
    private void initDiffUI() {
        // groupType 1 hides the pending-items row; 3 and 10 hide the praise, @ and reply
        // container; 0 hides it only when ApplicationUtils.isICApp is true; any other value hides
        // nothing.
        switch (groupType) {
            case 1:
                concernLayout.setVisibility(View.GONE);
                break;
            case 0:
                if (ApplicationUtils.isICApp(getActivity())) {
                    rootLayout.setVisibility(View.GONE);
                }
                break;
            case 10:
            case 3:
                rootLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * @功能描述 listView初始化
     */
    private void initListView() {
        adapter = new MessageItemAdapter(getActivity(), R.layout.activity_im_comany_item, datas);
        listView.setAdapter(adapter);
        // Loading more is switched off and onLoadMore below is empty, so only a pull-down reloads.
        listView.setIsCanLoad(false);

        // 点击列表进入信息详情界面
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickMsgItem(position);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                clickLongMsgItem(position);
                // Returning true consumes the long press so the normal item click does not also
                // fire.
                return true;
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Sends the request again; the refresh indicator is stopped later, when the reply
                // handler calls refreshFinish.
                loadDate();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    /**
     *  加载数据：（向服务器发起请求，获取数据）
     */
    private void loadDate() {

        // Only sends the request; rows arrive later in the MessageList.Response handler.
        SkipUtil.getInstance(getActivity()).loadData(companyID, groupType);
    }

    /**
     *  获取全部信息。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultMsgListNew(MessageList.Response result) {
        // Code 0 replaces every row with Result and finishes the refresh with status 0; any other
        // code keeps the old rows and finishes with status 1.
        if (result.Code == 0) {
            if (datas.size() > 0) {
                datas.clear();
            }
            datas.addAll(result.Result);
            adapter.notifyDataSetChanged();

            refreshLayout.refreshFinish(0);
        } else {
            // 刷新出现问题
            refreshLayout.refreshFinish(1);
        }
    }


    private void clickMsgItem(int position) {
        // Saved before the request so the read reply can find the row whose count it must clear.
        curPosition = position;
        MessageList.MListResultBean item = adapter.getItem(position);
        if (null != item) {
            // 页面跳转处理
            SkipUtil.getInstance(getActivity()).skipMsgHomeItem(item);
            // 请求更新未读数量
            eventTime = DateFormatUtils.getTimeStamp();
            // A new timestamp replaces the earlier one, so after two quick taps only the reply for
            // the second tap matches.
            SkipUtil.getInstance(getActivity()).markGroupTypeRead(item, eventTime);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultMsgListNew(MessageReaded.Response result) {
        // Both checks must pass. Example: taps at eventTime 1000 and then 2000 leave eventTime at
        // 2000, so a reply tagged 1000 is skipped even with Code 0.
        if(result.Code == 0 && eventTime == result.eventTag){
            // The row's count is posted before it is set to 0, so subscribers receive the amount
            // being cleared.
            MessageList.MListResultBean item = datas.get(curPosition);
            // 设更新未读数量 antall
            EventBus.getDefault().post(new MsgUpdateEvent(item.MsgCount));
            // 本地数据清除
            item.MsgCount = 0;
            adapter.notifyDataSetChanged();
        }
    }

    private void clickLongMsgItem(final int position) {
        curPosition = position;
        // The menu has one entry, so the selection index p can only be 0.
        DialogUtils.get().showListMenuDialog(getActivity(), true, new String[]{getString(R.string.im_message_delete)}, new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int p, CharSequence text) {
                switch (p) {
                    case 0:  // 删除
                        DialogUtils.get().showLoadDialog(getActivity(), "删除中");
                        // Sends the row from this long press; the delete reply finds the row again
                        // through curPosition.
                        SkipUtil.getInstance(getActivity()).removeMessageItem(datas.get(position));
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultMsgListNew(MessageDelete.Response result) {
        // The loading dialog closes whatever the answer, a refused delete included.
        DialogUtils.get().closeLoadDialog();
        // On success the row's unread count is posted first and the row then removed; any other
        // code leaves the list unchanged.
        if(result.Code == 0){
            // 取未读数量
            MessageList.MListResultBean item = datas.get(curPosition);
            // 设更新未读数量 antall
            EventBus.getDefault().post(new MsgUpdateEvent(item.MsgCount));

            // 本地删除数据
            datas.remove(curPosition);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * @功能描述 关心信息处理
     */
    @OnClick(R.id.message_im_care)
    public void clickCencern() {
        // Launch bundle for the pending-items screen, carrying this fragment's companyID and the
        // title OAConstants.getApproveString returns for 1.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_window_type", 32);
        bundle.putInt("key_templateid", 1);
        bundle.putInt("key_ordertype", 2);
        bundle.putInt("bundle_company_id", companyID);
        bundle.putString("title", OAConstants.getApproveString(1));
        StartUtils.Go(getActivity(), bundle, 532);
    }

    /**
     * @功能描述 赞 处理
     */
    @OnClick(R.id.message_im_parise)
    public void clickPraise() {
        // A non-zero companyID picks the odd style and zero the even one: companyID 7 sends 1,
        // companyID 0 sends 2.
        goPraiseAtReply(companyID != 0 ? 1 : 2);
    }


    /**
     * @功能描述 @ 处理
     */
    @OnClick(R.id.message_im_at)
    public void clickAT() {
        // Same rule as clickPraise: 3 for a non-zero companyID, 4 for zero.
        goPraiseAtReply(companyID != 0 ? 3 : 4);
    }

    /**
     *  @功能描述 评论 处理
     */
     @OnClick(R.id.message_im_reply_me)
     public void clickReply() {
        // Same rule: 5 for a non-zero companyID, 6 for zero.
        goPraiseAtReply(companyID != 0 ? 5 : 6);
     }

    /**
     * Shared launcher for the praise, @ and reply buttons; style is the only value that differs
     * between them, while companyID and groupType are passed on unchanged.
     */
    private void goPraiseAtReply(int style) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_praise_at_reply", style);
        bundle.putInt("bundle_company_id", companyID);
        bundle.putInt("bundle_group_type", groupType);
        StartUtils.Go(getActivity(), bundle, 578);
    }

}
