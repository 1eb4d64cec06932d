/*
 * Searches the text messages of one single or group conversation and lists the matches. initUI
 * reads the chat type, id and company id from the bundle, opens the conversation and loads its
 * messages through a callback. Messages that are not deleted or revoked and whose first element is
 * text go into textMessageList. Each change in the search box filters that list, ignoring case,
 * into searchTextMessageList. That list is the data behind Adapter, and searchKey is the term
 * highlighted in each row. Because loading is asynchronous, any search typed before the messages
 * arrive shows the empty tip, and tapping a result passes the message through the static
 * timMessage to LogResultChatActivity.
 */
package com.selrador.mobile.zoo.im.ui.chat.searchlog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchInputView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;
import com.selrador.mobile.zoo.im.sapmodel.FriendProfile;
import com.selrador.mobile.zoo.im.sapmodel.FriendshipInfo;
import com.selrador.mobile.zoo.im.sapmodel.GroupInfo;
import com.selrador.mobile.zoo.im.sapmodel.GroupProfile;
import com.selrador.mobile.zoo.im.utils.SapChattingUITool;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 功能描述：搜索聊天记录的第一界面
 */

public class SearchChatLogFragment extends BaseFragment {
    /**
     * These five fields are filled by ButterKnife when the fragment's view is bound and are null
     * again after unbind.
     */
    @Bind(R.id.fragment_search_chat_log_searchInputView)
    SearchInputView searchInputView;//搜索输入框
    @Bind(R.id.fragment_search_chat_log_listView)
    ListView searchResultListView;//搜索结果
    @Bind(R.id.empty_loading_view_ll_container)
    LinearLayout llTipContainer;//提醒父布局
    @Bind(R.id.empty_loading_view_tv_TipText)
    TextView tvTipText;//提醒内容
    @Bind(R.id.fragment_search_chat_log_root_view)
    LinearLayout rootView;//根布局

    private Adapter adapter;//列表适配器
    private TIMConversationType chatType;//单聊还是群聊
    private String identify;//单聊就是对方的id,群聊就是群的id
    private int companyId;//用户所在公司id
    /**
     * searchKey is reset to an empty string on every text change and set to the search term only
     * when that search finds matches, so a highlight is never left over from an earlier search.
     */
    private String searchKey;//搜索内容
    private TIMConversation conversation;//获取单聊或是群聊会话
    /**
     * Only getAllTextMessage adds to this list, and nothing in this class removes from it; it
     * holds the messages each search filters.
     */
    private List<TIMMessage> textMessageList = new ArrayList<>();//所有的文本聊天消息
    /**
     * search clears and refills this list, and Adapter reads it directly, so any change needs
     * notifyDataSetChanged before the list shows it.
     */
    private List<TIMMessage> searchTextMessageList = new ArrayList<>();//通过搜索筛选出来的文本消息
    public static final String CHAT_TYPE = "chat_type";
    public static final String CHAT_IDENTIFY = "chat_identify";
    public static final String KEY_CHAT_COMPANY_ID = "key_chat_company_id";
    /**
     * timMessage hands the tapped message to LogResultChatActivity. Because it is static, it holds
     * the last message tapped in any instance.
     */
    public static TIMMessage timMessage;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_search_chat_log;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Without a bundle, no listeners are set and adapter stays null, so the search box and the
        // list do nothing.
        Bundle bundle = getBundle();
        if (bundle != null) {
            chatType = (TIMConversationType) bundle.getSerializable(SearchChatLogFragment.CHAT_TYPE);
            identify = bundle.getString(SearchChatLogFragment.CHAT_IDENTIFY);//这个id有可能是用户的id，有可能是群id
            companyId = bundle.getInt(KEY_CHAT_COMPANY_ID);
            // If either argument is missing, conversation stays null, textMessageList stays empty,
            // and every search shows the empty tip.
            if (chatType != null && identify != null) {
                conversation = TIMManager.getInstance().getConversation(chatType, identify);
                getAllMessage();//获取所有的消息
            }
            setSearchListener();//输入框输入内容监听
            // The tip stays hidden until the user types something.
            llTipContainer.setVisibility(View.GONE);
            adapter = new Adapter();
            searchResultListView.setAdapter(adapter);
            setClickListener();//绑定点击事件
        }
    }


    /**
     * 功能描述:搜索框内容监听
     */
    private void setSearchListener() {
        searchInputView.setSearchListener(new SearchInputView.onSearchListener() {
            @Override
            public void onTextChanged(String text) {
                // searchKey is reset before any branch, so that clearing the box or finding no
                // match leaves no highlight term behind.
                searchKey = "";
                // This also covers messages that have not yet arrived from getAllMessage: any
                // input then shows the empty tip.
                if (textMessageList == null || textMessageList.isEmpty()) {
                    searchResultListView.setVisibility(View.GONE);
                    llTipContainer.setVisibility(View.VISIBLE);
                    tvTipText.setText(getString(R.string.empty));
                } else {
                    // Clearing the box hides both the results and the tip, which returns the
                    // screen to its starting state.
                    if (TextUtils.isEmpty(text)) {
                        searchResultListView.setVisibility(View.GONE);
                        llTipContainer.setVisibility(View.GONE);
                    } else {
                        search(text);
                    }
                }
            }

            @Override
            public void onClickCancel() {
                // The keyboard is closed before the host activity is finished.
                closeSoftInput();
                getActivity().finish();
            }
        });
    }


    /**
     * 功能描述: 关闭软件盘
     */
    private void closeSoftInput() {
        if (KeyBoardUtils.isSoftInputShown(getActivity())) {
            KeyBoardUtils.inputLose(getActivity(), rootView);
        }
    }


    /**
     * 功能描述:根据搜索内容在所有文本消息中进行搜索
     *
     * @param key 搜索的关键字
     */
    private void search(String key) {
        // The searching tip is shown and the results are hidden while the list is scanned.
        searchResultListView.setVisibility(View.GONE);
        llTipContainer.setVisibility(View.VISIBLE);
        tvTipText.setText(getString(R.string.searching));
        // The old results are cleared first so that they do not mix with the new ones.
        searchTextMessageList.clear();
        for (TIMMessage timMessage : textMessageList) {
            if (timMessage != null) {
                String text = getText(timMessage);
                // Both sides are lowercased with the same locale, so the key "Hi" matches the text
                // "say hi there". Messages whose text is empty are skipped.
                if (!TextUtils.isEmpty(text) && text.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))) {
                    searchTextMessageList.add(timMessage);
                }
            }
        }
        // On no matches, the list stays hidden from the start of this method and the tip changes
        // to the empty text. The adapter is not notified in this case.
        if (searchTextMessageList == null || searchTextMessageList.isEmpty()) {
            tvTipText.setText(getString(R.string.empty));
        } else {
            searchResultListView.setVisibility(View.VISIBLE);
            llTipContainer.setVisibility(View.GONE);
            // searchKey is set only together with a non-empty result, so the highlight always
            // matches the rows shown.
            searchKey = key;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 功能描述:获取消息包含的文本
     *
     * @param message 消息
     * @return String
     */
    private String getText(@NonNull TIMMessage message) {
        // The text of every Text element is joined in order and all other elements are skipped:
        // for elements Text "a", an image and Text "b" the result is "ab", and a message without
        // text elements gives "".
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            TIMElemType type = elem.getType();
            switch (type) {
                case Text:
                    TIMTextElem e = (TIMTextElem) elem;
                    stringBuilder.append(e.getText());
                    break;
            }
        }
        return stringBuilder.toString();
    }


    /**
     * 功能描述: 绑定点击事件
     */
    private void setClickListener() {
        searchResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null) {
                    // Position maps straight to an index in searchTextMessageList, through
                    // getItem.
                    TIMMessage timMessage = adapter.getItem(position);
                    if (timMessage != null && getActivity() != null) {
                        // The static field must be set before the activity starts, because the
                        // message is passed there and not through the intent.
                        SearchChatLogFragment.timMessage = timMessage;
                        LogResultChatActivity.startActivity(getActivity(), identify, chatType, companyId);
                    }
                }
            }
        });
        // A touch on the root layout closes the keyboard. Returning true consumes the touch.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeSoftInput();
                return true;
            }
        });
    }


    /**
     * 功能描述:获取所有的TIMMessage
     */

    private void getAllMessage() {
        if (conversation != null) {
            final TIMConversationExt ext = new TIMConversationExt(conversation);
            // The callback asks for up to Integer.MAX_VALUE messages with no starting message. On
            // error the failure is only logged, so textMessageList stays empty.
            ext.getMessage(Integer.MAX_VALUE, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.I("chatlog", "获取所有的聊天消息失败");
                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    LogUtils.I("chatlog", "获取所有的聊天消息成功");
                    getAllTextMessage(timMessages);
                }
            });
        }
    }


    /**
     * 功能描述:获取所有的文本消息
     *
     * @param timMessageList 所有消息
     */
    private void getAllTextMessage(List<TIMMessage> timMessageList) {
        if (timMessageList != null && !timMessageList.isEmpty()) {
            for (TIMMessage tim : timMessageList) {
                // Deleted and revoked messages are left out, so they can never appear in search
                // results.
                if (tim != null && tim.status() != TIMMessageStatus.HasDeleted && tim.status() != TIMMessageStatus.HasRevoked) {
                    // Only element 0 decides whether a message counts as text. A message whose
                    // first element is text still qualifies when later elements are not text, and
                    // getText then uses only its text parts.
                    int i = 0;
                    TIMElem elem = tim.getElement(i);
                    TIMElemType type = elem.getType();
                    switch (type) {
                        case Text:
                            textMessageList.add(tim);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Rows come from searchTextMessageList, so the count and the items follow the latest search.
     */
    private class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchTextMessageList == null ? 0 : searchTextMessageList.size();
        }

        @Override
        public TIMMessage getItem(int position) {
            // getItem returns null when there are no results; getView and the click handler both
            // check for null before using it.
            return (searchTextMessageList == null || searchTextMessageList.isEmpty()) ? null : searchTextMessageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row reuses the ViewHolder kept in its tag, so ButterKnife binding runs
            // only once for each inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_chat_log, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final TIMMessage timMessage = getItem(position);
            if (timMessage != null) {
                // The icon depends on the chat type. In a single chat, your own messages use the
                // icon from UserConfig, and the other person's messages use a profile fetched
                // asynchronously for identify. A group chat uses the avatar of the "OAGroup" group
                // profile, and any other type gets the default icon.
                if (chatType == TIMConversationType.C2C) {//头像和名称
                    if (timMessage.isSelf()) {
                        GlideUtils.getInstance().loadCircularIcon(getActivity(), UserConfig.getInstance().getIconUrl(), R.mipmap.user_default_icon, viewHolder.imgIcon);
                    } else {
                        final ViewHolder holder = viewHolder;
                        TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(identify), new TIMValueCallBack<List<TIMUserProfile>>() {
                            @Override
                            public void onError(int i, String s) {
                                holder.imgIcon.setBackgroundResource(R.mipmap.user_default_icon);
                            }

                            @Override
                            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                // With no profile returned the url stays empty, and
                                // loadCircularIcon is given the default icon to use as its
                                // placeholder.
                                String url = "";
                                if (timUserProfiles != null && timUserProfiles.size() > 0) {
                                    url = timUserProfiles.get(0).getFaceUrl();
                                }
                                // The callback may run after the fragment has been detached, so it
                                // loads the image only while an activity is still attached.
                                if (getActivity() != null) {
                                    GlideUtils.getInstance().loadCircularIcon(getActivity(), url, R.mipmap.user_default_icon, holder.imgIcon);
                                }
                            }
                        });
                    }
                } else if (chatType == TIMConversationType.Group) {
                    String url = "";
                    GroupProfile groupProfile = GroupInfo.getInstance().getGroupProfile("OAGroup", identify);
                    if (groupProfile != null) {
                        url = groupProfile.getAvatarUrl();
                    }
                    if (getActivity() != null) {
                        GlideUtils.getInstance().loadCircularIcon(getActivity(), url, R.drawable.tim_group_head_default, viewHolder.imgIcon);
                    }
                } else {
                    viewHolder.imgIcon.setBackgroundResource(R.mipmap.user_default_icon);
                }
                // Name rules: a group uses its group name, or "群聊" if that is empty. Your own
                // messages use the user name from UserConfig. Anyone else uses the friend profile
                // name, or getChattingTitle when there is no profile.
                String name = "";
                if (chatType == TIMConversationType.Group) {
                    name = GroupInfo.getInstance().getGroupName(identify);
                    if (TextUtils.isEmpty(name)) {
                        name = "群聊";
                    }
                } else if (timMessage.isSelf()) {
                    name = UserConfig.getInstance().getUserName();
                } else {
                    FriendProfile friendProfile = FriendshipInfo.getInstance().getProfile(identify);
                    if (friendProfile == null) {
                        name = SapChattingUITool.getChattingTitle(identify);
                    } else {
                        name = friendProfile.getName();
                    }
                }
                viewHolder.tvName.setText(name);
                String text = getText(timMessage);//获取消息的内容
                viewHolder.tvMessageContent.setText(text);
                // The same text shown in the row is passed with searchKey so that
                // changeNameStrColor can color the matched part.
                SearchViewUtils.changeNameStrColor(viewHolder.tvMessageContent, text, searchKey);//改变了内容字体的颜色
            }
            return convertView;
        }
    }


    /**
     * ViewHolder binds its three views from the row view when it is created.
     */
    public class ViewHolder {
        @Bind(R.id.item_search_chat_log_imgIcon)
        ImageView imgIcon;
        @Bind(R.id.item_search_chat_log_tvName)
        TextView tvName;
        @Bind(R.id.item_search_chat_log_tvMessageContent)
        TextView tvMessageContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
