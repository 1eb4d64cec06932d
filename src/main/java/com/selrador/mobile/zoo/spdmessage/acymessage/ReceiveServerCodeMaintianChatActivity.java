/*
 * Shows the comment thread of one document, chosen by a docEntry and form ID for a company, with a
 * web page header above the list and a chat input panel below it. initUI reads the intent extras
 * and then asks for the existing comments; the answer comes back as an EventBus event. An update
 * event asks for newer comments only. Text, picked files and locations go out as single comments,
 * whose results also arrive as events. Images, photos, voice clips and picker files are uploaded
 * first, and the matching upload event then posts one comment per file in sequence through
 * Retrofit. The shared timeStamp field ties each request to its event, and allData is the list the
 * adapter shows.
 */
package com.selrador.mobile.zoo.spdmessage.acymessage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetMessageControl;
import com.selrador.mobile.admin.control.OrderTrackControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.work.oacrm.CrmCustomHelp;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CrmUpFileEvent;
import com.selrador.mobile.module.internet.im.IMTribeFile;
import com.selrador.mobile.module.internet.ordertrack.DocCommentCreate;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.checkutils.Base64Utils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImageSelectorConfig;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;
import com.selrador.mobile.zoo.im.sapmodel.message.LocMessage;
import com.selrador.mobile.zoo.im.ui.Images.SapImagePreviewActivity;
import com.selrador.mobile.zoo.im.ui.widget.VoiceSendingView;
import com.selrador.mobile.zoo.im.ui.widget.input.ChatInputSimple;
import com.selrador.mobile.zoo.im.utils.SapChattingPrestener;
import com.selrador.mobile.zoo.im.utils.SapChattingUITool;
import com.selrador.mobile.zoo.im.utils.SapFileUtil;
import com.selrador.mobile.zoo.im.utils.SapMediaUtil;
import com.selrador.mobile.zoo.im.utils.SapRecorderUtil;
import com.selrador.mobile.zoo.spdmessage.activity.MesageSelectFileActivity;
import com.selrador.mobile.zoo.spdmessage.adapter.MessageServceCodeMiantainAdapter;
import com.selrador.mobile.zoo.spdmessage.bean.MessageFileSelectBean;
import com.selrador.mobile.zoo.spdmessage.bean.MessageLocationInfo;
import com.selrador.mobile.zoo.spdmessage.bean.MessageMainTainUpdaeEvent;
import com.selrador.mobile.zoo.spdmessage.config.MessageConstantConfig;
import com.selrador.mobile.zoo.spdmessage.listener.MessageFileGeoSelectListener;
import com.selrador.mobile.zoo.spdmessage.utils.MessageSkipPageUtils;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ChatView so that the input panel's send and voice callbacks land here. The
 * message-display callbacks of that interface have empty bodies, because the thread is drawn from
 * allData through the adapter.
 */
public class ReceiveServerCodeMaintianChatActivity extends BaseActivity implements ChatView {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. The file picker uses
     * the literal 2002 instead of one of these constants.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int RESULT_ADD_PICS = 103;
    private static final int IMAGE_STORE = 200;
    private static final int FILE_CODE = 300;
    private static final int IMAGE_PREVIEW = 400;
    private static final int At_CODE = 500;
    /**
     * Intent extra keys that callers must fill. initIntentData reads the company ID as an int with
     * a default of -1 and every other key as a string.
     */
    public static final String MESSAGE_COMMANY_ID = "MessageComanyId";
    public static final String MESSAGE_COMMANY_ID_SERVER_NAME = "MessageComanyIdName";

    public static final String MESSAGE_FORM_ID = "message_form_id";
    public static final String MESSAGE_COMMANY_NAME = "MessageComanyName";

    /**
     * Despite its key text, the value stored under this key is read into docEntry.
     */
    public static final String MESSAGE_DOCENTRY_ID = "message_template_id";

    /**
     * Tag that links async work to its result event. It is set to 0 for the first full load, and
     * to a fresh time stamp before each upload or incremental fetch. Incoming events whose
     * timestamp or eventTag differ from it are not treated as results of the current call. Uploads
     * and incremental fetches share this field, so starting one replaces the tag the other is
     * waiting for.
     */
    long timeStamp;

    CommonTitleView server_maintain_title;
    LinearLayout server_maintain_title_im_no_data;
    PullToRefreshLayout refresh_listview_layout;

    PullableListView refresh_listview;

    MessageServceCodeMiantainAdapter messageServceCodeAdapter;
    private VoiceSendingView voiceSendingView;
    private ChatInputSimple input;
    /**
     * Records a voice clip between startSendVoice and endSendVoice. Its file path and
     * getTimeInterval value become the uploaded bean's path and size.
     */
    private SapRecorderUtil recorder = new SapRecorderUtil(true);

    /**
     * Backing list of the adapter. It is replaced by the first load, extended by incremental loads
     * and by each successful send, and handed to setData again after every change.
     */
    List<OACommentBean> allData = new ArrayList<OACommentBean>();

    /**
     * docEntry and FormID must end up as numeric strings, because sendText, the file listener and
     * the commit paths parse them with Long.valueOf. That call throws NumberFormatException on
     * null or non-numeric text.
     */
    private int CompanyId = -1;
    private String CompanyIdServerName = "";
    private String docEntry = "";
    private String FormID = "-1";
    String title = "";
    /**
     * Header web view for the document page built by getCompay. onPageFinished makes it visible.
     */
    WebView mIdWebview;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.tim_activity_chat_server_code;
    }

    /**
     * Views must be found before initIntentData sets the title. initIntentData must run before
     * initListView, because getCompay there reads CompanyId, FormID, docEntry, title and
     * CompanyIdServerName.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {


        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Registered before the first request so the main-thread response events reach this
        // activity. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        server_maintain_title = (CommonTitleView) findViewById(R.id.server_maintain_title);
        server_maintain_title_im_no_data = (LinearLayout) findViewById(R.id.server_maintain_title_im_no_data);
        refresh_listview_layout = (PullToRefreshLayout) findViewById(R.id.refresh_listview_layout);
        refresh_listview = (PullableListView) findViewById(R.id.refresh_listview);
        voiceSendingView = (VoiceSendingView) findViewById(R.id.voice_sending);
        input = (ChatInputSimple) findViewById(R.id.input_panel);

        input.setChatView(this);
        input.setIsServerMain(true);

        initIntentData();
        initListView();
        setISelectListener();

        // First full load. onEventMainThread(OACommentBeanResponse) handles the answer as the case
        // with eventTag 0.
        getDataFormServer(docEntry, "" + FormID);

    }

    /**
     * Fills the request fields from the intent. The displayed title is shortened by
     * cutOutTitleString, while the raw title is kept for FormName and for the web URL's d
     * parameter.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        CompanyId = intent.getIntExtra(MESSAGE_COMMANY_ID, -1);
        FormID = intent.getStringExtra(MESSAGE_FORM_ID);
        docEntry = intent.getStringExtra(MESSAGE_DOCENTRY_ID);
        CompanyIdServerName = intent.getStringExtra(MESSAGE_COMMANY_ID_SERVER_NAME);
        title = intent.getStringExtra(MESSAGE_COMMANY_NAME);

        if (!TextUtils.isEmpty(title)) {
            server_maintain_title.setTitleStr(SapChattingUITool.cutOutTitleString(title));
        } else {
            server_maintain_title.setTitleStr("");
        }
        // Leaves the right side of the title bar empty.
        server_maintain_title.setRightTextStr("");

    }

    /**
     * Pull-to-refresh is turned off in both directions, so the list changes only through the event
     * handlers. The list and the empty view each get a touch listener that collapses the input
     * panel.
     */
    private void initListView() {

        messageServceCodeAdapter = new MessageServceCodeMiantainAdapter(context);
        refresh_listview.setAdapter(messageServceCodeAdapter);
        refresh_listview.setIsCanLoad(false);
        refresh_listview.setIsCanRefresh(false);
        // On ACTION_DOWN the input panel collapses. Returning false leaves the event unconsumed,
        // so list scrolling and clicks still work.
        refresh_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //关闭键盘
                        input.setInputMode(ChatInputSimple.InputMode.NONE);
                        break;
                }
                return false;
            }
        });
        server_maintain_title_im_no_data.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //关闭键盘
                        input.setInputMode(ChatInputSimple.InputMode.NONE);
                        break;
                }
                return false;
            }
        });
        // Only the left title button acts: it finishes the activity.
        server_maintain_title.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean flag) {
                finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }

            @Override
            public void clickRight(boolean isNoDouble) {
            }
        });


        // The web page is inflated on its own and added as a list header, so it scrolls together
        // with the comments.
        View convertView = View.inflate(context, R.layout.activity_im_message_servercode_top, null);
        mIdWebview = (WebView) convertView.findViewById(R.id.servercode_top_webview);
        WebSettings settings = mIdWebview.getSettings();
        // JavaScript must be on for the page to call WebInterface. DOM storage and an app cache of
        // 8 * 1024 * 1024 = 8,388,608 bytes under the app's cache directory are also enabled.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath("/data/data/" + getPackageName() + "/cache");
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mIdWebview.setWebViewClient(new SapWebViewClient());
        mIdWebview.setWebChromeClient(new SapWebChromeClient());
        // Exposes WebInterface to page script under the name "android". Calls from the page arrive
        // on a background thread, not the UI thread.
        mIdWebview.addJavascriptInterface(new WebInterface(), "android");
        // Loads the signed document URL built from the company, form, document and title read in
        // initIntentData.
        mIdWebview.loadUrl(getCompay(CompanyId));
        refresh_listview.addHeaderView(convertView);
    }







    /**
     * Thin accessors over the input panel. getText supplies the Content of every outgoing comment.
     */
    protected String getText() {
        return input.getText();
    }

    protected EditText getEditText() {
        return input.getEditText();
    }

    protected void setText(String str) {
        input.setText(str);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any clip SapMediaUtil is playing when the screen leaves the foreground.
        SapMediaUtil.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initUI, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Routes picker results by request code. A camera result goes to preview using fileUri. A
     * gallery result resolves its content URI to a path, then goes to preview. The preview result
     * is size-checked and uploaded as kind 1. A multi-pick result goes to refreshPicGridview. A
     * file-picker result is uploaded as kind 4.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The camera writes to the file chosen in sendPhoto, so its path is taken from fileUri
            // and not from the returned intent.
            if (RESULT_OK == resultCode && fileUri != null) {
                showImagePreview(fileUri.getPath());
            }
        } else if (requestCode == IMAGE_STORE) {
            if (RESULT_OK == resultCode && intent != null) {
                showImagePreview(SapFileUtil.getFilePath(this, intent.getData()));
            }
        } else if (requestCode == FILE_CODE) {

            if (RESULT_OK == resultCode) {
                sendFile(SapFileUtil.getFilePath(this, intent.getData()));
            }

        } else if (requestCode == IMAGE_PREVIEW) {
            if (RESULT_OK == resultCode) {
                boolean isOri = intent.getBooleanExtra("isOri", false);
                String path = intent.getStringExtra("path");
                //发送图片
                File imgFile = new File(path);
                // Rejects a missing, empty or oversized image. The limit is 10 * 1024 * 1024 =
                // 10,485,760 bytes, so a 12 MB image (12,582,912 bytes) only shows the too-large
                // toast.
                if (!imgFile.exists() || imgFile.length() <= 0) {
                    Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                    return;
                } else if (imgFile.length() > 10 * 1024 * 1024) {
                    Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                    return;
                }
                LogUtils.I("devlog", "path" + path);
                ArrayList<ImageBean> imgsDataUps = new ArrayList<>();
                ImageBean imageBean = new ImageBean(path);
                imageBean.type = 4;
                imgsDataUps.add(imageBean);

                // The second argument of upData is the upload kind passed to
                // CrmCustomHelp.upLoadFilePlat. Still images use 1 here and in refreshPicGridview.
                upData(imgsDataUps, 1);

            }

        } else if (requestCode == RESULT_ADD_PICS) {
            if (RESULT_OK == resultCode) {
                //返回多张照片的路径
                refreshPicGridview(intent);
            }
        }else if(requestCode==2002){

            if (intent != null) {
                // The picker must return a list under FOR_RESULT_STRING, because its size is read
                // without a null check.
                List<IMTribeFile.FileResultBean> selects = (List<IMTribeFile.FileResultBean>) intent.getSerializableExtra("FOR_RESULT_STRING");

                ArrayList<ImageBean> imgsDataUps = new ArrayList<>();
                ImageBean imageBean;
                for (int i = 0; i < selects.size(); i++) {
                    IMTribeFile.FileResultBean fileResultBean = selects.get(i);
                    imageBean = new ImageBean(fileResultBean.FilePath);
                    imageBean.size = fileResultBean.FileSize;
                    imageBean.name = fileResultBean.FileName;
                    // A download link that begins with http marks the file as coming from the
                    // network (https links match as well). A missing link, or any other link,
                    // marks it as local.
                    if (fileResultBean.DownLoadLink != null && fileResultBean.DownLoadLink.startsWith("http")) {
                        imageBean.isFromNet = true;
                    } else {
                        imageBean.isFromNet = false;
                    }
                    imageBean.type = 4;
                    imgsDataUps.add(imageBean);
                }
                // Every picked file is uploaded in one batch with kind 4.
                upData(imgsDataUps, 4);

                if (mISelectListener != null) {
                }
            }

        }
    }


    @Override
    public void showDraft(TIMMessageDraft draft) {

    }

    @Override
    public void showMessage(TIMMessage message) {

    }

    @Override
    public void showMessage(List<TIMMessage> messages) {


    }

    @Override
    public void showMessageForward(List<TIMMessage> messages) {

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

    @Override
    public void groupDismiss(String groupId) {
    }

    @Override
    public void groupRefresh() {

    }

    @Override
    public void groupQuit(List<String> quitlist) {

    }

    @Override
    public void inputAt() {

    }

    /**
     * Sends the typed text as one comment with the current user's company ID. The base code here
     * is the sum of the two parsed IDs; for example, docEntry "120" and FormID "7" give 127. The
     * single-comment commitData shows the sending dialog because the last argument is true. The
     * result arrives as a DocCommentCreate.Response event.
     */
    @Override
    public void sendText() {


        OACommentBean request = new OACommentBean();
        String content = getText();
        request.Content = content;
        request.CompanyID = UserConfig.getInstance().getCompanyConfig().getCompanyID();
        long basecode = Long.valueOf(docEntry) + Long.valueOf(FormID);
        commitData(Long.valueOf(docEntry), FormID, basecode, request, true);


    }

    @Override
    public void sendImage() {
        getSelectPics();
    }

    /**
     * Starts the camera only if an app can handle the capture intent. The output file is named by
     * the current millisecond under the user's image folder, and it is passed as EXTRA_OUTPUT so
     * the full image is written there.
     */
    @Override
    public void sendPhoto() {
        Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent_photo.resolveActivity(getPackageManager()) != null) {
            File tempFile = new File(UserConfig.getInstance().getUserPath().getUserImgPath() + System
                    .currentTimeMillis() +
                    ".jpg");
            if (tempFile != null) {
                fileUri = Uri.fromFile(tempFile);
            }
            intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent_photo, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * Opens the app's file picker with entrySecletType 2001. onActivityResult handles its answer
     * under request code 2002.
     */
    @Override
    public void sendFile() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MesageSelectFileActivity.class);
        intent.putExtra("entrySecletType", 2001);
        getActivity().startActivityForResult(intent, 2002);
    }

    /**
     * Checks that a non-null path exists and is not larger than 10,485,760 bytes. It shows the
     * matching toast and returns when either check fails.
     */
    private void sendFile(String filePath) {
        if (null != filePath) {
            File file = new File(filePath);
            if (!file.exists()) {
                Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                return;
            } else if (file.length() > 10 * 1024 * 1024) {
                Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                return;
            }
        }

    }

    @Override
    public void sendLocation() {
        MessageSkipPageUtils.timGoLocationActivity(this);
    }

    @Override
    public void sendVideo(String filePath) {
    }

    @Override
    public void sendVoiceTo() {
        SapChattingPrestener.setVoiceListenerNoUi(this, getEditText());
    }

    /**
     * Shows the recording overlay and starts the recorder. Tapping the overlay releases and hides
     * it.
     */
    @Override
    public void startSendVoice() {

        //显示提示文字
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.showRecording();
        //开始录音
        recorder.startRecording();
        voiceSendingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    voiceSendingView.release();
                    voiceSendingView.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Stops the recorder. A clip whose getTimeInterval is below 1 is rejected with a toast.
     * Otherwise it is uploaded as kind 2, with size set to that interval. getUpFileDataUpdate
     * later copies the size into PlayTime, so an interval of 5 becomes PlayTime 5.
     */
    @Override
    public void endSendVoice() {
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        recorder.stopRecording();
        if (recorder.getTimeInterval() < 1) {
            Toast.makeText(this, getResources().getString(R.string.chat_audio_too_short), Toast.LENGTH_SHORT).show();
        } else {
            ArrayList<ImageBean> imgsDataUps = new ArrayList<>();
            ImageBean imageBean = new ImageBean(recorder.getFilePath());
            imageBean.size = recorder.getTimeInterval();
            imageBean.type = 4;
            imgsDataUps.add(imageBean);

            upData(imgsDataUps, 2);
        }
    }

    /**
     * Stops recording and hides the overlay without uploading anything.
     */
    @Override
    public void cancelSendVoice() {
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        recorder.stopRecording();
    }

    /**
     * While the finger is held, switches the overlay between the cancel hint (isStop true) and the
     * recording view.
     */
    @Override
    public void cancelSendVoice2(boolean isStop) {
        if (isStop) {
            voiceSendingView.showCancel();
        } else {
            voiceSendingView.showRecording();
        }
    }

    @Override
    public void sending() {

    }

    /**
     * Set by sendPhoto and read when the camera result returns. It is null until the first capture
     * is started.
     */
    private Uri fileUri;
    /**
     * Other screens reach the selection callback through this static field. Each time initUI runs,
     * a new listener replaces the previous one, and it works on the fields of the instance that
     * created it.
     */
    public static MessageFileGeoSelectListener mISelectListener = null;

    /**
     * Each MessageFileSelectBean becomes a comment with one MediaType 4 attachment whose link is
     * the selected Path, so no upload happens first. Each MessageLocationInfo becomes a MediaType
     * 5 attachment carrying the place name, address and parsed coordinates. Other element types
     * are skipped. Every element calls commitData on its own, and each call shows a new sending
     * dialog.
     */
    private void setISelectListener() {
        mISelectListener = new MessageFileGeoSelectListener() {
            @Override
            public void onSelectCompleted(List list) {
                if (list != null && list.size() >= 0) {
                    String content;

                    for (Object file : list) {
                        if (file instanceof MessageFileSelectBean) {

                            // A failure on a file entry, such as non-numeric docEntry or FormID,
                            // is printed, and the loop moves on to the next element.
                            try {
                                OACommentBean request = new OACommentBean();
                                content = getText();
                                request.Content = content;
                                request.CompanyID = UserConfig.getInstance().getCompanyConfig().getCompanyID();
                                request.Files = new ArrayList<>();
                                OAAttachmentBean filesBean = new OAAttachmentBean();
                                filesBean.MediaType = 4;
                                filesBean.DownLoadLink = ((MessageFileSelectBean) file).Path;
                                filesBean.FileName = ((MessageFileSelectBean) file).FileName;
                                filesBean.FileSize = ((MessageFileSelectBean) file).FileSize;
                                request.Files.add(filesBean);
                                long basecode = Long.valueOf(docEntry) + Long.valueOf(FormID);
                                commitData(Long.valueOf(docEntry), FormID, basecode, request, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (file instanceof MessageLocationInfo) {
                            // Coordinates arrive as strings; for example, "31.23" parses to 31.23.
                            // Non-numeric text throws NumberFormatException, and the location
                            // branch has no catch around it.
                            double lat = Double.valueOf(((MessageLocationInfo) file).Latitude);
                            double lng = Double.valueOf(((MessageLocationInfo) file).Longitude);
                            LocMessage locationInfo = new LocMessage();
                            locationInfo.setAoiName(((MessageLocationInfo) file).aoiName);
                            locationInfo.setDesAddress(((MessageLocationInfo) file).Address);

                            OACommentBean request = new OACommentBean();
                            content = getText();
                            request.Content = content;
                            request.CompanyID = UserConfig.getInstance().getCompanyConfig().getCompanyID();
                            request.Files = new ArrayList<>();
                            OAAttachmentBean filesBean = new OAAttachmentBean();
                            filesBean.MediaType = 5;
                            filesBean.FileName = ((MessageLocationInfo) file).aoiName;
                            filesBean.Content = ((MessageLocationInfo) file).Address;
                            filesBean.Lat = lat;
                            filesBean.Lng = lng;
                            request.Files.add(filesBean);
                            long basecode = 0;
                            commitData(Long.valueOf(docEntry), FormID, basecode, request, true);
                        }

                    }
                }
            }
        };
    }


    /**
     * A null path, for example one from a URI that could not be resolved, is ignored. The preview
     * screen returns "path" and "isOri" under IMAGE_PREVIEW.
     */
    private void showImagePreview(String path) {
        if (path == null) {
            return;
        }
        Intent intent = new Intent(this, SapImagePreviewActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, IMAGE_PREVIEW);
    }


    /**
     * getSelectPics clears this list and passes it to the picker as the origin selection.
     * refreshPicGridview refills it with the picker's result.
     */
    private ArrayList<ImageBean> imgsData = new ArrayList<>();

    /**
     * Registers the permission callbacks first, then calls checkPermission. Only when permission
     * is granted does the multi-picker open, with up to 9 images and the camera tile shown.
     */
    private void getSelectPics() {
        //检查权限
        setOnPermissionListener(new OnPermissionListener() {
            @Override
            public void onHavePermission() {
                imgsData.clear();
                ImageSelectorConfig.create().multi()
                        .count(9)
                        .origin(imgsData)
                        .showCamera(true)
                        .start(ReceiveServerCodeMaintianChatActivity.this, RESULT_ADD_PICS);
            }

            @Override
            public void onRefusePermission() {
                ToastUtils.showToast(getActivity(), getString(R.string.crm_program_no_permisss_open_phone));
            }

            @Override
            public void onShowPermissionRationale() {

            }
        });
        checkPermission(false, 4);

    }

    /**
     * The images from the last pick that passed the file checks; this is the list handed to
     * upData.
     */
    private ArrayList<ImageBean> imgsDataUp = new ArrayList<>();

    /**
     * Copies the picker result and then filters it. Missing, empty or oversized files are skipped
     * with a toast, and the rest are uploaded as kind 1. For example, three picks with one 11 MB
     * file give an upload of two. upData is still called when every image was filtered out.
     */
    private void refreshPicGridview(Intent data) {
        if (data != null) {
            ArrayList<ImageBean> imgs = (ArrayList<ImageBean>) data.getSerializableExtra("key_extra_result");


            if (imgsData.size() > 0) {
                imgsData.clear();
            }
            if (imgs != null && imgs.size() > 0) {
                imgsData.addAll(imgs);
            }

            imgsDataUp.clear();

            boolean isOri = false;
            isOri = data.getBooleanExtra("checkBox", false);
            for (int i = 0; i < imgsData.size(); i++) {

                String path = imgsData.get(i).path;
                File imgFile = new File(path);
                if (!imgFile.exists() || imgFile.length() <= 0) {
                    Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                    continue;
                } else if (imgFile.length() > 10 * 1024 * 1024) {
                    Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                    continue;
                }
                imgsDataUp.add(imgsData.get(i));
            }
            upData(imgsDataUp, 1);
        }
    }

    /**
     * Holds only the most recent progress dialog. Each new dialog replaces the reference, and
     * closeLoadDialog dismisses whatever it points to.
     */
    MaterialDialog loadDialog;

    public void closeLoadDialog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    /**
     * Copies the list and starts the upload at index 0 under a fresh timeStamp. A cancelable
     * progress dialog stays up until the chain ends. The upload reports back with a
     * CrmUpFileEvent.
     */
    public void upData(List<ImageBean> up, int tpye) {
        timeStamp = DateFormatUtils.getTimeStamp();
        List<ImageBean> allUp = new ArrayList<>();
        allUp.clear();
        allUp.addAll(up);
        CrmCustomHelp.upLoadFilePlat(getActivity(), allUp, 0, timeStamp, tpye, 0);

        loadDialog = new MaterialDialog.Builder(context).content(getString(R.string.im_message_up_ing)).progress(true, 0).cancelable(true).show();

    }


    /**
     * Acts only when the upload succeeded and its timestamp equals the current tag. It then builds
     * one comment per uploaded file, each with the current input text and a link of download
     * server plus returned path, and posts them in order from index 0. Any other event closes the
     * dialog and shows the upload-failure toast, including a successful event that carries an
     * older timestamp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpFileDataUpdate(CrmUpFileEvent result) {

        if (result.isFag() && timeStamp == result.getTimestamp()) {
            List<OACommentBean> requestslist = new ArrayList<>();
            for (int i = 0; i < result.getPath().size(); i++) {
                OACommentBean request = new OACommentBean();
                request.DocCompanyID = CompanyId;
                String content = getText();
                request.Content = content;
                request.CompanyID = UserConfig.getInstance().getCompanyConfig().getCompanyID();
                request.Files = new ArrayList<>();
                request.Files.clear();
                OAAttachmentBean filesBean = new OAAttachmentBean();
                filesBean.MediaType = result.getType();
                filesBean.FileName = result.getPath().get(i).name;
                filesBean.FileSize = result.getPath().get(i).size;
                String severDown = UserConfig.getInstance().getDownLoadServer();
                filesBean.DownLoadLink = severDown + result.getPath().get(i).path;

                try {
                    // size is copied into PlayTime as an int. For voice clips it is the recording
                    // interval; for other files it is the file size.
                    filesBean.PlayTime = (int) result.getPath().get(i).size;
                } catch (Exception e) {

                }

                request.Files.add(filesBean);
                requestslist.add(request);
            }
            long basecode = 0;
            commitData(Long.valueOf(docEntry), FormID, basecode, requestslist, 0);
        } else {
            closeLoadDialog();
            ToastUtils.showToast(getActivity(), getString(R.string.im_message_up_failure_try));

        }
    }

    /**
     * Posts mquest.get(start) to the comment-create endpoint, signed with the session key, time
     * stamp and token that NetParamUtils.getPram returns. mquest must not be empty. On success the
     * returned comment is appended and shown, then the call repeats with start + 1. For three
     * items, 0 leads to 1 and 1 to 2, and after item 2 the test 3 < 3 fails, so the dialog closes.
     * A failed item ends the chain, and the items after it are not posted.
     */
    public void commitData(final long docEntry, final String formId, final long baseCode, final List<OACommentBean>
            mquest, final int start) {

        NetParamUtils.Param param = NetParamUtils.getPram("api/DocComment/v1/Create/{sessionKey}/{docEntry}/{formId}/{baseCode}/{timeStamp}/{token}", new String[]{docEntry + "", formId +
                "", baseCode + ""}, mquest.get(start));
        Call<DocCommentCreate.Response> call = NetUtils.get(param.id)
                .POST_DOC_COMMENT_CREATE(param.sessionKey, docEntry, formId, baseCode, param.timeStamp, param.token,
                        NetParamUtils.createNotEncode(mquest.get(start)));
        call.enqueue(new Callback<DocCommentCreate.Response>() {
            @Override
            public void onResponse(
                    Call<DocCommentCreate.Response> call,
                    Response<DocCommentCreate.Response> response) {
                //请求成功
                if (response.isSuccess()) {

                    //请求成功
                    DocCommentCreate.Response result = response.body();
                    // Code 0 in the body marks success, and Result must then be present.
                    if (result.Code == 0) {
                        OACommentBean bean = new OACommentBean();
                        bean.Files = new ArrayList<OAAttachmentBean>();
                        // 1 is the value given to comments created from this screen; the server
                        // result supplies company, sender sign, content and files.
                        bean.IsRightDisplay = 1;
                        bean.CompanyID = result.Result.CompanyID;
                        bean.UserSign = result.Result.UserSign;
                        bean.Content = result.Result.Content;
                        bean.Files = result.Result.Files;
                        allData.add(bean);
                        messageServceCodeAdapter.setData(allData);
                        refresh_listview.setSelection(allData.size() - 1);
                        // Continue with the next comment only after the current one is confirmed,
                        // which keeps them in their original order.
                        if (start + 1 < mquest.size()) {
                            commitData(docEntry, formId, baseCode, mquest, start + 1);
                        } else {
                            closeLoadDialog();
                            ToastUtils.showToast(getActivity(), getString(R.string.im_message_comment_success));
                            input.setInputMode(ChatInputSimple.InputMode.NONE);
                        }

                    } else {

                        closeLoadDialog();
                        ToastUtils.showToast(getActivity(), getString(R.string.im_message_send_failuer));
                        input.setInputMode(ChatInputSimple.InputMode.NONE);

                    }
                } else {
                    closeLoadDialog();
                    ToastUtils.showToast(getActivity(), getString(R.string.im_message_send_failuer));

                    input.setInputMode(ChatInputSimple.InputMode.NONE);

                }
            }

            @Override
            public void onFailure(Call<DocCommentCreate.Response> call,
                                  Throwable t) {
                ToastUtils.showToast(getActivity(), getString(R.string.im_message_send_failuer));
                input.setInputMode(ChatInputSimple.InputMode.NONE);
                closeLoadDialog();
            }


        });
    }

    /**
     * Sets FormName to the raw title and DocCompanyID to the document's company, then hands the
     * request to OrderTrackControl. The answer arrives as a DocCommentCreate.Response event. When
     * is is true, a sending dialog opens after the request starts, and the event handler closes
     * it.
     */
    public void commitData(long docEntry, String formId, long baseCode, OACommentBean mquest, boolean is) {

        mquest.FormName = title;
        mquest.DocCompanyID= CompanyId;

        // the base code is always sent as 0
        long baseCodes = 0;
        OrderTrackControl.POST_DOC_COMMENT_CREATE(docEntry, formId, baseCodes, mquest);
        if (is) {
            loadDialog = new MaterialDialog.Builder(context).content(getString(R.string.im_message_send_ing)).progress(true, 0).cancelable(true).show();

        }
    }

    /**
     * Closes the current dialog, then on Code 0 clears the input and appends the created comment
     * as a right-side item. It checks no tag, so it handles every DocCommentCreate.Response posted
     * while this activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DocCommentCreate.Response result) {

        closeLoadDialog();
        if (result.Code == 0) {

            setText("");
            OACommentBean bean = new OACommentBean();
            bean.Files = new ArrayList<OAAttachmentBean>();
            bean.IsRightDisplay = 1;
            bean.CompanyID = result.Result.CompanyID;
            bean.UserSign = result.Result.UserSign;
            bean.Content = result.Result.Content;
            bean.Files = result.Result.Files;
            allData.add(bean);
            messageServceCodeAdapter.setData(allData);
            refresh_listview.setSelection(allData.size() - 1);

        } else {

            setText("");
            String text = getText();
            setText(text);
        }
    }


    /**
     * Shows a blocking wait dialog and sets the tag to 0, which marks this as the full load
     * handled by the eventTag 0 branch.
     */
    public void getDataFormServer(String docentry, String formID) {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.im_message_waittin));
        timeStamp = 0;
        NetMessageControl.GET_MESSAGE_SERVER_CODE_MAINTAIN(docentry, formID, timeStamp);
    }


    /**
     * Closes the wait dialog in every case. Code 0 with eventTag 0 replaces allData. Code 0 with
     * eventTag equal to the current timeStamp appends an incremental page. When timeStamp is 0
     * both tests match, and the replacing branch runs first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DocCommentCreate.OACommentBeanResponse result) {
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0 && result.eventTag == 0) {

            allData.clear();
            allData.addAll(result.Result);
            messageServceCodeAdapter.setData(allData);
            if (allData.size() == 0) {
                server_maintain_title_im_no_data.setVisibility(View.GONE);
            } else {
                server_maintain_title_im_no_data.setVisibility(View.GONE);
            }

            LogUtils.I("devlog", " (result.Code == 0) ");
        } else if (result.Code == 0 && result.eventTag == timeStamp) {
            allData.addAll(result.Result);
            messageServceCodeAdapter.setData(allData);

        }
    }


    /**
     * Asks only for comments newer than the last item's CreateDate. With an empty list,
     * allData.get(-1) throws, and the catch makes that a no-op.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MessageMainTainUpdaeEvent result) {

        try {
            getDataFormServer(docEntry, "" + FormID, allData.get(allData.size() - 1).CreateDate);
        } catch (Exception e) {
//服务码维护时数据为零，不请求没有数据的数据

        }

    }

    /**
     * Uses a fresh tag and shows no dialog. The response is appended only if its eventTag still
     * equals timeStamp when it arrives.
     */
    public void getDataFormServer(String docentry, String formID, String lastDataPoint) {

        timeStamp = DateFormatUtils.getTimeStamp();
        NetMessageControl.GET_MESSAGE_SERVER_CODE_MAINTAIN_UPDATA(docentry, formID, lastDataPoint, timeStamp);

    }

    /**
     * Builds the header page URL. The server name comes from the stored company row and is
     * replaced by the CompanyIdServerName extra when that is not empty. The signed path is
     * Base64-encoded as a, the company ID is b, the form ID is c and the Base64 of the raw title
     * is d. These go as a query onto ORDER_BASE_URL; company 12 and form "7" give b=12 and c=7.
     */
    public String getCompay(int MesageCompanyid) {
        String allurl = MessageConstantConfig.ORDER_BASE_URL;
        // The template is used only to get the session key, time stamp and token from getPram. The
        // real path is joined by hand below, in the same order of segments.
        String url = "/api/Document/v1/GetSNumOrderData/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}";
        String urlstring = "/api/Document/v1/GetSNumOrderData/";
        String companyTstr = "";
        CompanyT companyT = DbUtils.query_Company_By_CompanyID(MesageCompanyid);
        if (companyT != null) {
            companyTstr = companyT.ServerName;
        }
        if (CompanyIdServerName != null && !CompanyIdServerName.equals("")) {
            companyTstr = CompanyIdServerName;
        }
        NetParamUtils.Param param = NetParamUtils.getPram(url, new String[]{MesageCompanyid + "", FormID + "", docEntry +
                ""}, "");

        urlstring = companyTstr + urlstring + param.sessionKey + "/" + MesageCompanyid + "/" + FormID + "/" + docEntry
                + "/" + param.timeStamp + "/" + param.token;
        String paramA = "a=" + Base64Utils.base64String(urlstring);
        String paramB = "b=" + MesageCompanyid;
        String paramC = "c=" + FormID;
        String paramD = "d=" + Base64Utils.base64String(title);
        allurl = allurl + "?" + paramA + "&" + paramB + "&" + paramC + "&" + paramD;


        return allurl;
    }

    /**
     * Methods here are called from page script on a background thread. OnClickSkipWebPage passes
     * the URL to the web page screen on the UI thread.
     */
    private class WebInterface {

        @JavascriptInterface
        public void OnClickSkipWebPage(final String url) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageSkipPageUtils.geToWebViewActivity2(getActivity(), url);

                }
            });
        }
    }

    class SapWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    /**
     * onPageFinished shows the header only after a page has loaded. shouldOverrideUrlLoading keeps
     * the default WebViewClient behaviour, which returns false, so links open inside this web
     * view.
     */
    class SapWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mIdWebview != null) {
                mIdWebview.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


}
