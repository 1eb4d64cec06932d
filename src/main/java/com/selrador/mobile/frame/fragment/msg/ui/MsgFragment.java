/*
 * Shows single chats, group chats and company conversations in one pull-to-refresh list, newest
 * first, and opens the tapped conversation. IM conversations come through
 * SapConversationPresenter, which calls back into initView and updateMessage. Company
 * conversations are requested from the server on resume and on pull. The parsed reply goes through
 * CustomMsgUtil and arrives as the add, delete and update company callbacks. Every change to the
 * shared conversationList ends in refresh(), which re-sorts the list, redraws it and posts the
 * unread total to the main page when that total changes. onDestroy detaches the presenter from
 * both event sources and unregisters from EventBus.
 */
package com.selrador.mobile.frame.fragment.msg.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetMessageControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.msg.ConversationAdapterNew;
import com.selrador.mobile.frame.fragment.msg.event.CompanyConversationEvent;
import com.selrador.mobile.frame.fragment.msg.presenter.SapConversationPresenter;
import com.selrador.mobile.frame.fragment.msg.utils.CustomMsgUtil;
import com.selrador.mobile.frame.fragment.msg.viewfeatures.CompanyView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.event.NewNumberEvent;
import com.selrador.mobile.module.internet.message.MessageMainList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.zoo.im.sapmodel.conversation.CompanyConversation;
import com.selrador.mobile.zoo.im.sapmodel.conversation.SapConversation;
import com.selrador.mobile.zoo.im.sapmodel.conversation.SapNormalConversation;
import com.selrador.mobile.zoo.im.sapmodel.message.MessageFactory;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter;
import com.tencent.qcloud.presentation.viewfeatures.FriendshipMessageView;
import com.tencent.qcloud.presentation.viewfeatures.GroupManageMessageView;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * 消息主页（主界面第一个标签）：单聊、群聊和公司消息的会话列表，最近的在前，点击进入会话
 */
public class MsgFragment extends BaseFragment implements CompanyView, FriendshipMessageView, GroupManageMessageView {
    protected CommonTitleView titleView;
    protected PullableListView listView;
    protected PullToRefreshLayout refreshLayout;
    /**
     * The adapter reads this same list, so it must only be changed on the main thread and followed
     * by refresh(). Order of insertion does not matter, because refresh() sorts the list in place.
     */
    protected final List<SapConversation> conversationList = new LinkedList<>();
    protected ConversationAdapterNew adapter;
    protected SapConversationPresenter presenter;
    protected FriendshipManagerPresenter friendshipManagerPresenter;
    protected GroupManagerPresenter groupManagerPresenter;
    /** the unread total last shown on the main page's message tab */
    private int shownUnread = -1;
    /** the tag of the last company conversation request (its answer comes by EventBus) */
    private long mainListEventTime;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        // 与公司消息页（MsgHomeFragment）同一布局：标题和下拉刷新列表
        return R.layout.activity_im_company_message;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        titleView = (CommonTitleView) view.findViewById(R.id.message_im_title);
        listView = (PullableListView) view.findViewById(R.id.refresh_listview);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_listview_layout);
        // 公司消息页的赞、@、评论和待处理入口在会话列表中不显示
        view.findViewById(R.id.message_im_all_continer).setVisibility(View.GONE);
        view.findViewById(R.id.message_im_care).setVisibility(View.GONE);
        view.findViewById(R.id.message_im_no_data).setVisibility(View.GONE);
        listView.setIsCanLoad(false);
        // A pull reloads both IM and company conversations, then ends the pull animation at once
        // with 0 instead of waiting. The new data lands later through the presenter callbacks and
        // EventBus.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                presenter.getConversation();
                loadCompanyConversations();
                pullToRefreshLayout.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        adapter = new ConversationAdapterNew(getActivity(), R.layout.frg_msg_item, conversationList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position counts header rows, so they are subtracted. The bounds check
                // drops taps on headers or footers, which map outside the list.
                int index = position - listView.getHeaderViewsCount();
                if (index >= 0 && index < conversationList.size()) {
                    conversationList.get(index).navToDetail(getActivity());
                }
            }
        });
        initTitle();
        // The presenters are built only after the adapter exists, because their callbacks end in
        // refresh(), which calls adapter.notifyDataSetChanged().
        presenter = new SapConversationPresenter(this);
        friendshipManagerPresenter = new FriendshipManagerPresenter(this);
        groupManagerPresenter = new GroupManagerPresenter(this);
        presenter.getConversation();
        // Registration happens once per view creation and is balanced by unregister in onDestroy.
        // Company conversations are not requested here: the first request comes from onResume.
        EventBus.getDefault().register(this);
    }

    /**
     * 公司会话（系统消息的分组、未读数）从服务器取，由 CustomMsgUtil 转成会话更新
     */
    private void loadCompanyConversations() {
        // The current timestamp tags the request. A later call overwrites it, so only the newest
        // request's reply is parsed.
        mainListEventTime = DateFormatUtils.getTimeStamp();
        NetMessageControl.GET_MESSAGE_NEW_LIST(0, mainListEventTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageMainList.ResponseNew result) {
        // Only a reply with Code 0 to this fragment's latest request is handed on. Failed replies
        // leave the current list unchanged.
        if (result.Code == 0 && result.eventTag == mainListEventTime) {
            CustomMsgUtil.getInstance(getActivity()).parseServiceData(result);
        }
    }

    /**
     * 回到主页时重画：会话名取自本地通讯录，登录后的同步可能刚写入
     */
    @Override
    public void onResume() {
        super.onResume();
        // adapter is assigned only in initUI, so a resume before the view is built does nothing.
        if (adapter != null) {
            refresh();
            loadCompanyConversations();
        }
    }

    /**
     * 页面销毁（如退出登录）后不再接收消息和公司会话的更新
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            // Both event sources keep the presenter as an observer. Removing it stops later
            // messages from reaching a destroyed fragment's callbacks.
            MessageEvent.getInstance().deleteObserver(presenter);
            CompanyConversationEvent.getInstance().deleteObserver(presenter);
        }
    }

    protected void initTitle() {
        titleView.setTitleStr(getString(R.string.im_message));
    }

    /**
     * 会话按最后一条消息的时间排序（新的在前）后刷新，未读总数显示在主页的消息标签上
     */
    protected void refresh() {
        // The arguments are swapped to sort descending. For example, times 200 and 100 give
        // Long.compare(100, 200) = -1, so the 200 conversation comes first. Long.compare also
        // avoids the overflow a subtraction cast to int could hit.
        Collections.sort(conversationList, new Comparator<SapConversation>() {
            @Override
            public int compare(SapConversation o1, SapConversation o2) {
                return Long.compare(o2.getLastMessageTime(), o1.getLastMessageTime());
            }
        });
        adapter.notifyDataSetChanged();
        // The total is summed over every conversation, including company ones. It is posted only
        // when it differs from the last posted value: 3 followed by 3 posts once.
        int unread = 0;
        for (SapConversation conversation : conversationList) {
            unread += conversation.getUnreadNum();
        }
        if (unread != shownUnread) {
            shownUnread = unread;
            EventBus.getDefault().post(new NewNumberEvent(0, unread));
        }
    }

    @Override
    public void initView(List<TIMConversation> conversations) {
        // Rebuilds the list from the SDK's full conversation list, keeping only C2C and Group
        // types. Clearing also removes company conversations, which return with the next company
        // update. A null list leaves the list empty.
        conversationList.clear();
        if (conversations != null) {
            for (TIMConversation conversation : conversations) {
                if (conversation.getType() == TIMConversationType.C2C || conversation.getType() == TIMConversationType.Group) {
                    conversationList.add(new SapNormalConversation(conversation));
                }
            }
        }
        refresh();
    }

    @Override
    public void updateMessage(TIMMessage message) {
        // A null message only re-sorts the list and recounts unread.
        if (message == null) {
            refresh();
            return;
        }
        TIMConversationType type = message.getConversation().getType();
        // Other conversation types, such as system ones, are ignored, matching the filter in
        // initView.
        if (type != TIMConversationType.C2C && type != TIMConversationType.Group) {
            return;
        }
        // A fresh wrapper is built only to find an equal entry through equals. When one exists,
        // that existing object is reused and taken out of the list. The last message is then set
        // and the entry appended, so each conversation appears at most once; refresh() puts it in
        // place.
        SapNormalConversation conversation = new SapNormalConversation(message.getConversation());
        Iterator<SapConversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            SapConversation c = iterator.next();
            if (conversation.equals(c)) {
                conversation = (SapNormalConversation) c;
                iterator.remove();
                break;
            }
        }
        conversation.setLastMessage(MessageFactory.getMessage(message));
        conversationList.add(conversation);
        refresh();
    }

    @Override
    public void addCompanyConversation(CompanyConversation companyConversation) {
        // Removing any equal entry before adding keeps a single copy of each company conversation,
        // which depends on CompanyConversation.equals.
        conversationList.remove(companyConversation);
        conversationList.add(companyConversation);
        refresh();
    }

    @Override
    public void deleteCompanyConversation(CompanyConversation companyConversation) {
        conversationList.remove(companyConversation);
        refresh();
    }

    @Override
    public void UpdateCompanyConversation(CompanyConversation companyConversation) {
        // Replaces an equal entry at its current index, or appends when none exists. The sort in
        // refresh() fixes the position either way.
        int index = conversationList.indexOf(companyConversation);
        if (index == -1) {
            conversationList.add(companyConversation);
        } else {
            conversationList.set(index, companyConversation);
        }
        refresh();
    }

    /**
     * 好友申请、群申请不在会话列表中显示
     */
    @Override
    public void onGetFriendshipLastMessage(TIMFriendFutureItem message, long unreadCount) {
    }

    @Override
    public void onGetFriendshipMessage(List<TIMFriendFutureItem> message) {
    }

    @Override
    public void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long unreadCount) {
    }

    @Override
    public void onGetGroupManageMessage(List<TIMGroupPendencyItem> message) {
    }
}
