/*
 * Edits a memo and saves it through a create or update request. The memo holds rich text,
 * pictures, file attachments, one voice note, a location and tags, and reminders can be added once
 * the memo exists. Pickers are started for a result, and onActivityResult routes each result by
 * request code to a handler. Each handler updates its own list and the shared mAttachmentBeans
 * list, which createNote sends. The location comes back as an EventBus event instead. isEditState
 * switches the right title button between saving and sharing, and any change turns saving back on.
 */
package com.selrador.mobile.frame.fragment.mine.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.gridview.MeasureGridView;
import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetPersonalOAControl;
import com.selrador.mobile.admin.control.NetPlatformControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.adatper.OACreateImgsAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.mine.note.richeditor.ClickPositionInfo;
import com.selrador.mobile.frame.fragment.mine.note.richeditor.RichEditor;
import com.selrador.mobile.frame.fragment.mine.note.richeditor.RichEditorHelper;
import com.selrador.mobile.frame.fragment.work.oareplyitem.ReplyFagFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.OATimeAlertDialog;
import com.selrador.mobile.frame.widget.TagsView;
import com.selrador.mobile.frame.widget.replyview.view.ItemGridAppBean;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.LocationInfo;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.OATagsBean;
import com.selrador.mobile.module.internet.company.CompanyFlag;
import com.selrador.mobile.module.internet.im.IMTribeFile;
import com.selrador.mobile.module.internet.oa.MemoCreate;
import com.selrador.mobile.module.internet.oa.OACreateRemind;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.programutils.BeanToBean;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.ShareUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.AndroidOpenFileUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImageSelectorConfig;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;
import com.selrador.mobile.zoo.spdmessage.activity.MesageSelectFileActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onCreate must run before initUI, because the adapters built in initUI wrap the lists created in
 * onCreate, and the docEntry read there decides whether initUI loads a memo.
 */
public class NoteCreateFragment extends BaseFragment {

    /**
     * These request codes start the pictures, tags and files pickers, and onActivityResult routes
     * on them, so each must stay distinct.
     */
    private final static int RESULT_PICS = 18;
    private final static int RESULT_LABER = 19;
    private final static int RESULT_FILE  = 20 ;


    /**
     * Attachments of every kind in one list, told apart by MediaType: 1 for pictures, 2 for voice,
     * 4 for files and 5 for the location. Each handler replaces only the entries of its own type
     * before adding new ones.
     */
    protected List<OAAttachmentBean> mAttachmentBeans;

    @Bind(R.id.frg_note_create_title) CommonTitleView commonTitleView;
    @Bind(R.id.keyboard_view)
    NoteCreateInputView keyboardView;

    @Bind(R.id.frg_note_create_richEditor)
    RichEditor richEditor;

    @Bind(R.id.frg_note_create_pics)
    MeasureGridView piclist;
    //停留地址
    @Bind(R.id.frg_note_create_location)
    TextView txtLocation;
    //标签的资源类
    @Bind(R.id.frg_note_create_labs)
    TagsView tagsView;
    @Bind(R.id.frg_note_create_file)
    MeasureListView fileView;

    //适配器
    private OACreateImgsAdapter imgsAdapter;
    private NoteFileAdapter fileAdapter;

    //数据来源
    private ArrayList<ImageBean> imgsData;
    /**
     * Never reassigned, so the ArrayList cast in clickLab holds. It is sent as the memo's Tags on
     * save.
     */
    private List<OATagsBean> tags;
    /**
     * Replaced by each file picker result. It starts empty, so the first picker opens with nothing
     * selected.
     */
    private List<IMTribeFile.FileResultBean> select;

    private  RichEditorHelper richEditorHelper;
    /**
     * true shows the done button, and the right click saves. false shows share mode. Only
     * updateTitle changes it after onCreate.
     */
    private boolean isEditState;//当前编辑状态

    /**
     * 0 marks a memo that has not been saved. A nonzero value comes from the bundle or from a save
     * response; it makes createNote send the update request and allows reminders.
     */
    private long docEntry;//当前的docentry
    /**
     * Sent with update requests. It is taken from the loaded detail and from each save response.
     */
    private int version;//当前的版本

    //地址结果的接受
    private long eventTagChooseLocation;//地址相关

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in reset. receiveLocation only gets events between the
        // two.
        EventBus.getDefault().register(this);
        mAttachmentBeans = new ArrayList<>();

        imgsData = new ArrayList<>();
        tags = new ArrayList<>();
        select = new ArrayList<>();

        Bundle bundle = getBundle();
        // Bundle.getLong returns 0 for a missing key, which marks the memo as new.
        if(bundle != null)
            docEntry = bundle.getLong("key_docentry");

        // initTitle overwrites this straight away and turns edit mode on when the memo is new.
        isEditState  = false;


    }
    @Override
    protected Fragment getFragment() {
        return this;
    }


    @Override
    protected int getLayout() {
        return R.layout.frg_note_create;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View v) {
       initTitle();

        initKeyBoard();
        initPicListView();
        initFileView();
        initTags();
        initKeyDownListener();

        // The keyboard callbacks set above reach this helper only when they fire later. That is
        // why textClickInfo still checks it for null.
        richEditorHelper = new RichEditorHelper(richEditor,keyboardView);
        // An existing memo is fetched and shown by refreshUI when the response arrives. A new memo
        // just gets the placeholder text.
        if(docEntry != 0){
            loadData();

        }else{
            richEditorHelper.setPlaceholderText();
        }

        // Calls setListener on richEditorHelper, so it must come after the helper is constructed.
        initEditText();

        ((CommonActivity) getActivity()).checkPermission(false,3);




    }

    @Override
    protected void reset() {
        super.reset();
        // Undoes the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves all lists unchanged.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case RESULT_PICS:
                    handlerPicResult(data);
                    break;
                case RESULT_LABER:
                    handlerTagResult(data);

                   break;
                case RESULT_FILE:
                    handlerFileResult(data);

                    break;
            }
        }

    }


    private void initTitle(){
        // A new memo starts in edit mode with the done button. An existing one starts in share
        // mode until something is edited.
        updateTitle(docEntry == 0);
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // In edit mode the right button saves. Otherwise it shares the plain text, and
                // empty text shares nothing.
                if(isEditState){//点击完成的操作
                    createNote();
                }else{//点击分享操作
                    String content = richEditorHelper.getTextContent();
                    if(!TextUtils.isEmpty(content)){
                        String title;
                        // The share title is at most 20 characters. A 50-character text gives
                        // characters 0 to 19 as the title, while a 12-character text is used
                        // whole.
                        if(content.length() > 20){
                            title = content.substring(0,20);
                        }else{
                            title = content;
                        }

                        ShareUtils.GoUMengShare_Note(getActivity(), title,content,null);
                    }
                }
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }
        });
    }
    //更新 编辑 分享
    private void updateTitle(boolean b){
        isEditState = b;
        if(b){
            commonTitleView.setRightTextStr("完成");
            commonTitleView.initView(2);
        }else{
            commonTitleView.initView(1);
        }

    }

    private void initEditText(){
        richEditorHelper.setListener(new RichEditorHelper.TextWatchListener() {
            @Override
            public void textChange(String text) {
                // Any text change switches back to edit mode, so the next right click saves
                // instead of sharing.
                updateTitle(true);
            }
        });

    }

    //初始化附件多文件布局
    private void initFileView(){
        fileAdapter = new NoteFileAdapter(getActivity());

        fileView.setAdapter(fileAdapter);
        fileAdapter.setListener(new NoteFileAdapter.OnItemListener() {
            @Override
            public void onItemDelete(final int mediaType,final NoteFileAdapter.Model model) {
                // Removes every attachment with the same FileName, so two files sharing a name
                // both go. The loop walks backwards so that a removal does not shift indexes still
                // to be visited.
                for(int i = mAttachmentBeans.size() -1; i >= 0;i--){
                    if(TextUtils.equals(mAttachmentBeans.get(i).FileName, model.FileName)){
                        mAttachmentBeans.remove(i);
                    }
                }
            }

            @Override
            public void onItemClick(int position, NoteFileAdapter.Model bean) {
                // A download link means the file is on the server, and it opens in the file
                // viewer. Without one, localPath is opened from the device.
                if(!TextUtils.isEmpty(bean.Downloadlink)){
                    StartUtils.GoLookupFilesActivity(getActivity(),bean.Downloadlink,bean.FileName,bean.FileSide);
                }else{
                    AndroidOpenFileUtils.get().openFile(getActivity(), new File(bean.localPath));
                }

            }
        });
    }

    //初始化标签多功能布局
    private void initTags(){
        tagsView.setTagDeleteListener(new TagsView.OnItemTagDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                // Removes by position, so the order in the TagsView must match the tags list. The
                // view is hidden once no tags remain.
                if(tags != null){
                    tags.remove(position);
                    tagsView.setVisibility(tags.size() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }
    //键盘的初始化
    private void initKeyBoard(){
        keyboardView.setListener(new NoteCreateInputView.InputClickListener() {
            @Override
            public void onReceiveVoiceMsg(String msg) {
                //录制信息
                richEditorHelper.appendHtmlContent(msg);

            }

            @Override
            public void onItemOnClick(ArrayList<ItemGridAppBean> mAppBeanList, int postion) {
                // The item's id, not its position, picks the action. Ids that are not listed here
                // do nothing.
                int id = mAppBeanList.get(postion).getId();
                switch (id) {
                    case 100://点击选择文件
                        clickFile();
                        break;
                    case 200://点击选择提醒
                        clickTips();

                        break;
                    case 300://点击选择停留
                        clickLocation();
                        break;
                    case 400://点击选择标签
                        clickLab();
                        break;
                }
            }

            @Override
            public void onReceiveVoiceFilePath(String filePath, String voiceTime,final int voicetimes) {
                //获取转储的文件地址
                handlerRecord(filePath,voicetimes);

            }

            @Override
            public void clickPic() {
                // imgsData is passed as the current selection, with a limit of 9. The picker
                // returns the whole set, and handlerPicResult then replaces the pictures rather
                // than adding to them.
                ImageSelectorConfig.create()
                        .multi()
                        .origin(imgsData)
                        .count(9)
                        .showCamera(true)
                        .start(NoteCreateFragment.this, RESULT_PICS);
            }

            @Override
            public void textClickInfo(ClickPositionInfo clickPositionInfo) {
                if(richEditorHelper != null){
                        richEditorHelper.setClickPositionInfo(clickPositionInfo);
                }
            }
        });

    }
    //照片 的初始化
    private void initPicListView(){
        // imgsData is changed in place and never reassigned, and notifyDataSetChanged follows each
        // change to it.
        imgsAdapter = new OACreateImgsAdapter(getActivity(),imgsData);
        imgsAdapter.setImageListener(new OACreateImgsAdapter.ImageListener() {
            //点击查看大图
            @Override
            public void clickImg(int position) {
                StartUtils.GoImageActivity(getActivity(),
                        BeanToBean.Image_To_String(imgsData),
                        position);

            }
            //点击删除缩略图
            @Override
            public void clickDel(int position) {
                // A thumbnail matches an attachment by localPath for new picks or by DownLoadLink
                // for loaded images. Only the first match is removed, and the break ends the
                // for-each right after the removal; continuing would throw
                // ConcurrentModificationException.
                if(position  < imgsData.size()){

                    for(OAAttachmentBean bean : mAttachmentBeans) {
                        if (TextUtils.equals(bean.localPath,imgsData.get(position).path)
                                || TextUtils.equals(bean.DownLoadLink,imgsData.get(position).path)) {
                            mAttachmentBeans.remove(bean);
                            break;
                        }
                    }

                    imgsData.remove(position);
                    imgsAdapter.notifyDataSetChanged();
                }


            }
        });
        piclist.setAdapter(imgsAdapter);


    }

    //按键处理：功能区展开时收起，否则关闭页面
    private void initKeyDownListener(){
        ((CommonActivity) getActivity()).setOnKeyDownListener(new CommonActivity.OnKeyDownListener() {
            @Override
            public void keyDown() {
                if ( keyboardView.layoutFunc. isShown()) {
                    keyboardView.reset();
                } else {
                    getActivity().finish();
                }
            }
        });

    }


    private void refreshUI(final BaseOABean result){
        // Appends to tags and imgsData, so it expects them to be empty, as they are after
        // onCreate.
        if(result != null ){
            if(result.Tags != null){
                tags.addAll(result.Tags);
                List<CompanyFlag.MarkItem> entry  = OATagsBean.tagTranslate2(tags);
                tagsView.addTags(entry,true);

            }
            if(result.Attachments != null){
                for(OAAttachmentBean attachmentBean : result.Attachments){
                    // Only pictures and the location get handling here. The full list still goes
                    // to the file adapter below.
                    switch (attachmentBean.MediaType){
                        case 1:
                            // The download link becomes the image path, and clickDel matches that
                            // path against DownLoadLink.
                            imgsData.add(new ImageBean(attachmentBean.DownLoadLink, attachmentBean.Content));
                            break;
                        case 5://地址信息

                            // An empty address leaves the location text hidden.
                            if(TextUtils.isEmpty(attachmentBean.Content)){

                            }else{
                                txtLocation.setVisibility(View.VISIBLE);
                                txtLocation.setText(attachmentBean.Content);
                            }

                            break;
                    }
                }

                imgsAdapter.notifyDataSetChanged();
                fileAdapter.update(result.Attachments);
                // From here on, mAttachmentBeans is the response's own list, so later handlers
                // edit that list. With no attachments, the empty list from onCreate stays.
                mAttachmentBeans = result.Attachments;

            }


            // Kept for the next update request.
            version = result.Version;

            richEditorHelper.setHtmlContent(result.Content);
        }
    }


    private void handlerPicResult(Intent data){
        if(data != null){
            // The picker returns the full selection. imgsData is therefore cleared and every type
            // 1 attachment dropped before the new set is added. For example, 3 loaded pictures and
            // 2 picked leave 2 pictures, each converted by imageTranslate. An empty result removes
            // all pictures.
            ArrayList<ImageBean> imgs = (ArrayList<ImageBean>) data.getSerializableExtra("key_extra_result");


            if(imgsData != null){
                imgsData.clear();
            }


            if(mAttachmentBeans != null){
                for(int i = mAttachmentBeans.size() -1; i >= 0;i--){
                    if(mAttachmentBeans.get(i).MediaType == 1){
                        mAttachmentBeans.remove(i);
                    }

                }


            }

            if(imgs != null && imgs.size() > 0 && mAttachmentBeans != null ){
                imgsData.addAll(imgs);
                mAttachmentBeans.addAll(OAAttachmentBean.imageTranslate(imgsData));
            }

            if(imgsAdapter != null){
                imgsAdapter.notifyDataSetChanged();

            }
            // Edit mode turns on even if the selection did not change.
            updateTitle(true);
        }
    }
    private void handlerTagResult(Intent data){
        // The picker returns the full tag set, seeded from tags in clickLab. tags is therefore
        // replaced with OATagsBean conversions, while the view gets the raw MarkItem list.
        List<CompanyFlag.MarkItem> tagData = (List<CompanyFlag.MarkItem>) data.getSerializableExtra("FOR_RESULT_STRING");
        tags.clear();
        tags.addAll(OATagsBean.tagTranslate(tagData));
        tagsView.addTags(tagData,true);
        updateTitle(true);
    }
    private void handlerFileResult(Intent data){
        // The picker returns the whole selection, seeded from select in clickFile, so all type 4
        // entries are dropped before the new ones are added.
        select  =( List<IMTribeFile.FileResultBean>)data.getSerializableExtra("FOR_RESULT_STRING") ;
        //清空自选文件数据
        for(int i = mAttachmentBeans.size() -1; i >= 0;i--){

            if(mAttachmentBeans.get(i).MediaType == 4){
                mAttachmentBeans.remove(i);
            }

        }

        //1.分为文件已经下载到本地的和文件从未下载至本次的。
        for(IMTribeFile.FileResultBean fileResultBean:select){
            // A path that is an existing file gives a local attachment with its size. Otherwise
            // the entry keeps both the path and the download link, with the size narrowed to int.
            if(FileUtils.isFile(fileResultBean.FilePath)){
                //本地情况
                OAAttachmentBean attachmentBean = new OAAttachmentBean(
                        4,
                        fileResultBean.FilePath,
                        fileResultBean.FileName);
                attachmentBean.FileSize = fileResultBean.FileSize;
                mAttachmentBeans.add(attachmentBean);
            }else{
                //线上情况
                // 此时下载地址生效 FilePath生效
                mAttachmentBeans.add(new OAAttachmentBean(
                        4,
                        fileResultBean.FilePath,
                        fileResultBean.DownLoadLink,
                        fileResultBean.FileName,
                        (int)fileResultBean.FileSize));

            }
        }

        // The file adapter gets the full attachment list, not only the files.
        fileAdapter.update(mAttachmentBeans);
        updateTitle(true);
    }
    private void handlerRecord(String filepath, final int voicetimes){
        //处理语音格式 只能有一条
        //先查出是否存在  语音，如果存在删除之
        for(int i = mAttachmentBeans.size() -1; i >= 0;i--){
            // Keeps a single voice note: at most one type 2 entry is removed, found from the end,
            // before the new recording is appended with its duration in voicetimes.
            if(mAttachmentBeans.get(i).MediaType == 2){
                mAttachmentBeans.remove(i);
                break;
            }
        }
        //插入 语音类型
        mAttachmentBeans.add(new OAAttachmentBean(2,
                filepath,
                voicetimes));

        // The file adapter is refreshed from the full attachment list, which now holds the new
        // recording.
        fileAdapter.update(mAttachmentBeans);
        updateTitle(true);
    }


    ////////提醒事件////////
    //提醒
    private void clickTips(){
        //弹出提醒时间dialog

        final OATimeAlertDialog dialog  = new OATimeAlertDialog(getActivity());
        dialog.show();
        dialog.setOnDialogOkListener(new OATimeAlertDialog.OnDialogOkListener() {

            @Override
            public void onClick(List<OATimeAlertDialog.Model> models) {
                //备忘录未创建时不能设置提醒
                if(docEntry == 0){
                    // docEntry only becomes nonzero through the bundle or a save response, so a
                    // new memo must be saved first.
                    ToastUtils.showToast(getActivity(),"请创建备忘录之后,再设置提醒!");

                }else{
                    requestCreateRemind(models);
                }
            }
        });
    }
    /////////case....//////////
    private void clickFile(){
        Intent intent = new Intent(getActivity(), MesageSelectFileActivity.class);
        // The file picker receives the list in the select field. The handler stores each result
        // in this field, so the picker starts from the previous selection.
        intent.putExtra("entrySecletType", 2001);
        Bundle bundle = new Bundle();
        bundle.putSerializable("AlreadySelect", (Serializable) select);
        intent.putExtras(bundle);
        startActivityForResult(intent, RESULT_FILE);
    }
    private void clickLab(){
        Bundle bundle = new Bundle();
        bundle.putInt(ReplyFagFragment.KEY_FUNCTION_TYPE,ReplyFagFragment.FUNCTION_CREAT);
        bundle.putInt(ReplyFagFragment.KEY_SORT_TYPE,ReplyFagFragment.SORT_PERSION);

        // The current tags are the picker's starting set, which lets handlerTagResult replace
        // rather than merge. The cast needs the ArrayList created in onCreate.
        bundle.putSerializable(ReplyFagFragment.KEY_TAGS,(ArrayList)tags);
        StartUtils.GoForResult(this,bundle,809,RESULT_LABER);

    }

    @OnClick(R.id.frg_note_create_location)
    public void clickLocation(){
        /*DateFormatUtils.getSysTimeStamp()事件的唯一标识
        */
        eventTagChooseLocation = DateFormatUtils.getSysTimeStamp();
        // A fresh timestamp for each request goes to the map picker. receiveLocation applies an
        // address only when the event carries this same tag, so answers to older requests are
        // ignored.
        StartUtils.GoMapChooseLocation(getActivity(), eventTagChooseLocation, getString(R.string.location_chouse_location),
                false,
                false,
                false,
                false,
                true);

    }



    //////请求///////
    private void loadData(){
        //27为 备忘录
        NetPlatformControl.GET_PLATFORM_DETAIL(0, 27, docEntry, new Callback<OADetail.Response>() {
            @Override
            public void onResponse(Call<OADetail.Response> call, Response<OADetail.Response> response) {
                // A response that arrives after the fragment is destroyed is dropped, so no view
                // or activity is touched.
                if(isDestroy) return;
                if(response.isSuccess()){
                    OADetail.Response result = response.body();
                    // Only Code 0 fills the screen. Other codes and unsuccessful HTTP responses
                    // are ignored without a message.
                    if(result.Code == 0){
                        refreshUI(result.Result);
                    }
                }

            }

            @Override
            public void onFailure(Call<OADetail.Response> call, Throwable t) {
              if(isDestroy) return;

                ToastUtils.showToast(getActivity(),"网络连接失败");

            }
        });

    }

    //创建备忘录 的数据
    private void createNote(){
        // Both the success and the fail callback close this dialog.
        DialogUtils.get().showLoadDialog(getActivity(),"同步中");
        BaseOABean baseOABean = new BaseOABean();
        baseOABean.Content = richEditorHelper.getHtmlContent();
        baseOABean.Summary = richEditorHelper.getTextContent();
        // A summary longer than 200 characters is cut to its first 199 characters, so a
        // 250-character text keeps indexes 0 to 198.
        if(!TextUtils.isEmpty(baseOABean.Summary) && baseOABean.Summary.length() > 200 ){
            baseOABean.Summary = baseOABean.Summary.substring(0,199);
        }
        baseOABean.Tags = tags;
        baseOABean.IsPublic = 0;
        baseOABean.DocEntry = docEntry;

        // A new memo sends request type 20 without a version. An existing one sends type 21 with
        // the version from the last load or save.
        OARequestControl contol;
        //根据docentry的类型来确定  创建 0还是修改
        if(docEntry == 0){
            contol = new OARequestControl()
                    .setCompanyID(0)
                    .startRequest(20,
                            baseOABean,
                            mAttachmentBeans);
        }else{
            //修改 版本
            baseOABean.Version = version;

            contol = new OARequestControl()
                    .setCompanyID(0)
                    .startRequest(21,
                            baseOABean,
                            mAttachmentBeans);
        }

       contol.setRequestListener(new OARequestControl.RequestListenerForRusult<MemoCreate.Response>() {
           @Override
           public void success(MemoCreate.Response result) {
               if(isDestroy) return;

               // Returns to share mode after a save, and a later edit turns edit mode on again.
               updateTitle(false);

               if(result != null && result.Result != null){
                   // With the returned DocEntry stored, the next save is an update and reminders
                   // are allowed.
                   NoteCreateFragment.this.docEntry = result.Result.DocEntry;
                   NoteCreateFragment.this.version = result.Result.Version;

               }

               DialogUtils.get().closeLoadDialog();
               // Sets RESULT_OK on the host activity without finishing it.
               getActivity().setResult(Activity.RESULT_OK);
               ToastUtils.showToast(getActivity(),"同步成功");


           }

           @Override
           public void fail(boolean isShow,String message) {
               if(isDestroy) return;

               DialogUtils.get().closeLoadDialog();
               ToastUtils.showToast(getActivity(),message);
           }
       });

    }

    //创建提醒
    private void requestCreateRemind(List<OATimeAlertDialog.Model> models){

        // Only models.get(0) is sent, so the dialog must return at least one model. The memo's
        // docEntry identifies the document.
        NetPersonalOAControl.POST_PERSONAL_OA_CREEATE_REMIND(27,
                docEntry,
                new OACreateRemind.Request(models.get(0)),
                new Callback<OACreateRemind.Response>() {
                    @Override
                    public void onResponse(Call<OACreateRemind.Response> call, Response<OACreateRemind.Response> response) {
                        if(isDestroy) return;
                        if (response.isSuccess()) {
                            OACreateRemind.Response result = response.body();
                            if (result.Code == 0) {
                                ToastUtils.showToast(getActivity(), getString(R.string.create_success));
                            } else {

                                // Nonzero codes show the server's message; unsuccessful HTTP
                                // responses show nothing.
                                ToastUtils.showToast(getActivity(), result.Msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OACreateRemind.Response> call, Throwable t) {
                        if(isDestroy) return;


                        ToastUtils.showToast(getActivity(), "连接网络失败");
                    }
                });
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLocation(LocationInfo locationInfo){
        // Every location event, even one for an older request, turns edit mode on and shows the
        // location text.
        updateTitle(true);
        txtLocation.setVisibility(View.VISIBLE);

        // With a matching tag, isSuccess 0 applies the address, and 3 shows a fixed string and
        // drops the location attachment. Other values change only the title and the visibility.
        if(locationInfo != null && locationInfo.eventTag == eventTagChooseLocation && locationInfo.isSuccess == 0){
            txtLocation.setText(locationInfo.address);

            if(!TextUtils.isEmpty(locationInfo.address)){

                //拿出地址
                for(OAAttachmentBean oaAttachmentBean : mAttachmentBeans){
                    // Only the first type 5 entry is replaced. The break ends the for-each right
                    // after the removal, since continuing would throw
                    // ConcurrentModificationException.
                    if(oaAttachmentBean.MediaType== 5){
                        //之删除附件中地址类型
                        mAttachmentBeans.remove(oaAttachmentBean);
                        break;
                    }
                }

                mAttachmentBeans.add(new OAAttachmentBean(
                        5,
                        locationInfo.address,
                        locationInfo.lng,
                        locationInfo.lat));
            }
        }else if(locationInfo != null && locationInfo.eventTag == eventTagChooseLocation && locationInfo.isSuccess == 3){
            txtLocation.setText(getResources().getString(R.string.get_location));

            // The entry is found first and removed after the loop, so the list is not changed
            // while it is iterated.
            OAAttachmentBean oaAttachmentBeanGps = null;
            for(OAAttachmentBean oaAttachmentBean : mAttachmentBeans){
                if(oaAttachmentBean.MediaType == 5 ){
                    oaAttachmentBeanGps = oaAttachmentBean;
                    break;

                }
            }

            if(oaAttachmentBeanGps != null){
                mAttachmentBeans.remove(oaAttachmentBeanGps);
            }
        }
    }

}
