/*
 * Runs a work-group chat screen. It reads a company id, document entry and title from its
 * arguments and creates a WorkChatHelper that loads and sends messages, which are rendered through
 * WorkChatAdapter from the shared messageList. The helper reports back through WorkGroupChatView
 * callbacks: older pages are prepended, newer messages are appended, and a message already shown
 * is swapped in place by UniqueId. Images, voice and video appear as local bubbles first and are
 * then uploaded on a single-thread executor. On completion the bubble is found again by file path
 * on the UI thread, then either sent with its remote link or marked failed.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.chat;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetUpDownLoadControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.adapter.WorkChatAdapter;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.helper.WorkChatHelper;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.helper.WorkGroupChatView;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.helper.WorkMessageFactory;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkFileMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkImageMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkLocationMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkTextMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkVideoMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkVoiceMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.GroupInfoEvent;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgAttachmentBean;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;
import com.selrador.mobile.module.entity.LocationInfo;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.updown.UpLoadBean;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.oadesign.utils.OADesignHttpUtils;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.threadutils.ThreadPoolUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImageSelectorConfig;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;
import com.selrador.mobile.zoo.im.ui.widget.VoiceSendingView;
import com.selrador.mobile.zoo.im.ui.widget.input.ChatInput;
import com.selrador.mobile.zoo.im.ui.widget.input.ChatInputSimple;
import com.selrador.mobile.zoo.im.utils.SapChattingPrestener;
import com.selrador.mobile.zoo.im.utils.SapFileUtil;
import com.selrador.mobile.zoo.im.utils.SapRecorderUtil;
import com.selrador.mobile.zoo.spdmessage.activity.MesageSelectFileActivity;
import com.selrador.mobile.zoo.spdmessage.bean.MessageFileSelectBean;
import com.selrador.mobile.zoo.spdmessage.bean.PushMessage;
import com.selrador.mobile.zoo.spdmessage.event.SapMessageSelectFileEvent;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.qcloud.presentation.event.MessageEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the WorkGroupChatView that WorkChatHelper and ChatInput call back into, and as an
 * Observer of MessageEvent pushes.
 */
public class OAGroupChatFragment extends BaseFragment implements WorkGroupChatView, Observer {


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_oa_group_chat;
    }

    @Bind(R.id.frg_oa_group_chat_title)
    protected TextView title;
    @Bind(R.id.frg_oa_group_chat_listView)
    protected ListView listView;
    @Bind(R.id.frg_oa_group_chat_search)
    protected LinearLayout search;
    /**
     * Backing list shared with chatAdapter, kept oldest-first from top to bottom. Each change made
     * here is followed by adapterNotify so the list view redraws.
     */
    protected List<WorkMessage> messageList = new ArrayList<>();
    protected WorkChatAdapter chatAdapter;
    protected WorkChatHelper chatHelper;
    @Bind(R.id.frg_oa_group_chat_chat_input)
    protected ChatInput chatInput;
    /**
     * Set through msgListInfo; while it is 0, stopping the scroll at the top of the list requests
     * another older page.
     */
    private int ReadOver;
    /**
     * Paging cursor set through msgListInfo and passed back to chatHelper.getMessage when an older
     * page is requested.
     */
    private long DataPoint;
    protected String chatTitle;
    protected int companyId;
    protected long docEntry;
    @Bind(R.id.frg_oa_group_chat_voice_sending)
    VoiceSendingView voiceSendingView;
    /**
     * A single recorder reused for every voice message; startSendVoice starts it, and endSendVoice
     * or cancelSendVoice stop it.
     */
    private SapRecorderUtil recorder = new SapRecorderUtil(true);

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Both registrations are undone in reset, and the two must stay paired; otherwise the bus
        // and the observer list keep referencing the fragment after teardown.
        EventBus.getDefault().register(this);
        MessageEvent.getInstance().addObserver(this);
        chatAdapter = new WorkChatAdapter(getActivity(), R.layout.tim_item_message_v2, messageList, new onMessageListeners());
        listView.setAdapter(chatAdapter);
        // TRANSCRIPT_MODE_NORMAL scrolls to the bottom on a data change only when the last row is
        // already visible, so reading older messages is not interrupted by new ones.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        setListViewListener();
        setChatInputType();
        chatInput.setChatView(this);
        chatInput.getChatInputSimple().setContentView(listView);
        // The arguments bundle must be present. chatHelper is created only in initView, and the
        // scroll listener, sendText and the event handlers call it without a null check.
        initView();
    }

    @Override
    protected void reset() {
        super.reset();
        MessageEvent.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: fileUri was set by sendPhoto before the camera opened. The photo is shown
        // as a local bubble and then becomes the only entry in a new upload queue.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == getActivity().RESULT_OK && fileUri != null) {
                String path = fileUri.getPath();
                if (!TextUtils.isEmpty(path)) {
                    picLocalPathList = new ArrayList<>();
                    picLocalPathList.add(path);
                    WorkImageMessage imageMessage = new WorkImageMessage(path, companyId);
                    showWorkMessage(imageMessage.getMessage());
                    sendWorkImageMessage();
                }
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_PIC) {
            if (resultCode == getActivity().RESULT_OK) {
                sendChooseImg(data);
            }
        } else if (requestCode == REQUEST_CODE_TASK || requestCode == REQUEST_CODE_SCHEDULE || requestCode == REQUEST_CODE_CLIENT ||
                requestCode == REQUEST_CODE_PROJECT || requestCode == REQUEST_CODE_VISITOR || requestCode == REQUEST_CODE_CUSTOM) {
            chatHelper.getMessage(1, 0, "", false);
        }
    }

    @OnClick(R.id.frg_oa_group_chat_back)
    public void back() {
        getActivity().finish();
    }

    @OnClick(R.id.frg_oa_group_chat_imgRightIcon)
    public void groupDetail() {
        // Opens the screen with code 586, passing the company id and document entry under the same
        // keys initView reads.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putLong("key_docentry", docEntry);
        StartUtils.Go(getActivity(), bundle, 586);
    }

    @OnClick(R.id.frg_oa_group_chat_search)
    public void search() {
        // Same keys as groupDetail plus the current title, sent to the screen with code 265. After
        // receiveGroupInfo renames the chat, the new title is the one passed here.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putLong("key_docentry", docEntry);
        bundle.putString("title", chatTitle);
        StartUtils.Go(getActivity(), bundle, 265);
    }

    @Override
    public void showMessage(TIMMessage message) {

    }

    @Override
    public void showMessage(List<TIMMessage> message) {

    }

    @Override
    public void showMessageForward(List<TIMMessage> message) {

    }

    @Override
    public void showRevokeMessage(TIMMessageLocator timMessageLocator) {

    }

    @Override
    public void clearAllMessage() {

    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {

    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {

    }

    private static final int REQUEST_CODE_CHOOSE_PIC = 2;


    @Override
    public void sendImage() {
        // Multi-select of up to nine images, with no camera tile. The result comes back to
        // onActivityResult under REQUEST_CODE_CHOOSE_PIC and is handled by sendChooseImg.
        ImageSelectorConfig.create()
                .multi()
                .count(9)
                .showCamera(false)
                .start(getFragment(), REQUEST_CODE_CHOOSE_PIC);
    }

    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1;
    /**
     * Where the camera writes the photo. It has to hold the value set by sendPhoto until
     * onActivityResult reads its path.
     */
    private Uri fileUri;


    @Override
    public void sendPhoto() {
        Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, nothing opens and fileUri keeps its previous
        // value.
        if (intent_photo.resolveActivity(getContext().getPackageManager()) != null) {
            // The current time in milliseconds names the file, so each capture gets its own file
            // in the user's image folder.
            File tempFile = new File(UserConfig.getInstance().getUserPath().getUserImgPath() + System.currentTimeMillis() + ".jpg");
            fileUri = Uri.fromFile(tempFile);
            intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            getFragment().startActivityForResult(intent_photo, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    @Override
    public void sendText() {
        // Text skips the local-bubble and upload path and goes straight to chatHelper. The input
        // is cleared right after the handoff, whatever the send result.
        WorkMessage message = new WorkTextMessage(getText());
        chatHelper.sendMessage(message);
        setText("");
    }

    @Override
    public void sendFile() {
        // The file picker is started without a result; the selection comes back later as a
        // SapMessageSelectFileEvent, handled by receiveSelectFile.
        Intent mFileIntent = new Intent(getContext(), MesageSelectFileActivity.class);
        mFileIntent.putExtra("company_Id", companyId);
        mFileIntent.putExtra("Tribe_type", -2);
        mFileIntent.putExtra("entrySecletType", 1001);
        mFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mFileIntent);
    }

    private long eventTagChooseLocation;

    @Override
    public void sendLocation() {
        // The timestamp tags this request so that receiveLocation accepts only the LocationInfo
        // that answers it.
        eventTagChooseLocation = DateFormatUtils.getSysTimeStamp();
        StartUtils.GoMapChooseLocation(getActivity(), eventTagChooseLocation, getString(R.string.location_chouse_location),
                false, false, true, false, true);
    }

    @Override
    public void sendVoiceTo() {
        SapChattingPrestener.setVoiceListenerNoUi(getActivity(), getEditText());
    }

    @Override
    public void startSendVoice() {
        // Tapping the overlay while recording only hides it. The recorder keeps running until
        // endSendVoice or cancelSendVoice stops it.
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
                    LogUtils.I("Tim", "SendVoice出现异常");
                }
            }
        });
    }

    @Override
    public void endSendVoice() {
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        recorder.stopRecording();
        // A recording whose getTimeInterval is below 1 is dropped with a toast, and nothing is
        // shown or uploaded.
        if (recorder.getTimeInterval() < 1) {
            ToastUtils.showToast(getActivity(), getString(R.string.chat_audio_too_short));
        } else {
            // The bubble is shown first with the local file path. upLoadMessageFile later finds it
            // again by that same path and media type 2.
            WorkMessage message = new WorkVoiceMessage(recorder.getFilePath(), recorder.getTimeInterval(), companyId);
            showWorkMessage(message.getMessage());
            upLoadMessageFile(recorder.getFilePath(), 2);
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
        // Only the overlay's look changes here; recording continues until cancelSendVoice or
        // endSendVoice.
        if (isStop) {
            voiceSendingView.showCancel();
        } else {
            voiceSendingView.showRecording();
        }
    }

    @Override
    public void sendVideo(String fileName) {
        // An empty name is ignored. Both calls resolve the path through
        // SapFileUtil.getCacheFilePath, so the upload's lookup path matches the bubble's, with
        // media type 3.
        if (!TextUtils.isEmpty(fileName)) {
            WorkMessage message = new WorkVideoMessage(SapFileUtil.getCacheFilePath(fileName), companyId);
            showWorkMessage(message.getMessage());
            upLoadMessageFile(SapFileUtil.getCacheFilePath(fileName), 3);
        }
    }

    @Override
    public void sending() {

    }

    @Override
    public void showDraft(TIMMessageDraft draft) {

    }

    @Override
    public void groupQuit(List<String> i) {

    }

    @Override
    public void groupDismiss(String i) {

    }

    @Override
    public void groupRefresh() {

    }

    @Override
    public void inputAt() {

    }

    @Override
    public void sendOA(WorkHomeUIBean.WorkModuleBean workModuleBean) {
        // OAOrderType picks the flow: 6 opens the task screen, 23 the visitor form, and 24 or 25 a
        // design form by FormID. Any other value, or a null bean, does nothing.
        if (workModuleBean != null) {
            switch (workModuleBean.OAOrderType) {
                case 6:
                    sendTask();
                    break;
                case 23:
                    sendVisitor();
                    break;
                case 24:
                case 25:
                    sendOADesign(workModuleBean);
                    break;
            }

        }
    }

    private static final int REQUEST_CODE_SCHEDULE = 4;//日程
    private static final int REQUEST_CODE_VISITOR = 7;//拜访
    private static final int REQUEST_CODE_TASK = 3;//任务
    private static final int REQUEST_CODE_PROJECT = 6;//项目
    private static final int REQUEST_CODE_CLIENT = 5;//客户
    private static final int REQUEST_CODE_CUSTOM = 8;//自定义

    /**
     * Opens the screen with code 650, with style 6 and a fixed title.
     */
    public void sendTask() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_style", 6);
        bundle.putString("title", "任务");
        StartUtils.Go(getActivity(), bundle, 650);
    }

    public void sendOADesign(WorkHomeUIBean.WorkModuleBean workModuleBean) {
        // The design form opens only after GET_PROJECT_BY_TYPE answers; on failure nothing opens.
        // The callback captures workModuleBean, which is why the parameter must be effectively
        // final.
        OADesignHttpUtils.GET_PROJECT_BY_TYPE(getActivity(), companyId, workModuleBean.FormID, 1,
                new OADesignHttpUtils.OADesignCallBack() {
                    @Override
                    public void onResponse() {
                        DesignParamHold paramHold = new DesignParamHold();
                        paramHold.companyId = companyId;
                        paramHold.createUserSign = UserConfig.getInstance().getUserSign();
                        paramHold.formId = workModuleBean.FormID;
                        paramHold.projectType = 1;
                        paramHold.navigationType = 4;
                        StartUtils.GoOADesignActivity(OAGroupChatFragment.this.getActivity(), paramHold);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    public void sendVisitor() {
        DesignParamHold paramHold = new DesignParamHold();
        paramHold.companyId = companyId;
        paramHold.createUserSign = UserConfig.getInstance().getUserSign();
        // The visitor form uses a fixed form id, where sendOADesign takes the id from the module
        // bean.
        paramHold.formId = String.valueOf(28005);
        paramHold.projectType = 1;
        paramHold.navigationType = 4;
        StartUtils.GoOADesignActivity(getActivity(), paramHold);
    }

    /**
     * Opens the screen with code 224 with style 16.
     */
    public void sendSchedule() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_style", 16);
        StartUtils.Go(getActivity(), bundle, 224);
    }

    @Override
    public void onSendWorkMessageFail(MsgBean message) {
        // Rebuilds the bubble from the failed bean and puts it in place of the entry with the same
        // UniqueId, or appends it if none matches, so the row redraws in its failed state.
        WorkMessage mMessage = WorkMessageFactory.getMessage(message);
        replaceSentMsg(message, mMessage);
        adapterNotify();
    }

    @Override
    public void showWorkMessage(MsgBean message) {
        try {
            // A bean whose UniqueId is already in the list, such as an uploading image bubble,
            // replaces that row in place; an unseen one is appended. Before that, setHasTime is
            // given the current last message, or null when the list is empty. Any exception is
            // printed and swallowed.
            WorkMessage mMessage = WorkMessageFactory.getMessage(message);
            if (mMessage != null) {
                if (messageList.size() == 0) {
                    mMessage.setHasTime(null);
                } else {
                    mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
                }
                // On an empty list the message is added directly, since there is nothing for
                // replaceSentMsg to scan.
                if (messageList.isEmpty()) {
                    messageList.add(mMessage);
                } else {
                    replaceSentMsg(message, mMessage);
                }
                adapterNotify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The notify is posted to the UI thread. It is skipped once the fragment is detached.
     */
    protected void adapterNotify() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatAdapter.notifyDataSetChanged();

                }
            });

        }
    }

    /**
     * Linear scan by UniqueId that stops at the first match. For example, with UniqueIds [5, 9,
     * 12], a bean with 9 replaces index 1, while a bean with 20 is appended at index 3.
     */
    private void replaceSentMsg(MsgBean message, WorkMessage mMessage) {
        int findPosition = -1;
        for (int i = 0; i < messageList.size(); i++) {
            if (messageList.get(i).getMessage().UniqueId == message.UniqueId) {
                findPosition = i;
                break;
            }
        }
        if (findPosition == -1) {
            messageList.add(mMessage);
        } else {
            messageList.set(findPosition, mMessage);
        }
    }

    @Override
    public void showWorkMessage(List<MsgBean> messages, boolean returnMsgListInfo) {
        try {
            if (returnMsgListInfo) {
                showMsg(messages);
            } else {
                showMsg_(messages);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Appends only beans whose Code is above the Code of the last bubble, scanning from the start
     * and stopping at the first one that is not. For example, with a last Code of 100 and incoming
     * [105, 103, 100, 98], the kept list is [105, 103], added as 103 then 105. If messageList is
     * empty nothing is added, because there is no Code to compare against.
     */
    private void showMsg_(List<MsgBean> messages) {
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        WorkMessage workMessage = messageList.get(messageList.size() - 1);
        long code = workMessage.getMessage().Code;
        List<MsgBean> list = new ArrayList<>();
        for (MsgBean bean : messages) {
            if (bean.Code > code) {
                list.add(bean);
            } else {
                break;
            }
        }


        if (!list.isEmpty()) {
            // These beans arrive newest-first, so they are appended from the end of the list to
            // keep the bottom in oldest-first order.
            for (int i = list.size() - 1; i >= 0; i--) {
                MsgBean bean = list.get(i);
                WorkMessage mMessage = WorkMessageFactory.getMessage(bean);
                if (mMessage != null) {
                    if (messageList.size() == 0) {
                        mMessage.setHasTime(null);
                    } else {
                        mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
                    }
                    messageList.add(mMessage);
                }
            }
            adapterNotify();
        }
    }

    /**
     * Each bean is inserted at index 0, so a page that arrives newest-first ends up oldest-first
     * above the current rows. A bean's time reference is the next bean in the page, its older
     * neighbour, and the last (oldest) bean gets null. newMsgNum counts only beans the factory
     * turned into messages. setSelection(newMsgNum) keeps the former top row in view; for example,
     * 20 added rows put it at position 20.
     */
    private void showMsg(List<MsgBean> messages) {
        int newMsgNum = 0;
        for (int i = 0; i < messages.size(); i++) {
            WorkMessage mMessage = WorkMessageFactory.getMessage(messages.get(i));
            if (mMessage != null) {
                newMsgNum++;
                if (i == messages.size() - 1) {
                    mMessage.setHasTime(null);
                    messageList.add(0, mMessage);
                } else {
                    mMessage.setHasTime(messages.get(i + 1));
                    messageList.add(0, mMessage);
                }
            }
        }
        adapterNotify();
        listView.setSelection(newMsgNum);
    }

    @Override
    public void msgListInfo(long DataPoint, int ReadOver) {
        this.DataPoint = DataPoint;
        this.ReadOver = ReadOver;
    }


    protected String getText() {
        return chatInput.getChatInputSimple().getText();
    }

    protected EditText getEditText() {
        return chatInput.getChatInputSimple().getEditText();
    }

    protected void setText(String text) {
        chatInput.getChatInputSimple().setText(text);
    }

    protected void setListViewListener() {
        // Returns false so the touch still reaches the list for scrolling and clicks; a press only
        // collapses the input panel.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //取消输入事件
                        chatInput.getChatInputSimple().setInputMode(ChatInputSimple.InputMode.NONE);
                        break;
                }
                return false;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // First visible index from the latest onScroll, read when the scroll state becomes
            // idle.
            private int firstItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // An older page is requested with DataPoint as the cursor when scrolling stops,
                // row 0 is first visible and ReadOver is 0. Each stop at the top asks again until
                // msgListInfo changes ReadOver.
                if (scrollState == SCROLL_STATE_IDLE && firstItem == 0 && ReadOver == 0) {
                    chatHelper.getMessage(0, DataPoint, "", true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstItem = firstVisibleItem;
            }
        });
    }

    protected void setChatInputType() {
        // Protected so a subclass can choose a different input type.
        chatInput.setChatInputType(2);
    }

    class onMessageListeners implements WorkChatAdapter.onMessageListener {

        @Override
        public void OnLongClick(WorkMessage message, int position) {

        }

        @Override
        public void OnClick(WorkMessage message, int position) {

        }

        @Override
        public void OnLeftLongClick(WorkMessage message, int position) {

        }
    }


    /**
     * Reads the same keys that groupDetail and search pass on. The helper is created and started
     * only when a bundle exists.
     */
    protected void initView() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            companyId = bundle.getInt("bundle_company_id");
            docEntry = bundle.getLong("key_docentry");
            chatTitle = bundle.getString("title");
            title.setText(chatTitle);
            chatInput.getChatInputSimple().setCompanyId(companyId);
            chatHelper = new WorkChatHelper(this, companyId, docEntry);
            chatHelper.start();
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        try {
            if (observable instanceof MessageEvent) {
                if (o instanceof TIMMessage) {
                    TIMMessage message = (TIMMessage) o;
                    TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
                    String str = new String(elem.getData(), "UTF-8");
                    PushMessage pushMessage = GsonUtils.getInstance().fromJson(str, PushMessage.class);
                    if (pushMessage.G == 12 && pushMessage.C == companyId && pushMessage.S == docEntry) {
                        chatHelper.getMessage(1, 0, "", false);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLocation(LocationInfo locationInfo) {
        // Accepted only when the tag matches the last sendLocation request, isSuccess is 0 and an
        // address is present. The message is sent directly, without a local bubble first.
        if (locationInfo == null) return;
        if (locationInfo.eventTag == eventTagChooseLocation && locationInfo.isSuccess == 0 && !TextUtils.isEmpty(locationInfo.address)) {
            chatHelper.sendMessage(new WorkLocationMessage(locationInfo.aoiName, locationInfo.address, locationInfo.lng, locationInfo.lat));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectFile(SapMessageSelectFileEvent selectFileEvent) {
        // Each selected file is sent as its own message. If building or sending one throws, the
        // exception is printed and the remaining files are still sent.
        if (selectFileEvent != null) {
            List<MessageFileSelectBean> beanList = selectFileEvent.beanList;
            if (beanList != null && !beanList.isEmpty()) {
                for (MessageFileSelectBean bean : beanList) {
                    try {
                        chatHelper.sendMessage(new WorkFileMessage(bean.FileName, bean.Path, bean.FileSize, companyId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Upload queue of original image paths. The head is the image in flight, and upload results
     * look up their bubble by that original path.
     */
    private List<String> picLocalPathList;

    /**
     * All chosen images are shown as bubbles first, in selection order; then the queue is started
     * once, and uploads run one at a time.
     */
    private void sendChooseImg(Intent data) {
        if (data != null) {
            // key_extra_result carries the selector's ArrayList of ImageBean; the unchecked cast
            // assumes that type.
            ArrayList<ImageBean> imgList = (ArrayList<ImageBean>) data.getSerializableExtra("key_extra_result");
            if (imgList != null && !imgList.isEmpty()) {
                picLocalPathList = new ArrayList<>();
                for (int i = 0; i < imgList.size(); i++) {
                    picLocalPathList.add(imgList.get(i).path);
                    WorkImageMessage imageMessage = new WorkImageMessage(imgList.get(i).path, companyId);
                    showWorkMessage(imageMessage.getMessage());
                }
                sendWorkImageMessage();
            }
        }
    }

    /**
     * Handles only the head of the queue. The next image starts from upLoadSuccess or upLoadFail
     * through upLoadNext, so images upload one after another. When the queue is empty the task
     * returns and the chain ends.
     */
    private void sendWorkImageMessage() {
        ThreadPoolUtils.getSingleton().getSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (picLocalPathList != null && picLocalPathList.size() > 0) {
                    final String pathOriginal = picLocalPathList.get(0);
                    if (!TextUtils.isEmpty(pathOriginal)) {
                        // If compression returns empty, nothing is uploaded; the image is marked
                        // failed and the queue moves on to the next one.
                        String path = NativeUtil.compressSync(pathOriginal);
                        if (!TextUtils.isEmpty(path)) {
                            // The compressed copy is uploaded, but pathOriginal is what the
                            // callbacks pass on, because the bubble was created with it.
                            NetUpDownLoadControl.UPLOAD_OKHTTP("api/file/post/{sessionKey}/{timeStamp}/{token}", path, companyId, 1, null, new Callback() {
                                @Override
                                public void onFailure(Request request, IOException e) {
                                    upLoadFail(pathOriginal);
                                }

                                @Override
                                public void onResponse(Response response) throws IOException {
                                    if (response != null && response.isSuccessful()) {
                                        String str = response.body().string();
                                        UpLoadBean.Response upLoadResult = GsonUtils.getInstance().fromJson(str, UpLoadBean.Response.class);
                                        // Success needs both an HTTP success status and Code 0 in
                                        // the JSON body; anything else is treated as a failure.
                                        if (upLoadResult != null && upLoadResult.Code == 0) {
                                            upLoadSuccess(pathOriginal, path, upLoadResult.Result.RemoteFileName);
                                        } else {
                                            upLoadFail(pathOriginal);
                                        }
                                    } else {
                                        upLoadFail(pathOriginal);
                                    }
                                }
                            });
                        } else {
                            upLoadFail(pathOriginal);
                        }
                    }
                }
            }
        });

    }

    /**
     * Updates the bubble's attachment JSON with the compressed file's byte size and pixel size,
     * the remote name, and a link made from the download server plus the separator plus the name.
     * For example, a server base S and remote name abc.jpg give S/abc.jpg. The compressed copy is
     * deleted once it has been measured, and the updated bean goes to chatHelper. upLoadNext runs
     * even if the bubble is not found.
     */
    private void upLoadSuccess(final String pathOriginal, final String path, final String remoteFileName) {
        // Upload callbacks come on a network thread; messageList is read and changed on the UI
        // thread only.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MsgBean msgBean = getMessageByPath(pathOriginal, 1);
                if (msgBean != null) {
                    String fullText = msgBean.FullText;
                    MsgAttachmentBean attachmentBean = GsonUtils.getInstance().fromJson(fullText, MsgAttachmentBean.class);
                    attachmentBean.FileSize = FileUtils.getFileSize(path);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inJustDecodeBounds fills in only outWidth and outHeight, without loading the
                    // pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    attachmentBean.Height = options.outHeight;
                    attachmentBean.Width = options.outWidth;
                    attachmentBean.Content = remoteFileName;
                    attachmentBean.DownLoadLink = getDownLoadServer() + File.separator + remoteFileName;
                    msgBean.FullText = GsonUtils.toJson(attachmentBean);
                    FileUtils.deleteFile(new File(path));
                    chatHelper.sendMessage(WorkMessageFactory.getMessage(msgBean));
                }
                upLoadNext();
            }
        });
    }

    /**
     * Cached for the fragment's lifetime after the first non-empty read from the company table.
     */
    private String downLoadServer;
    /**
     * Bound to the main looper, so the upload callbacks post their list work onto the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The database is queried only while the cached value is empty. If no company row is found,
     * the value stays unset and the query runs again on the next call.
     */
    private String getDownLoadServer() {
        if (TextUtils.isEmpty(downLoadServer)) {
            CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyId);
            if (companyT != null) {
                downLoadServer = companyT.getFileDownLoadServer();
            }
        }
        return downLoadServer;
    }

    private void upLoadFail(final String pathOriginal) {
        // When the bubble is not found, upLoadNext is not called here, so the rest of the queue
        // stays unsent. Like upLoadSuccess, it runs on the UI thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MsgBean msgBean = getMessageByPath(pathOriginal, 1);
                if (msgBean != null) {
                    msgBean.MsgSendStatus = 2;
                    onSendWorkMessageFail(msgBean);
                    upLoadNext();
                }
            }
        });
    }

    /**
     * Removes the finished head and schedules the next run. It must be called once per finished
     * image; an extra call would drop an unsent path.
     */
    private void upLoadNext() {
        if (picLocalPathList != null && picLocalPathList.size() > 0) {
            picLocalPathList.remove(0);
        }
        sendWorkImageMessage();
    }

    /**
     * Finds the first message from the top that the current user sent with TextType 1 and whose
     * attachment JSON has this FilePath and MediaType. Every candidate's FullText is parsed on
     * each call. Callers here pass media type 1 for images, 2 for voice and 3 for video.
     */
    private MsgBean getMessageByPath(String path, int mediaType) {
        if (messageList == null || messageList.isEmpty() || TextUtils.isEmpty(path)) return null;
        for (WorkMessage message : messageList) {
            MsgBean message1 = message.getMessage();
            if (message1.TextType == 1 && message1.UserSign == UserConfig.getInstance().getUserSign()) {
                String fullText = message1.FullText;
                if (!TextUtils.isEmpty(fullText)) {
                    MsgAttachmentBean attachmentBean = GsonUtils.getInstance().fromJson(fullText, MsgAttachmentBean.class);
                    if (attachmentBean != null && attachmentBean.MediaType == mediaType && !TextUtils.isEmpty(attachmentBean.FilePath) &&
                            path.equals(attachmentBean.FilePath)) {
                        return message1;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Used for voice and video. The original file is uploaded with no compression and no queue,
     * and each result is matched to its bubble by path and media type.
     */
    private void upLoadMessageFile(String path, final int mediaType) {
        ThreadPoolUtils.getSingleton().getSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(path)) {
                    NetUpDownLoadControl.UPLOAD_OKHTTP("api/file/post/{sessionKey}/{timeStamp}/{token}", path, companyId,
                            1, null, new Callback() {
                                @Override
                                public void onFailure(Request request, IOException e) {
                                    upLoadMessageFileFail(path, mediaType);
                                }

                                @Override
                                public void onResponse(Response response) throws IOException {
                                    if (response != null && response.isSuccessful()) {
                                        String str = response.body().string();
                                        UpLoadBean.Response upLoadResult = GsonUtils.getInstance()
                                                .fromJson(str, UpLoadBean.Response.class);
                                        if (upLoadResult != null && upLoadResult.Code == 0) {
                                            upLoadMessageFileSuccess(path, upLoadResult.Result.RemoteFileName, mediaType);
                                        } else {
                                            upLoadMessageFileFail(path, mediaType);
                                        }
                                    } else {
                                        upLoadMessageFileFail(path, mediaType);
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Unlike images, size and dimensions are not changed; only the remote name and download link
     * are set before sending.
     */
    private void upLoadMessageFileSuccess(final String path, final String remoteFileName, final int mediaType) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MsgBean msgBean = getMessageByPath(path, mediaType);
                if (msgBean != null) {
                    String fullText = msgBean.FullText;
                    MsgAttachmentBean attachmentBean = GsonUtils.getInstance().fromJson(fullText, MsgAttachmentBean.class);
                    attachmentBean.Content = remoteFileName;
                    attachmentBean.DownLoadLink = getDownLoadServer() + File.separator + remoteFileName;
                    msgBean.FullText = GsonUtils.toJson(attachmentBean);
                    chatHelper.sendMessage(WorkMessageFactory.getMessage(msgBean));
                }
            }
        });
    }

    /**
     * Sets MsgSendStatus to 2, the same value used for failed images, and redraws the row through
     * onSendWorkMessageFail. No queue is advanced here.
     */
    private void upLoadMessageFileFail(final String path, final int mediaType) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MsgBean msgBean = getMessageByPath(path, mediaType);
                if (msgBean != null) {
                    msgBean.MsgSendStatus = 2;
                    onSendWorkMessageFail(msgBean);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveGroupInfo(GroupInfoEvent event) {
        if (event != null) {
            if (event.isQuit) {
                getActivity().finish();
            } else {
                if (!TextUtils.isEmpty(event.chatTitle)) {
                    chatTitle = event.chatTitle;
                    title.setText(chatTitle);
                }
            }
        }
    }

}
