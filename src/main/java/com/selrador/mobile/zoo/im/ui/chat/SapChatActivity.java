/*
 * Chat screen for a one-to-one or group conversation built on the Tencent IM SDK. initUI wires the
 * list, adapter and input widget. initView reads the intent extras and starts a ChatPresenter,
 * which calls back into the ChatView methods (showMessage, showDraft, onSendMessageFail, group
 * events) to fill messageList and refresh the adapter. Each send action wraps content in a Message
 * subclass and hands its TIMMessage to the presenter. Results come back through onActivityResult
 * request codes or EventBus subscriptions. The pending @-mention list (atMessageList) is shared by
 * the input, draft save/restore and send paths, and is serialised to JSON when a text is built.
 */
package com.selrador.mobile.zoo.im.ui.chat;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.LocationInfo;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.GroupChatT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImageSelectorConfig;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;
import com.selrador.mobile.zoo.im.adapters.SapChatAdapter;
import com.selrador.mobile.zoo.im.sapevent.SapGroupRefreshNameEvent;
import com.selrador.mobile.zoo.im.sapmodel.GroupInfo;
import com.selrador.mobile.zoo.im.sapmodel.message.AtMessage;
import com.selrador.mobile.zoo.im.sapmodel.message.CustomMessage;
import com.selrador.mobile.zoo.im.sapmodel.message.FileMessage;
import com.selrador.mobile.zoo.im.sapmodel.message.ImageMessage;
import com.selrador.mobile.zoo.im.sapmodel.message.LocMessage;
import com.selrador.mobile.zoo.im.sapmodel.message.LocationMessage;
import com.selrador.mobile.zoo.im.sapmodel.message.Message;
import com.selrador.mobile.zoo.im.sapmodel.message.MessageFactory;
import com.selrador.mobile.zoo.im.sapmodel.message.TextMessage;
import com.selrador.mobile.zoo.im.sapmodel.message.VideoMessage;
import com.selrador.mobile.zoo.im.sapmodel.message.VoiceMessage;
import com.selrador.mobile.zoo.im.sapreceiver.Foreground;
import com.selrador.mobile.zoo.im.ui.Images.SapImagePreviewActivity;
import com.selrador.mobile.zoo.im.ui.Images.SapImagesActivity;
import com.selrador.mobile.zoo.im.ui.group.SapAtTribeMemeberActivity;
import com.selrador.mobile.zoo.im.ui.widget.VoiceSendingView;
import com.selrador.mobile.zoo.im.ui.widget.input.ChatInput;
import com.selrador.mobile.zoo.im.ui.widget.input.ChatInputSimple;
import com.selrador.mobile.zoo.im.utils.SapChattingPrestener;
import com.selrador.mobile.zoo.im.utils.SapChattingUITool;
import com.selrador.mobile.zoo.im.utils.SapMediaUtil;
import com.selrador.mobile.zoo.im.utils.SapRecorderUtil;
import com.selrador.mobile.zoo.im.utils.SapTimUtil;
import com.selrador.mobile.zoo.spdmessage.bean.MessageFileSelectBean;
import com.selrador.mobile.zoo.spdmessage.event.SapMessageSelectFileEvent;
import com.selrador.mobile.zoo.spdmessage.utils.MessageSkipPageUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.presenter.ChatPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SapChatActivity extends CommonActivity implements ChatView , Observer {

    @Bind(R.id.tim_activity_chat_title_root_view)
    public RelativeLayout chatTitleRootView;
    @Bind(R.id.tim_activity_chat_input)
    public ChatInput chatInput;
    @Bind(R.id.tim_activity_chat_title_titleDesc)
    public TextView tvTitleDesc;
    @Bind(R.id.tim_activity_chat_title_imgRightIcon)
    public ImageView imgRightIcon;
    @Bind(R.id.tim_activity_chat_voice_sending)
    public VoiceSendingView voiceSendingView;
    @Bind(R.id.tim_activity_chat_listView)
    public ListView listView;

    //标题栏
    @Bind(R.id.activity_customer_service_chat_commonTitleView) public CommonTitleView customerServiceTitle;

    @Bind(R.id.tim_activity_chat_title_ll_search)
    public LinearLayout llSearchChatLogIcon;


    /**
     * Request codes let onActivityResult tell apart the image picker (200), camera (100), image
     * preview (400) and @-member picker (500). The forward flow uses a literal 700.
     */
    private static final int REQUEST_CODE_CHOOSE_PIC = 200;
    private static final String KEY_IDENTIFY = "key_identify";
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_COMPANY_ID = "key_company_id";
    private static final String KEY_IS_CREATE_GROUP = "key_is_create_group";
    private static final String KEY_GROUP_OWNER_NAME = "key_group_owner_name";

    /**
     * messageList is the adapter's backing list, ordered oldest first. Older history is prepended
     * in showMessage(List) and new messages are appended in showMessage(TIMMessage).
     */
    protected SapChatAdapter adapter;
    protected List<Message> messageList = new ArrayList<>();
    protected ChatPresenter presenter;

    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int IMAGE_PREVIEW = 400;

    protected String identify;
    protected TIMConversationType type;

    /**
     * Set by groupDismiss or groupQuit. Once true, every later judgeGroupStatus call shows the
     * leave-chat dialog.
     */
    private boolean isNotHaveInGroup = false;//是否不在群聊中
    /**
     * -1 is also the default read from the intent when no company id was passed.
     */
    protected int companyId = -1;//所属企业，默认无
    /**
     * When true, showMessage(List) sends one text carrying groupOwnerName into a new group, then
     * clears this flag so it is sent only once.
     */
    private boolean isCreateGroup = false;//是否是新建的群
    private String groupOwnerName = "";

    private SapRecorderUtil recorder = new SapRecorderUtil();
    /**
     * Holds the camera output target between sendPhoto and the CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
     * result.
     */
    private Uri fileUri;
    private static final int At_CODE = 500;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.tim_activity_chat;
    }


    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The soft keyboard stays hidden when the screen opens, until the user taps the input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Registered here and unregistered in onDestroy. It receives the group-name, location and
        // file-selection events handled further down.
        EventBus.getDefault().register(this);
        initHelper();
        // The adapter shares messageList directly, so changes to the list only show after
        // notifyDataSetChanged.
        adapter = new SapChatAdapter(SapChatActivity.this, R.layout.tim_item_message_v2, messageList, new onMessageListeners());
        listView.setAdapter(adapter);
        // TRANSCRIPT_MODE_NORMAL scrolls to new rows only when the list is already at the bottom.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        setListViewListener();
        setChatInputType();
        chatInput.setChatView(this);
        chatInput.getChatInputSimple().setContentView(listView);
        // initView runs last because it reads the intent and creates the presenter. Its start may
        // call back into showMessage/showDraft, which need the adapter and input set up above.
        initView();

    }

    /**
     * Subclasses override this to pick another input layout. 0 is the mode used by this screen.
     */
    protected void setChatInputType(){
        chatInput.setChatInputType(0);
    }

    /**
     * 初始化View，各类listener绑定
     */
    protected void initView() {
        // identify and type come from navToChat. Title, presenter and every conversation lookup
        // depend on them.
        identify = getIntent().getStringExtra(KEY_IDENTIFY);
        type = (TIMConversationType) getIntent().getSerializableExtra(KEY_TYPE);
        companyId = getIntent().getIntExtra(KEY_COMPANY_ID, -1);
        isCreateGroup = getIntent().getBooleanExtra(KEY_IS_CREATE_GROUP, false);
        groupOwnerName = getIntent().getStringExtra(KEY_GROUP_OWNER_NAME);
        // Observer registration is undone in onDestroy. Until then, group changes reach update()
        // and refresh the title.
        GroupInfo.getInstance().addObserver(this);
        chatTitleRootView.setVisibility(View.VISIBLE);
        setChattingTitle();
        if(SapTimUtil.getInstance().isTimV3()){
            // The search icon is shown only for the V3 SDK mode and stays in its layout default
            // otherwise.
            llSearchChatLogIcon.setVisibility(View.VISIBLE);
        }
        presenter = new ChatPresenter(this, identify, type);
        presenter.start();
    }

    /**
     * Touching the list closes any open panel. Scrolling to the top loads older history.
     */
    protected void setListViewListener(){
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Resetting the input mode to NONE closes the keyboard or emoji panel when
                        // the user touches the message list.
                        chatInput.getChatInputSimple().setInputMode(ChatInputSimple.InputMode.NONE);
                        break;
                }
                // Returning false leaves the touch unconsumed, so the list still scrolls and its
                // rows still get clicks.
                return false;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int firstItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Older history is requested only when scrolling stops with the very first row
                // visible. firstItem holds the last position reported by onScroll.
                if (scrollState == SCROLL_STATE_IDLE && firstItem == 0) {
                    // The oldest loaded message is the anchor, so the presenter fetches messages
                    // before it. An empty list passes null, which loads from the newest.
                    presenter.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstItem = firstVisibleItem;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeDo();
    }
    protected void onResumeDo(){
        if(presenter != null){
            // Marks the whole conversation as read each time the screen comes to the front.
            // judgeGroupStatus then re-shows the dialog if the user was removed while away.
            TIMConversation conversation = TIMManager.getInstance().getConversation(type, identify);
            if(conversation != null) {
                TIMConversationExt timConversationExt = new TIMConversationExt(conversation);

                timConversationExt.setReadMessage(null, null);


            }
            judgeGroupStatus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseDo();
    }

    /**
     * Saves the typed text, with the current @-mention JSON from handleFilter, as the draft, or
     * clears the draft when the input is empty. It also marks messages read and stops any playing
     * voice clip.
     */
    protected void onPauseDo(){
        if (presenter != null) {
            if (getText().length() > 0) {
                TextMessage message = new TextMessage(getText(), handleFilter(), type);
                presenter.saveDraft(message.getMessage());
            } else {
                presenter.saveDraft(null);
            }
            presenter.readMessages();
        }
        SapMediaUtil.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if initView never ran, hence the guard before stopping it.
        if(presenter != null){
            presenter.stop();
        }
        GroupInfo.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (fileUri != null) {
                    // fileUri was set by sendPhoto. The photo goes through the preview screen, and
                    // its result arrives as IMAGE_PREVIEW below.
                    showImagePreview(fileUri.getPath());
                }
            }
        } else if (requestCode == IMAGE_PREVIEW){
            if (resultCode == RESULT_OK){
                // "isOri" and "path" are the extras the preview screen returns. data must be
                // non-null when the result is RESULT_OK.
                boolean isOri = data.getBooleanExtra("isOri", false);
                String path = data.getStringExtra("path");
                File file = new File(path);
                if (file.exists() && file.length() > 0) {
                    // The limit is 10 × 1024 × 1024 = 10,485,760 bytes. A file of exactly that
                    // size is still sent, and anything larger only shows a toast.
                    if (file.length() > 10 * 1024 * 1024) {
                        Toast.makeText(SapChatActivity.this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                    } else {
                        Message message = new ImageMessage(path, isOri);
                        presenter.sendMessage(message.getMessage());
                    }
                } else {
                    Toast.makeText(SapChatActivity.this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                }
            }
        }else if(requestCode == At_CODE){
            if(resultCode == RESULT_OK){
                handleInputAtResult(data);
            }
        }else if(requestCode == 700){
            //转发选择会话后返回
            if(resultCode == RESULT_OK){
                resultForwardMessage(data);
            }
        }else if (requestCode == REQUEST_CODE_CHOOSE_PIC) {
            if (resultCode == RESULT_OK) {
                sendChooseImg(data);
            }
        }
    }

    protected String getText() {
        return chatInput.getChatInputSimple().getText();
    }

    //获取 input
    protected EditText getEditText(){
        return chatInput.getChatInputSimple().getEditText();
    }

    protected void setText(String text) {
        chatInput.getChatInputSimple().setText(text);
    }

    /**
     * Shows the long-press menu. Each choice is matched by comparing the tapped title with the
     * localised string, not by its index, because the entries on offer vary per message.
     */
    private void showLongClickDialog(final List<String> list, final Message message, final int position) {
        final String[] titles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            titles[i] = list.get(i);
        }
        new MaterialDialog.Builder(this)
                .items(titles)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                if (titles[which].equals(getString(R.string.im_delete))) {
                                    // Delete removes the message from the SDK store and then from
                                    // the list by its row position.
                                    message.remove();
                                    messageList.remove(position);
                                    adapter.notifyDataSetChanged();
                                } else if (titles[which].equals(getString(R.string.im_re_send))) {
                                    // A resend first drops the failed copy from the list, so it is
                                    // not shown twice.
                                    messageList.remove(message);
                                    presenter.sendMessage(message.getMessage());
                                }else if(titles[which].equals(getString(R.string.im_save))){
                                    //保存
                                    message.save();
                                }else if(titles[which].equals(getString(R.string.im_forward))){
                                    //转发
                                    ForwardMessage(message.getMessage());
                                }else if(titles[which].equals(getString(R.string.im_reply))){
                                    //复制文本
                                    CopyTextMessage(message.getMessage());
                                } else if(titles[which].equals(getString(R.string.im_back))){
                                    //撤回
                                    sendRevokeMessage(message);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    @Override
    public void showMessage(List<TIMMessage> messages) {
        try {
            int newMsgNum = 0;
            List<String> revokeMsgUniqueIdList = new ArrayList<>();
            // In non-V3 mode, any message with exactly three elements carries the unique id of
            // another message, collected here so the matching messages can be flagged below.
            if (!SapTimUtil.getInstance().isTimV3()) {
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).getElementCount() == 3) {
                        revokeMsgUniqueIdList.add(TextMessage.getBlackUnId(messages.get(i)));
                    }
                }
            }

            for (int i = 0; i < messages.size(); i++) {
                Message mMessage = MessageFactory.getMessage(messages.get(i));
                if (mMessage == null || messages.get(i).status() == TIMMessageStatus.HasDeleted
                        || (mMessage instanceof CustomMessage
                        && (((CustomMessage) mMessage).getType() == CustomMessage.Type.TYPING ||
                        ((CustomMessage) mMessage).getType() == CustomMessage.Type.INVALID))) {
                    //不支持的消息
                    continue;
                }
                newMsgNum++;
                // Each kept message is inserted at index 0, so the batch ends up reversed in front
                // of what was already shown. setHasTime compares with the next input element,
                // which sits just before it in the final list. The last element has no neighbour
                // and gets null.
                if (i != messages.size() - 1) {
                    mMessage.setHasTime(messages.get(i + 1));
                    messageList.add(0, mMessage);
                } else {
                    mMessage.setHasTime(null);
                    messageList.add(0, mMessage);
                }

                if (!SapTimUtil.getInstance().isTimV3()) {
                    for (int j = 0; j < revokeMsgUniqueIdList.size(); j++) {
                        // A message whose unique id, as a string, equals a collected id gets
                        // custom int 41044 on its SDK message. The adapter can then render it
                        // differently.
                        if (("" + messages.get(i).getMsgUniqueId()).equals(revokeMsgUniqueIdList.get(j))) {
                            TIMMessageExt messageExt = new TIMMessageExt(messages.get(i));
                            messageExt.setCustomInt(41044);
                        }
                    }
                }
            }

            // The group-creation text is sent after the first history batch, once the presenter is
            // running, and only for group chats with a non-empty owner name.
            if (isCreateGroup && !TextUtils.isEmpty(groupOwnerName) && type == TIMConversationType.Group) {
                isCreateGroup = false;
                sendCreateGroupMessage(groupOwnerName);
            }
            adapter.notifyDataSetChanged();
            // Selecting row newMsgNum keeps the previously first message in view. For example,
            // after 20 older messages are prepended, row 20 is that same message, so the view does
            // not jump.
            listView.setSelection(newMsgNum);
        } catch (Exception e) {
        }
    }

    @Override
    public void showMessageForward(List<TIMMessage> messages) {

    }


    @Override
    public void showMessage(TIMMessage message) {
        try {
            if (message == null) {
                adapter.notifyDataSetChanged();
            } else {
                Message mMessage = MessageFactory.getMessage(message);
                if (mMessage == null || mMessage instanceof CustomMessage) {
                    //不支持的消息
                } else {
                    if (messageList.size() == 0) {
                        mMessage.setHasTime(null);
                    } else {
                        // The time header is decided against the current last message, because the
                        // new one is appended at the end.
                        mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
                    }
                    // The conversation is marked read at once only when this screen is the top
                    // activity, the chat is one-to-one and the app is in the foreground.
                    if(ActivityManagerUtils.getAppManager().currentActivity() instanceof SapChatActivity){
                        TIMConversation conversation = TIMManager.getInstance().getConversation(type, identify);
                        if(conversation.getType() == TIMConversationType.C2C){
                            if(Foreground.get().isForeground()) {
                                TIMConversationExt timConversationExt = new TIMConversationExt(conversation);

                                timConversationExt.setReadMessage(null, null);
                            }
                        }
                    }
                    messageList.add(mMessage);
                    if(!SapTimUtil.getInstance().isTimV3()) {
                        // Same three-element marker check as in the batch path. Here the whole
                        // list is scanned for the message whose unique id the new message points
                        // to.
                        if (message.getElementCount() == 3) {
                            for (int i = 0; i < messageList.size(); i++) {
                                String uniqueId = TextMessage.getBlackUnId(message);
                                if (uniqueId.equals("" + messageList.get(i).getMessage().getMsgUniqueId())) {
                                    TIMMessageExt messageExt = new TIMMessageExt(messageList.get(i).getMessage());
                                    messageExt.setCustomInt(41044);
                                }
                            }
                        }
                    }
                    updateUI();

                }

            }
        }
        catch (Exception e){

        }
    }

    /**
     * Refreshes the list and scrolls to the bottom.
     */
    private void updateUI() {
        try {
            adapter.notifyDataSetChanged();
            // The delayed post re-selects the last row after 300 ms, once the adapter's new rows
            // are laid out. The null check covers a post that runs after unbind has cleared
            // listView.
            listView.setSelection(130);
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listView != null) {
                        listView.setSelection(adapter.getCount() - 1);
                    }
                }
            }, 300);
        }catch (Exception e){

        }
    }

    @Override
    public void showRevokeMessage(TIMMessageLocator timMessageLocator) {
        // The locator is checked against every loaded message. Each match triggers a refresh, and
        // the adapter works out how to show the revoked one.
        for (Message msg : messageList) {
            TIMMessageExt ext = new TIMMessageExt(msg.getMessage());
            if (ext.checkEquals(timMessageLocator)) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void clearAllMessage() {

    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {
        updateUI();
    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage timMessage) {
        // The failed message is found by unique id, and only code 80001 changes its row text.
        long id = timMessage.getMsgUniqueId();
        for (Message msg : messageList) {
            if (msg.getMessage().getMsgUniqueId() == id) {
                switch (code) {
                    case 80001:
                        //发送内容包含敏感词
                        msg.setDesc(getString(R.string.chat_content_bad));
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }
        // Code 80002 shows a toast whether or not a matching message was found in the list.
        if (code == 80002) {
            ToastUtils.showToast(getActivity(), getString(R.string.im_content_too_long));
        }
    }

    private void sendCreateGroupMessage(String test) {
        Message message = new TextMessage(test);
        presenter.sendMessage(message.getMessage());
    }

    @Override
    public void sendText() {
        // handleFilter reads the input text, so it must run before setText("") clears it.
        // Otherwise every @-mention would be dropped from the sent message.
        Message message = new TextMessage(getText(), handleFilter(), type);
        presenter.sendMessage(message.getMessage());
        //清空输入框和atMessageList
        setText("");
        atMessageList.clear();
    }

    @Override
    public void sendImage() {
        getSelectPics();
    }

    @Override
    public void sendPhoto() {
        // The capture intent is sent only if some camera app can handle it. Otherwise tapping does
        // nothing.
        Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent_photo.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File tempFile = new File(UserConfig.getInstance().getUserPath().getUserImgPath() + System.currentTimeMillis() + ".jpg");
            // The photo file is named by the current millisecond time inside the user's image
            // folder. The same Uri is read back in onActivityResult.
            fileUri = Uri.fromFile(tempFile);
            intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent_photo, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    @Override
    public void sendFile() {
        MessageSkipPageUtils.timStartSelectFileListActivity(this, type, companyId, identify);
    }

    @Override
    public void sendLocation() {
        // The timestamp tags this request, and receiveLocation only accepts a LocationInfo
        // carrying the same tag.
        eventTagChooseLocation = DateFormatUtils.getTimeStamp();
        StartUtils.GoMapChooseLocation(this, eventTagChooseLocation, getString(R.string.location_chouse_location), false, false, true, false, true);
    }

    @Override
    public void sendVoiceTo() {
        SapChattingPrestener.setVoiceListenerNoUi(this, getEditText());
    }

    @Override
    public void startSendVoice() {
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.showRecording();
        recorder.startRecording();
        voiceSendingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    voiceSendingView.release();
                    voiceSendingView.setVisibility(View.GONE);
                } catch (Exception e) {
                    LogUtils.I("Tim","SendVoice出现异常");
                }
            }
        });
    }

    @Override
    public void endSendVoice() {
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        recorder.stopRecording();
        // getTimeInterval below 1 counts as too short and only shows a toast. The recorded file is
        // not sent.
        if (recorder.getTimeInterval() < 1){
            Toast.makeText(this,  getResources().getString(R.string.chat_audio_too_short), Toast.LENGTH_SHORT).show();
        }else {
            Message message = new VoiceMessage(recorder.getTimeInterval(), recorder.getFilePath());
            presenter.sendMessage(message.getMessage());
        }
    }

    @Override
    public void cancelSendVoice() {
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        recorder.stopRecording();
    }

    @Override
    public void cancelSendVoice2(boolean isStop) {
        if(isStop){
            voiceSendingView.showCancel();
        }else {
            voiceSendingView.showRecording();
        }
    }

    @Override
    public void sendVideo(String fileName) {
        Message message = new VideoMessage(fileName);
        presenter.sendMessage(message.getMessage());
    }

    @Override
    public void sending() {
        // Typing notices go out only in one-to-one chats, as online messages.
        if (type == TIMConversationType.C2C) {
            Message message = new CustomMessage(CustomMessage.Type.TYPING);
            presenter.sendOnlineMessage(message.getMessage());
        }
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
        // isStartAt is false while the draft is restored, so handleInputAt returns early and no
        // member picker opens. It is set to true afterwards even when there is no draft, which
        // enables @-picking for the first time.
        if (draft != null) {
            isStartAt = false;
            handleDraftAt(draft);
            ReplyCommonUtils.converterToTextView(getEditText(), TextMessage.getString(draft.getElems()).toString());
        }
        isStartAt = true;
    }

    @Override
    public void update(Observable observable, Object data) {
        // GroupInfo的观察者中一定有这个实例，所以这里简单判断下是否是groupinfo
        if(observable instanceof GroupInfo && !TextUtils.isEmpty(identify)){
            String title = SapChattingUITool.getChattingTitle(GroupInfo.getInstance().getGroupName(identify),GroupInfo.getInstance().getGroupMembers(identify));
            // 刷新界面上的群标题
            try {
                tvTitleDesc.setText(title);
            }catch (Exception e){

            }
        }
    }

    @Override
    public void groupDismiss(String identify) {
        // Only a dismissal of this chat's own group sets the flag. judgeGroupStatus still runs for
        // any group.
        if (this.identify.equals(identify)) {
            isNotHaveInGroup = true;
        }
        judgeGroupStatus();
    }

    @Override
    public void groupRefresh() {
        if (type == TIMConversationType.Group) {
            String title = SapChattingUITool.getChattingTitle(GroupInfo.getInstance().getGroupName(identify), GroupInfo.getInstance().getGroupMembers(identify));
            tvTitleDesc.setText(title);
        }
        judgeGroupStatus();
    }

    @Override
    public void groupQuit(List<String> quitList) {
        // The quit list holds user signs as strings, so the current user's sign is converted with
        // "" + before comparing. One match is enough.
        for (int j = 0; j < quitList.size(); j++) {
            if (("" + UserConfig.getInstance().getUserSign()).equals(quitList.get(j))) {
                isNotHaveInGroup = true;
                break;
            }
        }
        judgeGroupStatus();
    }

    @Override
    public void inputAt() {
        handleInputAt();
    }

    /**
     * 收到群名称刷新回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SapGroupRefreshNameEvent response) {
        // Any group-name refresh event rebuilds the title for this identify, whichever group it
        // concerns.
        if (identify != null && !identify.equals("")) {
            String title = SapChattingUITool.getChattingTitle(GroupInfo.getInstance().getGroupName(identify), GroupInfo.getInstance().getGroupMembers(identify));
            tvTitleDesc.setText(title);
        }
    }

    protected void setChattingTitle(){
        // One-to-one chats first use a title derived from identify. getContactName receives the
        // text view so it can replace that title with the contact's name.
        SapChattingUITool.setRightButtonEvent(this,identify,type,imgRightIcon);
        String title = null;
        if (type == TIMConversationType.C2C) {
            title = SapChattingUITool.getChattingTitle(identify);
        } else if (type == TIMConversationType.Group) {
            title = SapChattingUITool.getChattingTitle(GroupInfo.getInstance().getGroupName(identify), GroupInfo.getInstance().getGroupMembers(identify));
        }
        tvTitleDesc.setText(title);
        if (type == TIMConversationType.C2C) {
            SapChattingUITool.getContactName(tvTitleDesc, identify);
        }
        findViewById(R.id.tim_activity_chat_title_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.tim_activity_chat_title_ll_search})
    public void clickSearchChatLogIcon(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("chat_type",type);
        bundle.putString("chat_identify",identify);
        bundle.putInt("key_chat_company_id",companyId);
        StartUtils.Go(getActivity(),bundle,263);
    }

    //从草稿中恢复@列表
    private void handleDraftAt(TIMMessageDraft draft) {
        String atList = getAtData(draft.getElems());
        if (!TextUtils.isEmpty(atList))
            atMessageList = GsonUtils.getInstance().fromJson(atList, new TypeToken<List<AtMessage>>() {
            }.getType());
    }

    /**
     * Joins the bytes of every custom element, decoded with the platform default charset. The
     * draft's only custom element is the @ JSON written at save time.
     */
    private String getAtData(List<TIMElem> elemList) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < elemList.size(); i++) {
            switch (elemList.get(i).getType()) {
                case Custom:
                    TIMCustomElem textElem = (TIMCustomElem) elemList.get(i);
                    result.append(new String(textElem.getData()));
                    break;
                default:
                    break;
            }
        }
        return result.toString();
    }

    /**
     * Opens the group member picker, only when isStartAt is true and only for group chats. The
     * result returns under At_CODE.
     */
    public void handleInputAt() {
        if (!isStartAt){
            return;
        }
        if (type == TIMConversationType.Group) {
            Bundle bundles = new Bundle();
            bundles.putString("TribeId", identify);
            Intent intent = new Intent(this, SapAtTribeMemeberActivity.class);
            intent.putExtras(bundles);
            startActivityForResult(intent, At_CODE);
        }
    }

    public void handleInputAtResult(Intent data){
        Bundle bundle = data.getExtras();
        if(bundle!=null){
            // The picker returns a map from member id to nickname. Each entry is added as a
            // mention.
            Map<String, String> temp = (Map<String, String>) bundle.getSerializable("atKey");
            if(temp==null||temp.isEmpty())return;
            for (String key : temp.keySet()) {
                addToAtMessageList(key, temp.get(key));
            }
        }
    }

    //长按群成员头像@该成员
    private void handleGroupLeftAvatarLongClick(String id, String nickName) {
        addToAtMessageList(id, nickName);
    }

    /**
     * Pending mentions for the message being typed. It is cleared after each send and replaced
     * when a draft is restored.
     */
    List<AtMessage> atMessageList = new ArrayList<>();
    boolean isStartAt = false;

    private void addToAtMessageList(String id,String nickName){
        atMessageList.add(new AtMessage(id, nickName));
        // If the user already typed "@", only the name and a space are appended. For example, "hi
        // @" becomes "hi @Ann ", and "hi" becomes "hi@Ann ".
        getEditText().append(getText().endsWith("@") ? nickName + " " : "@" + nickName + " ");
        getEditText().requestFocus();
        if (!KeyBoardUtils.isSoftInputShown(SapChatActivity.this)) {
            KeyBoardUtils.inputShow(SapChatActivity.this);
        }
    }

    /**
     * Returns the JSON of the pending mentions whose names still appear in the text, so deleted
     * mentions are not sent. On any exception the result stays "[]".
     */
    private String handleFilter() {
        String s = "[]";
        try {
            List<AtMessage> atMessageSend = new ArrayList<>();
            List<String> mentionList = getAt(getText());
            for (int i = 0; i < atMessageList.size(); i++) {
                for (int j = 0; j < mentionList.size(); j++) {
                    // A pending mention is added once for each matching name in the text, so a
                    // name typed twice yields two entries.
                    if (atMessageList.get(i).getUserName().equals(mentionList.get(j)))
                        atMessageSend.add(atMessageList.get(i));
                }
            }
            s = GsonUtils.getInstance().toJson(atMessageSend);
        } catch (Exception e) {

        }
        return s;
    }

    private List<String> getAt(String text) {
        List<String> strings = new ArrayList<>();
        if (text == null) return strings;
        String[] ste = text.split("@");
        for (int i = 0; i < ste.length; i++) {
            if (ste[i].endsWith(" ")) ste[i] = ste[i].substring(0, ste[i].length() - 1);
            strings.add(ste[i]);
        }
        return strings;
    }

    TIMMessage mmCurrentSelectedMessage = null;
    /**
     * The selected message is copied into mmCurrentSelectedMessage, because the chooser's result
     * arrives later in resultForwardMessage.
     */
    public void ForwardMessage(TIMMessage message){
        mmCurrentSelectedMessage = new TIMMessage();
        mmCurrentSelectedMessage.copyFrom(message);
        MessageSkipPageUtils.forwardMessageActivity(this, type, companyId, identify);
    }

    private void resultForwardMessage(Intent data) {
        Bundle bundle = data.getExtras();
        UserT imID = (UserT) bundle.getSerializable("BUNDLE_GROUP_BACK_USERS");
        GroupChatT groupID = (GroupChatT) bundle.getSerializable("BUNDLE_GROUP_BACK_GROUP");
        // A chosen user takes priority over a chosen group. Users map to a one-to-one conversation
        // keyed by their sign, groups to a group conversation keyed by DocEntry.
        if(imID != null && !TextUtils.isEmpty("" + imID.getUserSign())){
            TIMConversation conversation;
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "" + imID.getUserSign());
            if (conversation != null) {
                conversation.sendMessage(mmCurrentSelectedMessage, new TimValueCallBack());
            }
        } else if(groupID != null  && !TextUtils.isEmpty(groupID.getDocEntry())){
            TIMConversation conversation;
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, "" + groupID.getDocEntry());
            if (conversation != null) {
                conversation.sendMessage(mmCurrentSelectedMessage, new TimValueCallBack());
            }
        }
    }

    /**
     * Reports the result of a forward. On success, the sent message is also passed to MessageEvent
     * so other listeners see it.
     */
    class TimValueCallBack implements TIMValueCallBack<TIMMessage>{

        @Override
        public void onError(int code, String desc) {
            ToastUtils.showToast(SapChatActivity.this, getString(R.string.im_forward_failure));
        }

        @Override
        public void onSuccess(TIMMessage message) {
            ToastUtils.showToast(SapChatActivity.this, getString(R.string.im_foward_success));
            MessageEvent.getInstance().onNewMessage(message);
        }
    }

    private void CopyTextMessage(TIMMessage message){
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clipboard gets the message's plain text as extracted by SapChattingPrestener.
        cm.setText(SapChattingPrestener.getTextMessageContext(message));
        Toast.makeText(this, getString(R.string.im_control_c_success), Toast.LENGTH_LONG).show();
    }

    public void sendRevokeMessage(Message message){
        // V3 uses the SDK revoke call. Otherwise the message is flagged locally with custom int
        // 41044 and a text message built from its unique id is sent.
        if(SapTimUtil.getInstance().isTimV3()) {
            presenter.revokeMessage(message.getMessage());
        }else{
            TIMMessageExt ext = new TIMMessageExt(message.getMessage());
            ext.setCustomInt(41044);
            Message message1 = new TextMessage(message.getMessage().getMsgUniqueId());
            presenter.sendMessage(message1.getMessage());
        }
    }


    /**
     * The preview screen's answer arrives as IMAGE_PREVIEW and is sent from onActivityResult.
     */
    private void showImagePreview(String path) {
        if (path!=null){
            Intent intent = new Intent(this, SapImagePreviewActivity.class);
            intent.putExtra("path", path);
            startActivityForResult(intent, IMAGE_PREVIEW);
        }
    }


    private void getSelectPics() {
        // The listener must be set before checkPermission, which reports the outcome through it.
        // If permission is granted, up to 9 images can be picked, with the camera tile hidden.
        setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onHavePermission() {
                // 有权限打开图片选择器
                ImageSelectorConfig.create()
                        .multi()
                        .count(9)
                        .showCamera(false)
                        .start(SapChatActivity.this,REQUEST_CODE_CHOOSE_PIC);
            }

            @Override
            public void onRefusePermission() {
                ToastUtils.showToast(getActivity(),getString(R.string.crm_program_no_permisss_open_phone));
            }

            @Override
            public void onShowPermissionRationale() {

            }
        });
        checkPermission(false,4);
    }


    /**
     * Each picked image is checked and sent on its own, with the original flag set. A missing or
     * oversized file only skips that image with a toast.
     */
    private void sendChooseImg(Intent data) {
        if (data!=null){
            ArrayList<ImageBean> imgList = (ArrayList<ImageBean>) data.getSerializableExtra("key_extra_result");
            if (imgList!=null && !imgList.isEmpty()){
                for (int i = 0 ; i < imgList.size();i++){
                    String path = imgList.get(i).path;
                    File file = new File(path);
                    if (file.exists() && file.length() > 0) {
                        if (file.length() > 10 * 1024 * 1024) {
                            Toast.makeText(SapChatActivity.this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                        } else {
                            Message message = new ImageMessage(path,true);
                            presenter.sendMessage(message.getMessage());
                        }
                    } else {
                        Toast.makeText(SapChatActivity.this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

    }

    /**
     * 展示图片
     * @param message1 消息对象
     */
    public void showImage(Message message1) {
        // Opens the gallery at the tapped image. TIMImagelist is static and is refilled here with
        // one image per image message, in list order.
        SapImagesActivity.TIMImagelist.clear();
        try {
            String pathSelect = "";
            if (message1 instanceof ImageMessage) {
                TIMElem tim = message1.getMessage().getElement(0);
                TIMImageElem e = (TIMImageElem) tim;
                if (e != null && !e.getImageList().isEmpty()) {
                    int position=0;
                    ArrayList<TIMImage> imageList=e.getImageList();
                    for (int i=0;i<imageList.size();i++){
                        // The first Large image with a non-zero size is used. If there is none,
                        // index 0 is used.
                        if(imageList.get(i).getType()== TIMImageType.Large&&imageList.get(i).getSize()>0){
                            position=i;
                            break;
                        }
                    }
                    TIMImage image = e.getImageList().get(position);
                    pathSelect = image.getUuid();
                }
            }
            ArrayList<String> urlList = new ArrayList<>();
            for (int i = 0; i < messageList.size(); i++) {
                if (messageList.get(i) instanceof ImageMessage) {
                    TIMElem tim = messageList.get(i).getMessage().getElement(0);
                    TIMImageElem e = (TIMImageElem) tim;
                    if (e != null && !e.getImageList().isEmpty()) {
                        int positionK=0;
                        ArrayList<TIMImage> imageList=e.getImageList();
                        for (int k=0;k<imageList.size();k++){
                            if(imageList.get(k).getType()== TIMImageType.Large&&imageList.get(k).getSize()>0){
                                positionK=k;
                                break;
                            }
                        }
                        TIMImage image = e.getImageList().get(positionK);
                        urlList.add(image.getUuid());
                        SapImagesActivity.TIMImagelist.add(image);
                    }
                }
            }
            int position = 0;
            // No break here, so if several entries share the tapped uuid, the last one sets the
            // position. If none match, the gallery opens at 0.
            for (int i = 0; i < urlList.size(); i++) {
                if (urlList.get(i).equals(pathSelect)) {
                    position = i;
                }
            }
            if(urlList.size()>0) {
                StartUtils.GoImageActivityIM(this, urlList, position);
            }
        } catch (Exception e) {

        }
    }

    private long eventTagChooseLocation;

    /**
     * 地图选点后回调 发送位置消息
     * @param locationInfo 选点结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLocation(LocationInfo locationInfo){
        // Only the location answer tagged by this screen's last sendLocation, with isSuccess 0 and
        // a non-empty address, is sent. The AOI name and address go into the message as JSON.
        if(locationInfo != null && locationInfo.eventTag == eventTagChooseLocation && locationInfo.isSuccess == 0 && !TextUtils.isEmpty(locationInfo.address)){
            LocMessage locMessage = new LocMessage();
            locMessage.setAoiName(locationInfo.aoiName);
            locMessage.setDesAddress(locationInfo.address);
            if (presenter!=null){
                Message message = new LocationMessage(locationInfo.lng, locationInfo.lat, GsonUtils.getInstance().toJson(locMessage));
                presenter.sendMessage(message.getMessage());
            }
        }
    }

    /**
     * 选择文件后回调 发送消息
     * @param selectFileEvent 选中的文件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectFile(SapMessageSelectFileEvent selectFileEvent){
        if(selectFileEvent != null){
            List<MessageFileSelectBean> beanList = selectFileEvent.beanList;
            if(beanList != null && !beanList.isEmpty()){
                // Each selected file is sent as its own message. A failure on one is logged and
                // the rest are still sent.
                for (MessageFileSelectBean bean : beanList){
                    try {
                        Message message = new FileMessage(bean.FileName, bean.Path, bean.FileSize);
                        presenter.sendMessage(message.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }



    /**
     * Receives row clicks from the adapter. The row is looked up by position in messageList.
     */
    class onMessageListeners implements SapChatAdapter.onMessageListener{
        @Override
        public void OnLongClick(Message messages, int position) {
            final Message message = messageList.get(position);
            List<String> list = new ArrayList<>();
            list.clear();
            list.add(getString(R.string.im_delete));
                // Resend appears only for failed sends, Save only for image messages and Copy only
                // for text messages.
                if (message.isSendFail()) {
                    list.add(getString(R.string.im_re_send));
                }
            if(message instanceof ImageMessage){
                list.add(getString(R.string.im_save));
            }
            list.add(getString(R.string.im_forward));
            if(message instanceof TextMessage){
                list.add(getString(R.string.im_reply));
            }
            if (message.getMessage().isSelf()){
                //消息是自己发送的
                if(ActivityManagerUtils.getAppManager().currentActivity() instanceof SapChatActivity) {
                    // The SDK timestamp is in seconds, so the system time in milliseconds is
                    // divided by 1000. A message sent at 1000 s can be revoked at 1029.9 s (29 <
                    // 30), but not at 1030 s.
                    if (DateFormatUtils.getSysTimeStamp() / 1000 - messages.getMessage().timestamp() < 30) {
                        //消息在撤回范围内
                        list.add(getString(R.string.im_back));
                    }
                }
            }
            showLongClickDialog(list, message, position);
        }

        @Override
        public void OnClick(Message messages, int position) {
            final Message message = messageList.get(position);
            if (message instanceof ImageMessage) {
                showImage(message);
            }else if(message instanceof VideoMessage){
                ((VideoMessage)message).onclick(message,SapChatActivity.this);
            }else if(message instanceof FileMessage){
                ((FileMessage)message).onclick(message,SapChatActivity.this);
            }else if(message instanceof LocationMessage){
                ((LocationMessage)message).onclick(message,SapChatActivity.this);
            }
        }


        @Override
        public void OnLeftLongClick(Message message, int position) {
            // Only in group chats. The name card is tried first, then the profile nickname, then
            // getSenderName. If all are empty, no mention is added.
            if(message.getMessage().getConversation().getType()== TIMConversationType.Group){
                String name="";
                if(message.getMessage().getSenderGroupMemberProfile()!=null) {
                    name= message.getMessage().getSenderGroupMemberProfile().getNameCard();
                }
                if(TextUtils.isEmpty(name)){
                    if(message.getMessage().getSenderProfile()!=null) {
                        name = message.getMessage().getSenderProfile().getNickName();
                    }
                }
                if(TextUtils.isEmpty(name)){
                    name=message.getSenderName();
                }
                if(!TextUtils.isEmpty(name)) {
                    handleGroupLeftAvatarLongClick(message.getSender(),name );
                }
            }
        }
    }

    public ChatPresenter getPresenter(){
        return this.presenter;
    }

    /**
     * Shows a one-button dialog that closes the chat whenever isNotHaveInGroup is true. It is
     * called on resume and after each group event.
     */
    private void  judgeGroupStatus(){
        if(isNotHaveInGroup){
            DialogUtils.get().showPositiveDialog(this,getString(R.string.im_not_have_in_group), getString(R.string.submit), new DialogUtils.TipsCallBack() {
                @Override
                public void positiveClick() {
                    finish();
                }
            });

        }
    }

    /**
     * The plain entry point. Without KEY_IS_CREATE_GROUP, initView reads false and no
     * group-creation message is sent.
     */
    public static void navToChat(Context context, String identify, TIMConversationType type, int companyId) {
        Intent intent = new Intent(context, SapChatActivity.class);
        intent.putExtra(KEY_IDENTIFY, identify);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_COMPANY_ID, companyId);
        context.startActivity(intent);
    }


    /**
     * Used right after creating a group. showMessage(List) sends groupOwnerName as the first text
     * in a group chat.
     */
    public static void navToChat(Context context, String identify, TIMConversationType type, int companyId, boolean isCreateGroup, String groupOwnerName) {
        Intent intent = new Intent(context, SapChatActivity.class);
        intent.putExtra(KEY_IDENTIFY, identify);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_COMPANY_ID, companyId);
        intent.putExtra(KEY_IS_CREATE_GROUP, isCreateGroup);
        intent.putExtra(KEY_GROUP_OWNER_NAME, groupOwnerName);
        context.startActivity(intent);
    }
}
