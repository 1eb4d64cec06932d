/*
 * Builds a form for composing and sending a work document. It collects body text, tags, pictures,
 * files, one link, one location, CRM records, @mentions and recipients, and keeps all attachment
 * kinds in the one list mAttachmentBeans, told apart by MediaType. onCreate reads the style,
 * template id, document entry, company id and an optional preset attachment from the arguments.
 * initUI wires the views and the emoticon reply bar, and initDraft restores a saved draft and
 * starts a ten-minute autosave timer. Each picker answers through onActivityResult and swaps out
 * the entries of its own kind. requestCreatOA or requestCreatGroupOA then send a bean through
 * OARequestControl, and keyBackPress saves or drops a draft on leaving.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quadatra.widget.button.ToggleButton;
import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.frame.activity.AddLinkActivity;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.adatper.OACreateImgsAdapter;
import com.selrador.mobile.frame.adatper.TemplateAdapter;
import com.selrador.mobile.frame.adatper.WorkOAFileAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.oareplyitem.ReplyFagFragment;
import com.selrador.mobile.frame.widget.BaseEditText;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.LinkView;
import com.selrador.mobile.frame.widget.OATogetherView;
import com.selrador.mobile.frame.widget.TagsView;
import com.selrador.mobile.frame.widget.TaskView;
import com.selrador.mobile.frame.widget.TemplateLinearLayout;
import com.selrador.mobile.frame.widget.replyview.listener.RecordPathMsgListener;
import com.selrador.mobile.frame.widget.replyview.listener.ReplyContentOrDelListener;
import com.selrador.mobile.frame.widget.replyview.listener.ReplyLinkListener;
import com.selrador.mobile.frame.widget.replyview.listener.ReplyVisableListener;
import com.selrador.mobile.frame.widget.replyview.listener.VoiceSendMsgListener;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyGridViewUtils;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyNoSendUtils;
import com.selrador.mobile.frame.widget.replyview.view.EmoticonsKeyBoardNoSend;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.LocationInfo;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.OASendUserBean;
import com.selrador.mobile.module.entity.OATagsBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CRMCommonSelectedEvent;
import com.selrador.mobile.module.internet.company.CompanyFlag;
import com.selrador.mobile.module.internet.crm.CRMBaseHomeList;
import com.selrador.mobile.module.internet.crm.CRMClientHomeList;
import com.selrador.mobile.module.internet.crm.CRMContactHomeList;
import com.selrador.mobile.module.internet.crm.CRMProjectHomeList;
import com.selrador.mobile.module.internet.im.IMTribeFile;
import com.selrador.mobile.module.internet.oa.WorkGrpCreate;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.DraftBoxT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.netutils.NetLogUtil;
import com.selrador.mobile.utiltools.programutils.BeanToBean;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImageSelectorConfig;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OABaseCreateFragment extends BaseFragment {

    @Bind(R.id.frg_work_oa_base_create_title)
    protected CommonTitleView titleView;

    @Bind(R.id.frg_work_oa_base_create_top_layout)
    protected LinearLayout topLayout;
    @Bind(R.id.frg_work_oa_base_create_edt_tile_layout)
    protected LinearLayout edt_title_layout;

    @Bind(R.id.frg_work_oa_base_create_edt_tile)
    protected BaseEditText edt_title;

    @Bind(R.id.frg_work_oa_base_create_edt_content)
    protected BaseEditText edt_content;

    protected BaseEditText edt_tag;

    @Bind(R.id.frg_work_oa_base_create_pics)
    protected MeasureGridView list_pic;

    @Bind(R.id.frg_work_oa_base_create_link)
    protected LinkView linkView;

    @Bind(R.id.frg_work_oa_base_create_labs)
    protected TagsView tagsView;
    @Bind(R.id.frg_work_oa_base_create_location)
    protected TextView txt_location;
    @Bind(R.id.frg_work_oa_base_create_files)
    protected MeasureGridView list_file;
    @Bind(R.id.frg_work_oa_base_create_send_to)
    protected CommonItemView item_sent_to;
    @Bind(R.id.frg_work_oa_base_create_group_sent)
    protected CommonItemView item_is_group;


    @Bind(R.id.frg_work_oa_base_create_commonselect)
    protected CommonItemView commonselect;

    @Bind(R.id.frg_work_oa_base_create_commonitem)
    protected CommonItemView commonItemView;

    @Bind(R.id.frg_work_oa_base_create_task)
    protected TaskView taskView;

    @Bind(R.id.item_work_oa_approve)
    protected OATogetherView oATogetherView;

    @Bind(R.id.frg_work_oa_base_template_layout)
    protected TemplateLinearLayout templateLayout;
    /**
     * Argument key read in onCreate; when the key is missing, style falls back to STYLE_COMMENT.
     */
    public static final String KEY_STYLE = "key_style";


    /**
     * When true, touching either edit text scrolls reply_scrollview to its bottom.
     */
    protected boolean isOASignInCreateFragment = false;

    public static final int STYLE_COMMENT = 1001;//点评
    public static final int STYLE_REPORT = 1003;//汇报
    public static final int STYLE_REVIEW = 1004;//审核
    public static final int STYLE_APPROVE_YES = 1005;//同意
    public static final int STYLE_APPROVE_NO = 1006;//不同意
    public static final int STYLE_COUNTERSIGN = 1007;//会签
    public static final int STYLE_GO_ON = 1008;//继续发起
    public static final int STYLE_TASKDELAY = 1009;//任务延期
    public static final int STYLE_CANCEL = 1010;//取消
    public static final int STYLE_APPROVE_OADESIGN = 1011;//OA设计内容
    public static final int STYLE_ORDER_STACK = 1012;//订单——备货
    public static final int STYLE_ORDER_REPORT = 1013;
    public static final int STYLE_SCORE_APPLY = 1014;//积分申请
    /**
     * Set from the arguments. Besides the named constants, the code compares it with plain values
     * such as 2, 6, 11, 16, 17 and 26 to choose the location picker, the recipient rules and the
     * reply sort order.
     */
    protected int style;

    /**
     * Request codes passed to pickers and matched in onActivityResult; the other codes handled
     * there (501, 666, 2002, 10001 to 10003, 1005) are written inline.
     */
    public static final int RESULT_SENT_TO = 100;
    public static final int RESULT_COMMON_SELECT = 101;
    public static final int RESULT_EXCUTER = 102;
    public static final int RESULT_FOLLOWER = 103;
    public static final int RESULT_SCORE = 104;
    public static final int RESULT_ADD_PICS = 200;


    /**
     * The one list of every attachment kind, sent with the create request and stored in drafts.
     * Pickers remove the entries of their own MediaType before adding new ones, and setDraft may
     * replace the whole list with the draft's list.
     */
    protected List<OAAttachmentBean> mAttachmentBeans;
    /**
     * The picture grid's data. The adapter is built on this same list, so it is only cleared and
     * refilled in place and is never reassigned after onCreate.
     */
    protected ArrayList<ImageBean> imgsData;
    protected OACreateImgsAdapter imgsAdapter;
    protected WorkOAFileAdapter fileAdapter;
    protected TemplateAdapter templateAdapter;

    protected List<OAAtUserBean> atUsers;
    protected List<OASendUserBean> ccUsers;
    protected List<OATagsBean> tags;


    /**
     * Picker states handed to the selection screen. On return, each one is reloaded from
     * DbUtils.query_CommonSelect rather than read from the Intent, and each must exist before its
     * result code can arrive.
     */
    protected CommonSelectResult selectSendUserResult;
    protected CommonSelectResult selectCommonUserResult;
    protected CommonSelectResult selectExcutorUserResult;
    protected CommonSelectResult selectFollowerUserResult;

    protected boolean isSentToGroup;
    /**
     * Last chosen location, handed back to the picker so it can open on it; it is cleared when the
     * picker reports the other handled outcome.
     */
    private LocationInfo locationInfo;

    /**
     * Preset attachment taken from the arguments; onCreate adds it to mAttachmentBeans.
     */
    protected OAAttachmentBean attachmentBeanByInfo;

    /**
     * Current CRM selections, one per kind. They are passed to the reply grid so its pickers open
     * with the same choice, and deleting that kind in the file list sets the matching one to null.
     */
    protected CRMCommonSelectedEvent clientEvent;
    protected CRMCommonSelectedEvent contactEvent;
    protected CRMCommonSelectedEvent projectEvent;

    /**
     * Company the document belongs to. It stays 0 when no company config is loaded, and
     * getReplyFagBundle and the recipient result branch treat 0 as a case of their own.
     */
    protected int companyID;

    /**
     * Building an empty VmPolicy and installing it replaces the whole process-wide VM policy, not
     * only the file Uri check.
     */
    private void initPhotoError() {
        //清空 VmPolicy，拍照传 file:// Uri 时不再抛出 FileUriExposedException
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }
    /**
     * Creates the shared lists before any picker can fill them, and registers for EventBus
     * location events; reset unregisters. A preset attachment with MediaType 6, 7 or 8 also seeds
     * the matching CRM selection, so the picker and the attachment list start out agreeing.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPhotoError();
        EventBus.getDefault().register(this);
        tags = new ArrayList<>();
        imgsData = new ArrayList<>();
        mAttachmentBeans = new ArrayList<>();
        ccUsers = new ArrayList<>();
        atUsers = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without the key, style becomes STYLE_COMMENT, which showTipsDialog treats as
            // save-without-asking.
            style = bundle.getInt(KEY_STYLE, STYLE_COMMENT);
            templateid = bundle.getInt("key_templateid", 0);
            baseDocentry = bundle.getLong("key_docentry", 0L);
            // When the bundle lacks bundle_company_id, the current company's id is used; when no
            // company config is loaded, companyID keeps its default of 0.
            if (null != UserConfig.getInstance().getCompanyConfig()) {
                companyID = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
            }

            attachmentBeanByInfo = (OAAttachmentBean) bundle.getSerializable("bundle_key_oa_attachment");

            if (attachmentBeanByInfo != null) {
                mAttachmentBeans.add(attachmentBeanByInfo);

                switch (attachmentBeanByInfo.MediaType) {
                    // The code goes into selectCodeList and a bean into selectBeanList, so the
                    // client picker shows it as already chosen.
                    case 6:
                        if(clientEvent == null) clientEvent = new CRMCommonSelectedEvent(companyID);
                        if (clientEvent.selectCodeList == null) {
                            clientEvent.selectCodeList = new ArrayList<>();
                        }
                        clientEvent.selectCodeList.add(attachmentBeanByInfo.CardCode);

                        if (clientEvent.selectBeanList == null) {
                            clientEvent.selectBeanList = new ArrayList<>();
                        }
                        clientEvent.selectBeanList.add(new CRMClientHomeList.ClientBean(attachmentBeanByInfo.Content, attachmentBeanByInfo.CardCode));

                        break;
                    case 7:

                        if(contactEvent == null) contactEvent = new CRMCommonSelectedEvent(companyID);
                        if (contactEvent.selectCodeList == null) {
                            contactEvent.selectCodeList = new ArrayList<>();
                        }
                        contactEvent.selectCodeList.add(attachmentBeanByInfo.CardCode);

                        if (contactEvent.selectBeanList == null) {
                            contactEvent.selectBeanList = new ArrayList<>();
                        }
                        // If Long.valueOf throws for CntctCode, the contact code is still in
                        // selectCodeList but no bean is added.
                        try{
                        contactEvent.selectBeanList.add(new CRMContactHomeList.ContactBean(attachmentBeanByInfo.Content, Long.valueOf(attachmentBeanByInfo.CntctCode)));
                        }catch (Exception e){

                        }

                        break;
                    case 8:

                        if(projectEvent == null) projectEvent = new CRMCommonSelectedEvent(companyID);
                        if (projectEvent.selectCodeList == null) {
                            projectEvent.selectCodeList = new ArrayList<>();
                        }
                        projectEvent.selectCodeList.add(attachmentBeanByInfo.CardCode);

                        if (projectEvent.selectBeanList == null) {
                            projectEvent.selectBeanList = new ArrayList<>();
                        }
                        // As with contacts, a PrjCode that fails to convert leaves the code in
                        // selectCodeList with no matching bean.
                        try{
                            projectEvent.selectBeanList.add(new CRMProjectHomeList.ProjectBean(attachmentBeanByInfo.Content, Long.valueOf(attachmentBeanByInfo.PrjCode)));
                        }catch (Exception e){

                        }
                        break;
                    case 9:
                        linkView.setVisibility(View.VISIBLE);
                        linkView.load(attachmentBeanByInfo);
                        break;
                }
            }
        }
    }

    /**
     * Only RESULT_OK results change state; super.onActivityResult runs for every result, handled
     * or not.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_SENT_TO:
                    // The picker stores its choice in the database; setEntity reloads it here, so
                    // the Intent is not read for this result.
                    selectSendUserResult.setEntity(DbUtils.query_CommonSelect());
                    // Recipients and label are cleared first, so an empty pick removes an earlier
                    // choice instead of keeping it.
                    ccUsers.clear();
                    item_sent_to.setRightTextValueString("");
                    // With style 17 and companyID 0, only people count. The label shows their
                    // total followed by 人, or the single person's name when the total is 1: three
                    // picks give "3人", one pick gives that name.
                    if (style == 17 && companyID == 0) {
                        if (checkResult(selectSendUserResult)) {
                            ccUsers.addAll(BeanToBean.TUserToCCUser(selectSendUserResult));
                            item_sent_to.setRightTextValueString(selectSendUserResult.getAllUserAndFriendAccount() + "人");

                                    if(selectSendUserResult.getAllUserAndFriendAccount() == 1){
                                        item_sent_to.setRightTextValueString(selectSendUserResult.getAllUserOrFriendFirst());
                                    }
                        }
                    } else {
                        // A checked company takes the place of any people. Only the first one
                        // becomes a single OASendUserBean with CCType 1001, which
                        // preocessAttachmentBeans turns into IsPublic = 1.
                        if (selectSendUserResult.checkedCompanys != null && selectSendUserResult.checkedCompanys.size() > 0) {
                            CompanyT company = selectSendUserResult.checkedCompanys.get(0);
                            ccUsers.add(new OASendUserBean(company.CompanyID, 1001, company.ShortName, company.CompanyID + ""));
                            item_sent_to.setRightTextValueString(getString(R.string.all_company));
                        } else if (checkResult(selectSendUserResult)) {
                            ccUsers.addAll(BeanToBean.TUserToCCUser(selectSendUserResult));
                            item_sent_to.setRightTextValueString(selectSendUserResult.resultStr);
                        }
                    }
                    break;
                case RESULT_COMMON_SELECT:
                    selectCommonUserResult.setEntity(DbUtils.query_CommonSelect());
                    // Only the first checked user's name is shown; an empty pick leaves the
                    // previous label.
                    if (selectCommonUserResult.checkedAllUsers != null && selectCommonUserResult.checkedAllUsers.size() > 0) {
                        commonselect.setRightTextValueString(selectCommonUserResult.checkedAllUsers.get(0).UserName);
                    }
                    break;
                case RESULT_EXCUTER:
                    selectExcutorUserResult.setEntity(DbUtils.query_CommonSelect());
                    if (selectExcutorUserResult.checkedAllUsers != null && selectExcutorUserResult.checkedAllUsers.size() > 0) {
                        taskView.setExcuterUser(selectExcutorUserResult.checkedUsers.get(0));
                    }
                    break;
                case RESULT_FOLLOWER:
                    // Unlike the executor branch, an empty follower pick clears the follower on
                    // taskView.
                    selectFollowerUserResult.setEntity(DbUtils.query_CommonSelect());
                    if (selectFollowerUserResult.checkedAllUsers != null && selectFollowerUserResult.checkedAllUsers.size() > 0) {
                        taskView.setFollowerUser(selectFollowerUserResult.checkedUsers.get(0));
                    } else {
                        taskView.setFollowerUser(null);
                    }
                    break;
                case RESULT_SCORE:
                    // Missing score extras default to 0.
                    if(data!=null)
                        taskView.setTaskScore(data.getIntExtra("bundle_key_dftintegral_type",0),data.getIntExtra("bundle_key_dftintegral_qty",0));
                    break;
                case RESULT_ADD_PICS:
                    handlerPicResult(data);
                    break;
                // Tags come back in the Intent. The list is rebuilt and the view updated, and a
                // fresh reply bundle carrying the tags goes to the reply grid so its tag picker
                // opens with the current set.
                case 501:
                    List<CompanyFlag.MarkItem> tagData = (List<CompanyFlag.MarkItem>) data.getSerializableExtra("FOR_RESULT_STRING");
                    tags.clear();
                    tags.addAll(OATagsBean.tagTranslate(tagData));
                    refreshTagsUI(tagData);
                    Bundle bundle = getReplyFagBundle();
                    bundle.putSerializable(ReplyFagFragment.KEY_TAGS, (ArrayList) tags);
                    getReplyGridViewUtils().setFagBundle(bundle);
                    break;
                // Link edited or added in AddLinkActivity, whether opened from linkView or from
                // the reply grid; handlerLinkResult keeps only this one link.
                case 666:
                    OAAttachmentBean attachmentBean = (OAAttachmentBean) data.getSerializableExtra("key_link_attachment_bean");
                    handlerLinkResult(attachmentBean);
                    break;
                // File picker result: all MediaType 4 entries are replaced, and the same selection
                // is given to the reply grid.
                case 2002:
                    List<IMTribeFile.FileResultBean> select = (List<IMTribeFile.FileResultBean>) data.getSerializableExtra("FOR_RESULT_STRING");
                    addFileToAttachment(select);
                    refreshAttachmentUI();
                    getReplyGridViewUtils().setFileBundle(select);
                    break;
                // The client picker returns a whole event; this branch sets its companyId to this
                // fragment's before sharing it and rebuilding the MediaType 6 entries.
                case 10001:
                    clientEvent = (CRMCommonSelectedEvent) data.getSerializableExtra("bundle_result_data");
                    clientEvent.companyId = companyID;
                    getReplyGridViewUtils().setClientBundle(clientEvent);
                    addCRMToAttachment(clientEvent.selectBeanList);
                    refreshAttachmentUI();
                    break;
                case 10002:
                    contactEvent = (CRMCommonSelectedEvent) data.getSerializableExtra("bundle_result_data");
                    getReplyGridViewUtils().setContactBundle(contactEvent);
                    addCRMToAttachment(contactEvent.selectBeanList);
                    refreshAttachmentUI();
                    break;
                case 10003:
                    projectEvent = (CRMCommonSelectedEvent) data.getSerializableExtra("bundle_result_data");
                    getReplyGridViewUtils().setProjectBundle(projectEvent);
                    addCRMToAttachment(projectEvent.selectBeanList);
                    refreshAttachmentUI();
                    break;
                // @mention result. Newly picked users are added to atUsers, and their names are
                // inserted as one string at the cursor of edt_tag: picking Ann and Bo inserts
                // "@Ann@Bo". The @ picker is then set up again with request code 1005, with the
                // group check hidden as in initReply.
                case 1005:

                    if (reply_ek_bar != null && reply_ek_bar.selectLinkResult != null) {
                        reply_ek_bar.selectLinkResult.setEntity(DbUtils.query_CommonSelect());
                        if ((reply_ek_bar.selectLinkResult.checkedAllUsers != null && reply_ek_bar.selectLinkResult.checkedAllUsers.size() > 0)
                                || ((reply_ek_bar.selectLinkResult.checkedFriends != null && reply_ek_bar.selectLinkResult.checkedFriends.size() > 0))) {
                            atUsers.addAll(BeanToBean.TUserToATUser(reply_ek_bar.selectLinkResult));
                        }
                        String atStr = "";
                        int index = edt_tag.getSelectionStart();
                        Editable editable = edt_tag.getText();
                        for (OAAtUserBean atUserBean : BeanToBean.TUserToATUser(reply_ek_bar.selectLinkResult)) {
                            atStr += "@" + atUserBean.Name;
                        }
                        editable.insert(index, atStr);
                        noticeUIChange();
                        ReplyNoSendUtils.setAtinit(multiAtReply(), companyID, this, 1005);
                        ReplyNoSendUtils.getCommonSelectResult().setHideFlockCheck(getHideFlockCheckSetting());
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True when any one of five selection lists is non-empty; checked companies are not counted
     * here, and checkSendRange adds them.
     */
    private boolean checkResult(CommonSelectResult result) {

        return (result.checkedFriends != null && result.checkedFriends.size() > 0) ||
                (result.checkedUsers != null && result.checkedUsers.size() > 0) ||
                (result.checkedDepts != null && result.checkedDepts.size() > 0) ||
                (result.checkedRoles != null && result.checkedRoles.size() > 0) ||
                (result.checkedContacts != null && result.checkedContacts.size() > 0);
    }

    /**
     * Whether a send range exists, counting people, departments, roles, contacts, friends or a
     * checked company; selectSendUserResult must already be set by initSelectSendUser.
     */
    protected boolean checkSendRange() {
        return checkResult(selectSendUserResult) || (selectSendUserResult.checkedCompanys != null && selectSendUserResult.checkedCompanys.size() > 0);
    }

    /**
     * The right-hand text reads "send", and clickRight in setClickListener maps it to
     * createOAOnClick; the second title shows the document's company.
     */
    @Override
    protected void initTitle(String title) {
        titleView.initView(4);
        titleView.setTitleStr(title);
        titleView.setRightTextStr(getResources().getString(R.string.send));
        titleView.setSecondTitleStr(getCompanyName());
    }

    /**
     * Returns "" with no company config. For another company it looks up that company's short
     * name, and falls back to the current company's name when the lookup returns null.
     */
    protected String getCompanyName() {
        if (UserConfig.getInstance().getCompanyConfig() == null) {
            return "";
        }
        if (companyID != UserConfig.getInstance().getCompanyConfig().CompanyID) {
            CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyID);
            if (companyT != null) {
                return companyT.ShortName;
            }
        }
        return UserConfig.getInstance().getCompanyConfig().ShortName;
    }

    @Override
    protected boolean isDelayLoadUI() {
        return true;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oa_base_create;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        initCommendUI();
        setClickListener();
        initReply();
    }

    protected long defaultExecUser;

    @Override
    protected void initDraft() {
        setDraft();
        startCountTime();
    }

    private void initCommendUI() {
        Bundle tbundle = getArguments();
        if(tbundle != null){
            // A targetcellinfo argument shows the document this one refers to in oATogetherView.
            BaseOABean toabean = (BaseOABean) tbundle.getSerializable("targetcellinfo");
            if (toabean != null) {
                oATogetherView.setVisibility(View.VISIBLE);
                oATogetherView.loadTargetOAModel(toabean);
            }
        }
        
        topLayout.setVisibility(View.VISIBLE);

        item_sent_to.setVisibility(View.VISIBLE);

        // Typing target starts as the body field; EditTextFouceChangeListeners moves it to the
        // field the user touches.
        edt_tag = edt_content;
        edt_title.setOnTouchListener(new EditTextFouceChangeListeners());
        edt_content.setOnTouchListener(new EditTextFouceChangeListeners());
        imgsAdapter = new OACreateImgsAdapter(getActivity(), imgsData);
        imgsAdapter.setShowCameraIcon(true);
        imgsAdapter.setImageListener(new OACreateImgsAdapter.ImageListener() {
            @Override
            public void clickImg(int position) {
                // The adapter draws a camera tile after the last picture, so position == size is
                // that tile. With 3 pictures, positions 0 to 2 open the viewer and 3 opens
                // addPics.
                if (position == imgsData.size()) {
                    addPics();
                } else {
                    StartUtils.GoImageActivity(getActivity(), BeanToBean.Image_To_String(imgsData), position);
                }
            }

            @Override
            public void clickDel(int position) {
                if (position < imgsData.size()) {

                    // Removes the attachment whose localPath matches the picture, then stops at
                    // once; going on iterating after remove would hit the modified list.
                    for (OAAttachmentBean bean : mAttachmentBeans) {
                        if (TextUtils.equals(bean.localPath, imgsData.get(position).path)) {
                            mAttachmentBeans.remove(bean);
                            break;
                        }
                    }
                    imgsData.remove(position);
                    imgsAdapter.notifyDataSetChanged();
                }
            }
        });
        list_pic.setAdapter(imgsAdapter);

        linkView.setClick(new LinkView.LinkClick() {
            @Override
            public void deleteClick(OAAttachmentBean oaAttachmentBean) {
                // Only the link entry is removed from the list; the view is hidden but not
                // cleared.
                mAttachmentBeans.remove(oaAttachmentBean);
                linkView.setVisibility(View.GONE);
            }

            @Override
            public void onClick(OAAttachmentBean oaAttachmentBean) {
                Intent intent = new Intent(getActivity(), AddLinkActivity.class);
                intent.putExtra("key_link_attachment_bean", oaAttachmentBean);
                // Editing reopens AddLinkActivity with the current link; its result comes back
                // under request code 666.
                startActivityForResult(intent, 666);
            }
        });


        fileAdapter = new WorkOAFileAdapter(getActivity());
        list_file.setAdapter(fileAdapter);
        // Hides the file list until it has entries; fileAdapter must be set before this call.
        refreshAttachmentUI();

        initSelectSendUser(getResources().getString(R.string.contact_select_contact));

        // The host activity must be a CommonActivity, or this cast throws.
        CommonActivity commonActivity = (CommonActivity) getActivity();
        commonActivity.setOnKeyDownListener(new CommonActivity.OnKeyDownListener() {
            @Override
            public void keyDown() {
                // keyBackPress returns true when it has handled the draft itself; only otherwise
                // does the activity close here.
                if (!keyBackPress()) {
                    getActivity().finish();
                }
            }
        });

        item_is_group.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener() {
            @Override
            public void changed(ToggleButton toggleButton, boolean check) {
                isSentToGroup = check;
            }
        });

    }

    /**
     * Creates fresh send-range state through the overridable setSelectSendUserResult and filters
     * the current user out. Clicking the item opens the picker under RESULT_SENT_TO.
     */
    protected void initSelectSendUser(String title) {
        titleView.setSecondTitleStr(getCompanyName());
        setSelectSendUserResult();
        selectSendUserResult.setTitleAndSecondTitle(title, getCompanyName());
        selectSendUserResult.isFilterMe = true;
        item_sent_to.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                StartUtils.GoForCommonSelectResult(getActivity(), OABaseCreateFragment.this, selectSendUserResult, RESULT_SENT_TO);
            }
        });
    }

    protected void setSelectSendUserResult() {
        selectSendUserResult = new CommonSelectResult(companyID, false, new String[]{"SELECT_COMMON", "SELECT_COLLEAGUE"}, new String[]{"ALL_COMPANY", "MY_DEPT"});
    }

    /**
     * Sets up a single-tab colleague picker for commonselect; it must be called before a
     * RESULT_COMMON_SELECT result can come back, because that branch reads selectCommonUserResult.
     */
    protected void initCommonUserResult(String title, boolean isFilterMe) {
        selectCommonUserResult = new CommonSelectResult(companyID, true, new String[][]{{"SELECT_COLLEAGUE"}});
        selectCommonUserResult.setTitleAndSecondTitle(title, getCompanyName()).isFilterMe(isFilterMe);
        commonselect.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                StartUtils.GoForCommonSelectResult(getActivity(), OABaseCreateFragment.this, selectCommonUserResult, RESULT_COMMON_SELECT);
            }
        });
    }
    /**
     * Holds the latest request controller; each template or create request replaces it.
     */
    protected OARequestControl contol;

    /**
     * Requests the template's custom fields. On success it builds the template rows and fills them
     * from the draft. On failure it sets templateid to 0 and runs initUI again with nulls, which
     * rebuilds the adapters and listeners. Both callbacks do UI work only while the activity
     * exists and has window focus.
     */
    protected void initUIbyTemplate() {
        contol = new OARequestControl().setCompanyID(companyID).startRequestTemplate(templateid);
        contol.setRequestTemplateListener(new OARequestControl.RequestTemplateListener() {
            @Override
            public void success(final WorkHomeUIBean.WorkModuleTempLateBean Result) {

                // Without window focus the result is dropped, and contol.reset is not called on
                // this path.
                if (getActivity() != null && getActivity().hasWindowFocus()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            templateAdapter = new TemplateAdapter(getActivity(), Result.CustmoFields);
                            templateLayout.iniView(templateAdapter);
                            contol.reset();
                            setDraftByTemplateData();
                            edt_content.setHint(getResources().getString(R.string.score_remark));
                        }
                    });
                }
            }

            @Override
            public void fail() {
                contol.reset();
                if (getActivity() != null && getActivity().hasWindowFocus()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            templateid = 0;
                            initUI(null, null);
                        }
                    });
                }
            }
        });
    }


    /**
     * Each call pushes style, list and company into the adapter and installs a new listener; the
     * list is visible only while the adapter has items.
     */
    protected void refreshAttachmentUI() {
        fileAdapter.setStyle(style);
        fileAdapter.update(mAttachmentBeans);
        fileAdapter.setCompanyID(companyID);
        fileAdapter.setListener(new WorkOAFileAdapter.OnItemListener() {
            @Override
            public void onItemDelete(int MediaType) {

                // Walking backwards keeps the unvisited indexes valid during removal, and every
                // entry of that MediaType goes: [4, 6, 4] with 4 deleted becomes [6].
                for (int i = mAttachmentBeans.size() - 1; i >= 0; i--) {
                    if (mAttachmentBeans.get(i).MediaType == MediaType) {
                        mAttachmentBeans.remove(i);
                    }
                }
                fileAdapter.update(mAttachmentBeans);
                list_file.setVisibility(fileAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                // For CRM kinds, the shared selection is cleared too, so the reply grid's picker
                // opens with nothing chosen.
                switch (MediaType) {
                    case 6:
                        clientEvent = null;
                        getReplyGridViewUtils().setClientBundle(clientEvent);
                        break;
                    case 7:
                        contactEvent = null;
                        getReplyGridViewUtils().setContactBundle(contactEvent);
                        break;
                    case 8:
                        projectEvent = null;
                        getReplyGridViewUtils().setProjectBundle(projectEvent);
                        break;
                }
            }

            @Override
            public void onItemClick(int position, WorkOAFileAdapter.Model model) {
                handlerFileClick(position,model);
            }
        });
        list_file.setVisibility(fileAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * By default a file item opens the design screen with the item's form id and data source.
     */
    protected void handlerFileClick(int position, WorkOAFileAdapter.Model model){
        StartUtils.GoOADesignActivityForResult(getActivity(),companyID,model.formID,model.dataSource);
    }
    /**
     * Deleting a tag removes from tags by position, so the view's order must match the tags list
     * order.
     */
    protected void refreshTagsUI(List<CompanyFlag.MarkItem> tagData) {
        tagsView.addTags(tagData, true);
        tagsView.setTagDeleteListener(new TagsView.OnItemTagDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                tags.remove(position);
            }
        });
    }

    private void setClickListener() {
        txt_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerLocationClick();
            }
        });

        // The left button behaves like the back key: draft handling first, then finish.
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                if (!keyBackPress()) {
                    getActivity().finish();
                }
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                createOAOnClick();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
    }

    /**
     * A null result changes nothing. Otherwise every MediaType 9 entry is removed before the new
     * one is added, so at most one link is kept.
     */
    protected void handlerLinkResult(OAAttachmentBean bean) {
        if (bean != null) {
            for (int i = mAttachmentBeans.size() - 1; i >= 0; i--) {
                if (mAttachmentBeans.get(i).MediaType == 9) {
                    mAttachmentBeans.remove(i);
                }
            }
            mAttachmentBeans.add(bean);
            linkView.load(bean);
            linkView.setVisibility(View.VISIBLE);
        }
    }


    private long eventTagChooseLocation;

    /**
     * The current timestamp becomes the event tag, and receiveLocation ignores any LocationInfo
     * carrying a different tag. Styles 16, 26 and 17 use the map picker without the previous
     * location; every other style opens the plain picker with it.
     */
    protected void handlerLocationClick() {
        eventTagChooseLocation = DateFormatUtils.getSysTimeStamp();

        if (style == 11 || style == 6 || style == 12 || style == 22
                || style == 21 || style == 2 || style == 8) {
            StartUtils.GoChooseLocation(getActivity(), eventTagChooseLocation, locationInfo);
        } else if(style == 16||style == 26||style == 17) {
            StartUtils.GoMapChooseLocation(getActivity(), eventTagChooseLocation,getString(R.string.location_chouse_location),false, false, false, false, true);

        }else {
            StartUtils.GoChooseLocation(getActivity(), eventTagChooseLocation, locationInfo);
        }

    }

    /**
     * 基类的校验
     */
    protected boolean baseCheckInput() {
        if (baseIsEmpty(edt_content.getText().toString())) {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.toast_content_null_error));
            return false;
        }
        return true;
    }

    /**
     * Text counts as empty when it is null, "", or only spaces and line breaks: "  \n " is empty.
     */
    protected boolean baseIsEmpty(String content) {
        return (TextUtils.isEmpty(content) || (TextUtils.isEmpty(content.trim()))
                || (TextUtils.isEmpty(content.replace('\n', ' ').trim())));
    }

    /**
     * Only shows the loading dialog; the request callbacks in requestCreatOA and
     * requestCreatGroupOA close it.
     */
    protected void createOAOnClick() {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_request), false);
    }


    protected BaseOABean preocessAttachmentBeans(BaseOABean bean) {
        if (tags != null && tags.size() > 0) {
            bean.Tags = tags;
        }
        if (ccUsers != null && ccUsers.size() > 0) {
            if (ccUsers.get(0).CCType == 1001) {
                bean.IsPublic = 1;
            } else {
                bean.IsPublic = 0;
            }
            bean.CCUsers = ccUsers;
            bean.RangeDesc = TextUtils.equals(item_sent_to.getRightTextStr(), "请选择")?"":item_sent_to.getRightTextStr();//请选择
        }

        if (atUsers != null && atUsers.size() > 0) {
            bean.At = atUsers;

            if(bean.At.size()>0){
                for(OAAtUserBean atUserBean:bean.At){
                    if(!TextUtils.isEmpty(bean.Content))
                    bean.Content = bean.Content.replace(String.format("@%s", atUserBean.Name),atUserBean.AtKey);
                }
            }

        }


        return bean;
    }


    /**
     * Sends a type 0 create request. On success it deletes this draft by its timestamp, then
     * closes the dialog and finishes on the UI thread. On failure it shows msg only when isShow is
     * true. The bean is written to the network log after preocessAttachmentBeans, so the log holds
     * the AtKey form of the text.
     */
    protected void requestCreatOA(BaseOABean bean) {
        preocessAttachmentBeans(bean);
        contol = new OARequestControl().setCompanyID(companyID).startRequest(0, bean, mAttachmentBeans);
        contol.setRequestListener(new OARequestControl.RequestListener() {
            @Override
            public void success() {
                // Skipped once the fragment is marked destroyed, so a late reply leaves the draft
                // in place.
                if (!isDestroy) {
                    DbUtils.delete_DraftBoxT_By_CompanyID_UserSign_Stamp(companyID, draftTimeStamp);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.get().closeLoadDialog();
                                handlerCreateSuccess();
                            }
                        });
                    }
                }
            }

            @Override
            public void fail(final boolean isShow, final String msg) {
                if (!isDestroy && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.get().closeLoadDialog();
                                if (isShow) {
                                    ToastUtils.showToast(getActivity(), msg);
                                }
                        }
                    });
                }
            }
        });
        String storeString = "";
        storeString += "\r\n"+"上传OA";
        storeString += "\r\n"+GsonUtils.toJson(bean);
        NetLogUtil.getInstance().writeLogToFile(storeString);
    }

    /**
     * Sends a type 22 request. On success it returns DocEntry and Subject to the calling activity
     * through setResult, and deletes the draft. Both callbacks use the dialog directly rather than
     * through runOnUiThread.
     */
    protected void requestCreatGroupOA(BaseOABean bean) {
        preocessAttachmentBeans(bean);
        contol = new OARequestControl().setCompanyID(companyID).startRequest(22, bean,
                mAttachmentBeans);

        contol.setRequestListener(new OARequestControl.RequestListenerForRusult<WorkGrpCreate.Response>() {
            @Override
            public void success(WorkGrpCreate.Response result) {
                if (!isDestroy) {
                    DialogUtils.get().closeLoadDialog();
                    DbUtils.delete_DraftBoxT_By_CompanyID_UserSign_Stamp(companyID, draftTimeStamp);

                    Intent intent = new Intent();
                    intent.putExtra("bundle_doc_entry", result.Result.DocEntry);
                    intent.putExtra("title", result.Result.Subject);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }

            @Override
            public void fail(boolean isShow, final String msg) {
                if (!isDestroy) {
                    DialogUtils.get().closeLoadDialog();

                }
            }
        });
    }

    protected void handlerCreateSuccess() {
        // Moves the shared StartUtils flag from 1 to 2 and leaves any other value as it is.
        if(StartUtils.isNeedReloadUIForApprovalAndScore == 1){
            StartUtils.isNeedReloadUIForApprovalAndScore = 2;
        }
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }


    /**
     * Replaces all MediaType 4 entries with the new selection, which must not be null. Local files
     * keep their long FileSize. Remote ones take the download link, and their size is cast to int,
     * which keeps only the low 32 bits.
     */
    public void addFileToAttachment(List<IMTribeFile.FileResultBean> select) {

        for (int i = mAttachmentBeans.size() - 1; i >= 0; i--) {
            if (mAttachmentBeans.get(i).MediaType == 4) {
                mAttachmentBeans.remove(i);
            }
        }

        for (IMTribeFile.FileResultBean fileResultBean : select) {
            if (FileUtils.isFile(fileResultBean.FilePath)) {
                OAAttachmentBean attachmentBean = new OAAttachmentBean(4, fileResultBean.FilePath, fileResultBean.FileName);
                attachmentBean.FileSize = fileResultBean.FileSize;
                mAttachmentBeans.add(attachmentBean);
            } else {
                mAttachmentBeans.add(new OAAttachmentBean(4, fileResultBean.FilePath, fileResultBean.DownLoadLink, fileResultBean.FileName, (int) fileResultBean.FileSize));
            }
        }

    }

    /**
     * The kind is chosen from the first element's class, and every element is cast to that class,
     * so the list must hold one kind only. A null or empty list changes nothing, so old entries of
     * that kind stay.
     */
    private void addCRMToAttachment(List<CRMBaseHomeList.CRMBaseResultBean> selectCRMList) {


        if (selectCRMList != null && (selectCRMList.size() > 0)) {
            if (selectCRMList.get(0) instanceof CRMClientHomeList.ClientBean) {

                for (int i = mAttachmentBeans.size() - 1; i >= 0; i--) {
                    if (mAttachmentBeans.get(i).MediaType == 6) {
                        mAttachmentBeans.remove(i);
                    }
                }
                for (CRMBaseHomeList.CRMBaseResultBean bean : selectCRMList) {
                    OAAttachmentBean oaAttachmentBean = new OAAttachmentBean();
                    oaAttachmentBean.MediaType = 6;
                    oaAttachmentBean.Content = ((CRMClientHomeList.ClientBean) bean).CardName;
                    oaAttachmentBean.CardCode = ((CRMClientHomeList.ClientBean) bean).CardCode;

                    mAttachmentBeans.add(oaAttachmentBean);
                }
            } else if (selectCRMList.get(0) instanceof CRMContactHomeList.ContactBean) {
                for (int i = mAttachmentBeans.size() - 1; i >= 0; i--) {
                    if (mAttachmentBeans.get(i).MediaType == 7) {
                        mAttachmentBeans.remove(i);
                    }
                }
                for (CRMBaseHomeList.CRMBaseResultBean bean : selectCRMList) {
                    OAAttachmentBean oaAttachmentBean = new OAAttachmentBean();
                    oaAttachmentBean.MediaType = 7;
                    oaAttachmentBean.Content = ((CRMContactHomeList.ContactBean) bean).Name;
                    oaAttachmentBean.CntctCode = ((CRMContactHomeList.ContactBean) bean).ID;

                    mAttachmentBeans.add(oaAttachmentBean);
                }
            } else if (selectCRMList.get(0) instanceof CRMProjectHomeList.ProjectBean) {
                for (int i = mAttachmentBeans.size() - 1; i >= 0; i--) {
                    if (mAttachmentBeans.get(i).MediaType == 8) {
                        mAttachmentBeans.remove(i);
                    }
                }
                for (CRMBaseHomeList.CRMBaseResultBean bean : selectCRMList) {
                    OAAttachmentBean oaAttachmentBean = new OAAttachmentBean();
                    oaAttachmentBean.MediaType = 8;
                    oaAttachmentBean.Content = ((CRMProjectHomeList.ProjectBean) bean).PrjName;
                    oaAttachmentBean.PrjCode = ((CRMProjectHomeList.ProjectBean) bean).PrjCode;
                    mAttachmentBeans.add(oaAttachmentBean);
                }
            }
        }
    }


    protected void addPics() {
        CommonActivity activity = (CommonActivity) getActivity();
        // The permission callbacks are set on the activity before checkPermission, so the answer
        // reaches this listener.
        activity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {

            @Override
            public void onHavePermission() {
                // Current pictures are passed as the preselection, up to 9, so the result is the
                // complete new set; handlerPicResult therefore replaces rather than appends.
                ImageSelectorConfig.create()
                        .multi()
                        .count(9)
                        .origin(imgsData)
                        .showCamera(true)
                        .start(OABaseCreateFragment.this, RESULT_ADD_PICS);
            }

            @Override
            public void onRefusePermission() {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.toast_no_permission_look_photo));
            }

            @Override
            public void onShowPermissionRationale() {

            }
        });
        activity.checkPermission(false, 4);
    }

    /**
     * Null data changes nothing. Otherwise pictures and MediaType 1 entries are cleared, and only
     * a non-empty result adds them back, so an empty result removes every picture.
     */
    private void handlerPicResult(Intent data) {
        if (data != null) {
            ArrayList<ImageBean> imgs = (ArrayList<ImageBean>) data.getSerializableExtra("key_extra_result");

            if (imgsData != null) {
                imgsData.clear();
            }

            if (mAttachmentBeans != null) {
                for (int i = mAttachmentBeans.size() - 1; i >= 0; i--) {
                    if (mAttachmentBeans.get(i).MediaType == 1) {
                        mAttachmentBeans.remove(i);
                    }
                }
            }

            if (null != imgs && imgs.size() > 0 && mAttachmentBeans != null) {
                imgsData.addAll(imgs);
                mAttachmentBeans.addAll(OAAttachmentBean.imageTranslate(imgsData));
            }
            if (imgsAdapter != null) {
                imgsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs on the main thread and reacts only to events tagged by the latest handlerLocationClick.
     * Outcome 0 keeps one MediaType 5 entry for a non-empty address; an empty address still
     * updates locationInfo and the text but keeps the old entry. Outcome 3 clears the location and
     * its entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLocation(LocationInfo locationInfo) {
        if (locationInfo != null && locationInfo.eventTag == eventTagChooseLocation && locationInfo.isSuccess == 0) {
            this.locationInfo = locationInfo;
            txt_location.setText(locationInfo.address);
            if (!TextUtils.isEmpty(locationInfo.address)) {

                for (OAAttachmentBean oaAttachmentBean : mAttachmentBeans) {
                    if (oaAttachmentBean.MediaType == 5) {
                        // Stops right after removing, because continuing the for-each over a
                        // changed list would throw.
                        mAttachmentBeans.remove(oaAttachmentBean);
                        break;
                    }
                }
                mAttachmentBeans.add(new OAAttachmentBean(5, locationInfo.address, locationInfo.lng, locationInfo.lat));
            }
        } else if (locationInfo != null && locationInfo.eventTag == eventTagChooseLocation && locationInfo.isSuccess == 3) {
            this.locationInfo = null;
            txt_location.setText(getResources().getString(R.string.get_location));

            OAAttachmentBean oaAttachmentBeanGps = null;
            for (OAAttachmentBean oaAttachmentBean : mAttachmentBeans) {
                if (oaAttachmentBean.MediaType == 5) {
                    oaAttachmentBeanGps = oaAttachmentBean;
                    break;
                }
            }
            if (oaAttachmentBeanGps != null) {
                mAttachmentBeans.remove(oaAttachmentBeanGps);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared reply helper is told about the pause as well.
        ReplyNoSendUtils.onPause();
    }

    /**
     * Returns false when there is nothing to keep, so callers finish the activity themselves. A
     * draft that was reopened is saved silently; otherwise showTipsDialog decides.
     */
    protected boolean keyBackPress() {
        BaseOABean bean = getBaseBeanForDraft(false);
        if (bean != null) {
            if (isFromDraft) {
                saveDraft(bean);
                getActivity().finish();
            } else {
                showTipsDialog(bean);
            }
            return true;
        }else{
            return false;
        }
    }

/*保存草稿*/

    /**
     * 草稿的唯一标识
     */
    public long draftTimeStamp;

    /**
     * Drafts for this entry and style are deleted before each save, so one document keeps a single
     * draft.
     */
    private long baseDocentry;

    protected int templateid;

    /**
     * 10 * 60 * 1000 = 600000 ms, so autosave runs every ten minutes.
     */
    int invtervalTime = 10 * 60 * 1000;

    /**
     * Set when the arguments carry a draft timestamp; leaving then saves without a prompt.
     */
    public boolean isFromDraft;

    public boolean isReApprovalDocentry = false;

    /**
     * Bound to the looper of the thread that creates the fragment, which is where the autosave
     * runnable runs.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            try {
                // Rescheduling comes before the save, so an exception in processInvtervalTime does
                // not stop later runs.
                handler.postDelayed(this, invtervalTime);
                processInvtervalTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };


    private void startCountTime() {
        handler.postDelayed(runnable, invtervalTime); // 打开定时器，执行操作
    }

    /**
     * Saves only when one of Content, Content2 or Content3 has text; the old draft with this
     * timestamp is removed first.
     */
    private void processInvtervalTime() {

        BaseOABean bean = getBaseBeanForDraft(true);

        if (bean != null && (!TextUtils.isEmpty(bean.Content) || !TextUtils.isEmpty(bean.Content2) || !TextUtils.isEmpty(bean.Content3))) {
            DbUtils.delete_DraftBoxT_ByTag(companyID, draftTimeStamp);
            saveDraft(bean);
        }
    }

    /**
     * Returns null here, so unless it is overridden, keyBackPress returns false and autosave never
     * stores anything.
     */
    protected BaseOABean getBaseBeanForDraft(boolean ignoreCheck) {
        return null;
    }

    /**
     * Drops older copies by timestamp and by entry plus style before storing. The first save
     * stamps the draft with the current time, and later saves reuse that stamp, so they replace
     * the same draft instead of adding new ones.
     */
    private void saveDraft(BaseOABean bean) {
        DbUtils.delete_DraftBoxT_ByTag(companyID, draftTimeStamp);

        DbUtils.delete_DraftBoxT_ByDocentry(baseDocentry, style);
        preocessAttachmentBeans(bean);
        bean.Attachments = mAttachmentBeans;
        draftTimeStamp = draftTimeStamp == 0 ? DateFormatUtils.getSysTimeStamp() : draftTimeStamp;
        bean.DocEntry = baseDocentry;
        DraftBoxT.setDraftData(bean, draftTimeStamp, style);
    }


    /**
     * Needs non-null arguments. It restores text, tags, mentions, attachments, location, link,
     * pictures and recipients. When there is no saved draft, a reApprovalDocentry argument makes
     * the BaseOABean argument the source instead.
     */
    private void setDraft() {
        Bundle bundle = getArguments();
        BaseOABean bean = (BaseOABean) bundle.getSerializable("bundle_draft_recover_info");

        if (bundle.containsKey("bundle_draft_recover_time_stamp")) {
            draftTimeStamp = bundle.getLong("bundle_draft_recover_time_stamp");
            isFromDraft = true;
        }

        String reApprovalDocentry = bundle.getString("reApprovalDocentry");
        if(reApprovalDocentry != null && bean == null){
            bean = (BaseOABean) bundle.getSerializable("BaseOABean");
            isReApprovalDocentry = true;
        }

        if (bean != null) {
            if (!TextUtils.isEmpty(bean.Content)) {
                edt_content.setText(bean.Content);
            }

            if (bean.Tags != null && bean.Tags.size() > 0) {
                tags = bean.Tags;
                refreshTagsUI(OATagsBean.tagTranslate2(bean.Tags));
            }

            if (bean.At != null && bean.At.size() > 0) {
                atUsers = bean.At;
                // Undoes preocessAttachmentBeans: each AtKey goes back to "@Name", so "hi k"
                // becomes "hi @Ann".
                String str = edt_content.getText().toString();

                for(OAAtUserBean userBean:bean.At){
                    str = str.replace(userBean.AtKey,String.format("@%s", userBean.Name));
                }

                edt_content.setText(str);
            }

            if (bean.Attachments != null && bean.Attachments.size() > 0) {
                // The draft's list replaces the shared list, so refreshAttachmentUI must follow to
                // point the adapter at it.
                mAttachmentBeans = bean.Attachments;
                refreshAttachmentUI();
                // Location text comes from the first MediaType 5 entry; links met before it are
                // shown in linkView.
                for (OAAttachmentBean bean1 : mAttachmentBeans) {
                    if (bean1.MediaType == 5) {
                        if (!TextUtils.isEmpty(bean1.Content)) {

                            txt_location.setText(bean1.Content);
                        }
                        break;
                    }else if(bean1.MediaType == 9){
                        linkView.load(bean1);
                        linkView.setVisibility(View.VISIBLE);
                    }
                }

                // Pictures are added to imgsData in place because the adapter holds that same
                // list.
                ArrayList<ImageBean> temps = OAAttachmentBean.imageTranslate2(mAttachmentBeans);
                if (temps != null) {
                    imgsData.addAll(temps);
                    imgsAdapter.notifyDataSetChanged();
                }
            }

            // A draft without recipients gets an empty list. Otherwise IsPublic is derived from
            // the first recipient's CCType, as when sending, and the picker state is rebuilt,
            // which needs selectSendUserResult to exist already.
            ccUsers = bean.CCUsers != null ? bean.CCUsers : new ArrayList<OASendUserBean>();
            if (ccUsers != null && ccUsers.size() > 0) {
                if (ccUsers.get(0).CCType == 1001) {
                    bean.IsPublic = 1;
                } else {
                    bean.IsPublic = 0;
                }
                BeanToBean.pocessSendUsers(bean, selectSendUserResult);
            }

            if (!TextUtils.isEmpty(bean.RangeDesc)) {
                item_sent_to.setRightTextValueString(bean.RangeDesc);
            }
            // Hook for extra draft fields; it does nothing here.
            setDraft(bean);
        }
    }

    protected void setDraft(BaseOABean bean) {

    }

    /**
     * Runs once the template rows exist and fills them from the draft's TemplateData.
     */
    private void setDraftByTemplateData() {
        Bundle bundle = getArguments();
        BaseOABean bean = (BaseOABean) bundle.getSerializable("bundle_draft_recover_info");
        if (bean != null && bean.TemplateData != null && bean.TemplateData.size() > 0) {
            templateLayout.update(bean.TemplateData);
        }
    }

    /**
     * When the emoticon panel is open, back only closes it and the screen stays. STYLE_COMMENT
     * saves without asking. Other styles ask: submit saves and finishes, cancel deletes this draft
     * and finishes. Dismissing the cancelable dialog keeps the screen open.
     */
    private void showTipsDialog(final BaseOABean bean) {
        if (isKeyBroadShow) {
            reply_ek_bar.reset();
        } else {
            if (style == STYLE_COMMENT) {
                saveDraft(bean);
                getActivity().finish();
            } else {
                new MaterialDialog.Builder(getActivity())
                        .content(getResources().getString(R.string.warnning_notnull_draft))
                        .cancelable(true)
                        .positiveText(getResources().getString(R.string.submit))
                        .negativeText(getResources().getString(R.string.cancel))
                        .positiveColor(getResources().getColor(R.color.common_style_blue))
                        .negativeColor(getResources().getColor(R.color.common_style_gray_hint_9))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                saveDraft(bean);
                                getActivity().finish();
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        DbUtils.delete_DraftBoxT_ByTag(companyID, draftTimeStamp);
                        dialog.dismiss();
                        getActivity().finish();
                    }
                }).build().show();
            }
        }
    }


    @Bind(R.id.reply_ek_bar)
    protected EmoticonsKeyBoardNoSend reply_ek_bar;
    @Bind(R.id.reply_scorllview)
    protected ScrollView reply_scrollview;

    /**
     * Returns a new bundle on each call. Person sorting is used for style 16, or for style 17 with
     * companyID 0; company sorting is used otherwise.
     */
    protected Bundle getReplyFagBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(ReplyFagFragment.KEY_FUNCTION_TYPE, ReplyFagFragment.FUNCTION_CREAT);
        bundle.putInt(ReplyFagFragment.KEY_COMPANYID, companyID);
        if ((style == 17 && companyID == 0)
                ||style == 16) {
            bundle.putInt(ReplyFagFragment.KEY_SORT_TYPE, ReplyFagFragment.SORT_PERSION);
        }else{
            bundle.putInt(ReplyFagFragment.KEY_SORT_TYPE, ReplyFagFragment.SORT_COMPANY);
        }
        return bundle;
    }

    /**
     * The group check in the @ picker is hidden for styles 16 and 17.
     */
    private boolean getHideFlockCheckSetting() {
        if (style == 16 || style == 17) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Hook: returning true hides the reply grid item at position 4.
     */
    protected boolean hideReplyAddIcon(){
        return false;
    }

    /**
     * Undoes the onCreate registration and stops the timer; without removeCallbacks the runnable
     * would keep rescheduling itself and keep the fragment alive.
     */
    @Override
    protected void reset() {
        super.reset();
        ReplyNoSendUtils.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(runnable);
    }

    /**
     * Hook passed to setAtinit in initReply and again after each @ result; it returns false here.
     */
    protected boolean multiAtReply(){
        return false;
    }

    /**
     * The keyboard bar is set up first, and the later calls configure the shared ReplyNoSendUtils
     * state that it uses. Missing CRM selections are created empty, so the reply grid is always
     * given a non-null event for each kind. The elapsed time is logged in milliseconds.
     */
    protected void initReply() {
        long start = System.currentTimeMillis();
        ReplyNoSendUtils.initEmoticonsKeyBoardBar(getActivity(), reply_ek_bar, null, true);
        ReplyNoSendUtils.setReplyVisableListener(new ReplyVisableListeners());
        ReplyNoSendUtils.setRecordPathMsgListener(new RecordPathMsgListeners());
        ReplyNoSendUtils.setVoiceSendMsgListener(new VoiceSendMsgListeners());
        ReplyNoSendUtils.setAtinit(multiAtReply(), companyID, this, 1005);
        //部分类型下隐藏群组勾选
        ReplyNoSendUtils.getCommonSelectResult().setHideFlockCheck(getHideFlockCheckSetting());
        ReplyNoSendUtils.setPlusGridViewItemNew(OABaseCreateFragment.this, ReplyGridViewUtils.GRIDVIEW_TYPE_DEFEATE, new ReplyGridViewUtils(), new RReplyLinkListener());
        getReplyGridViewUtils().setFagBundle(getReplyFagBundle());
        if(hideReplyAddIcon()){
            ReplyNoSendUtils.setItemVisableCheckable(4, View.GONE, false);
        }
        ReplyNoSendUtils.setReplyContentOrDelListener(new ReplyContentListeners());
        if (fileAdapter != null) {
            fileAdapter.setReplyNoSentUtils(getReplyGridViewUtils());
        }

        if (clientEvent == null) clientEvent = new CRMCommonSelectedEvent(companyID);
        getReplyGridViewUtils().setClientBundle(clientEvent);
        if (contactEvent == null) contactEvent = new CRMCommonSelectedEvent(companyID);
        getReplyGridViewUtils().setContactBundle(contactEvent);
        if (projectEvent == null) projectEvent = new CRMCommonSelectedEvent(companyID);
        getReplyGridViewUtils().setProjectBundle(projectEvent);

        long end = System.currentTimeMillis();
        LogUtils.I("initNoReply", "运行时间：" + (end - start) + "毫秒");
    }

    protected void noticeUIChange() {
    }

    protected void replyClose() {
    }

    /**
     * Keeps isKeyBroadShow in step with the reply panel, which showTipsDialog reads to decide
     * whether back only closes the panel.
     */
    class ReplyVisableListeners implements ReplyVisableListener {

        @Override
        public void OnReplyPop(int i) {
            isKeyBroadShow = true;
        }

        @Override
        public void OnReplyClose() {
            isKeyBroadShow = false;
            replyClose();
        }
    }

    private CommonSelectResult getReplyCommonSelectResult() {
        return ReplyNoSendUtils.getCommonSelectResult();
    }

    /**
     * The grid helper is held by ReplyNoSendUtils, so every caller gets the same instance.
     */
    private ReplyGridViewUtils getReplyGridViewUtils() {
        return ReplyNoSendUtils.getReplyGridViewUtils();
    }

    protected void setItemVisableCheckable(int posiotion, int visable, boolean Checkable) {
        ReplyNoSendUtils.setItemVisableCheckable(posiotion, visable, Checkable);
    }

    protected boolean isKeyBroadShow;

    /**
     * The delete button removes text from edt_tag through ReplyCommonUtils. Other content is
     * inserted at the cursor rather than appended.
     */
    class ReplyContentListeners implements ReplyContentOrDelListener {

        @Override
        public void onReplyContent(String content, boolean isDelBtn) {
            if (isDelBtn) {
                ReplyCommonUtils.delClick(edt_tag);
            } else {
                if (!TextUtils.isEmpty(content)) {
                    int index = edt_tag.getSelectionStart();
                    Editable editable = edt_tag.getText();
                    editable.insert(index, content);
                    noticeUIChange();
                }
            }
        }
    }

    /**
     * Recognized voice text is appended at the end, and the cursor is moved after it.
     */
    class VoiceSendMsgListeners implements VoiceSendMsgListener {
        @Override
        public void onReceiveVoiceMsg(String msg) {
            edt_tag.append(msg);
            edt_tag.setSelection(edt_tag.length());
        }

        @Override
        public void onReceiveVoiceFilePath(String path) {
        }
    }

    /**
     * Keeps one recording: the first MediaType 2 entry is removed, the new one is added with its
     * length in times, and the file list is refreshed.
     */
    class RecordPathMsgListeners implements RecordPathMsgListener {

        @Override
        public void onReceiveVoiceFilePath(String path, String time, int times) {
            for (int i = mAttachmentBeans.size() - 1; i >= 0; i--) {
                if (mAttachmentBeans.get(i).MediaType == 2) {
                    mAttachmentBeans.remove(i);
                    break;
                }
            }
            mAttachmentBeans.add(new OAAttachmentBean(2, path, times));
            refreshAttachmentUI();
        }
    }


    /**
     * Moves edt_tag to the touched field and turns focusable-in-touch-mode off for the old field
     * and on for the new one. It returns false so the touch still reaches the field's own
     * handling.
     */
    public class EditTextFouceChangeListeners implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            edt_tag.setFocusableInTouchMode(false);
            edt_tag = (BaseEditText) v;
            edt_tag.setFocusableInTouchMode(true);

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(isOASignInCreateFragment){
                        reply_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }
            });

            return false;
        }
    }

    /**
     * Opens AddLinkActivity with no link; the result comes back under 666 and replaces any
     * existing link.
     */
    public class RReplyLinkListener implements ReplyLinkListener {
        @Override
        public void onClick() {
            startActivityForResult(new Intent(getActivity(), AddLinkActivity.class), 666);
        }
    }
}
