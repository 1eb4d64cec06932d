/*
 * Shows and edits the details of one chat group ("tribe"): its name, a grid of members, a message
 * do-not-disturb switch, and buttons to leave or dissolve the group. onCreate reads the group id
 * and name from the intent, builds the views and asks the tribe service for the switch state.
 * onResume sends an HTTP request for the group data, and the reply arrives in mHandler. Group
 * info, switch results, image loads and sync completion arrive as EventBus events on the main
 * thread. The full member list lives in the static gridviewData, and groupMemberList holds the
 * capped subset the grid shows.
 */
package com.selrador.mobile.ywim.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.DiscussionBuilder;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.widget.LoadingDialog;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.MyGridView;
import com.selrador.mobile.widget.SlipButton;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.ywim.adapter.TribeDetailGridViewAdapter;
import com.selrador.mobile.ywim.config.ConstantConfig;
import com.selrador.mobile.ywim.imEventBean.TribeInfoInitEvent;
import com.selrador.mobile.ywim.imEventBean.TribeLoadImageEvent;
import com.selrador.mobile.ywim.imEventBean.TribeMsgRecEvent;
import com.selrador.mobile.ywim.imEventBean.TribeSynchMsgEvent;
import com.selrador.mobile.ywim.imListener.ImAllIWxCallback;
import com.selrador.mobile.ywim.imManager.IMYMConversationsManager;
import com.selrador.mobile.ywim.imManager.IMYMTribeManager;
import com.selrador.mobile.ywim.imPresenter.ImTribeDetailPrestenter;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipChatUtils;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipPageUtils;
import com.selrador.mobile.ywim.utils.baseUtils.ListSaveOptimizeUtils;
import com.selrador.mobile.ywim.utils.baseUtils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TribeDetailsActivity extends Activity {
    /**
     * Intent extra keys that the caller must supply; the group id under TRIBE_ID is read as an
     * int.
     */
    public static final String TRIBE_NAME = "docName";
    public static final String TRIBE_ID = "docEntry";
    private DiscussionBuilder groupBuilder;
    private ArrayList<T_OUSI> groupMemberList = new ArrayList<>();
    /**
     * Set in onCreate to the newest instance and used for presenter calls and toasts from the
     * handler and event methods.
     */
    private static Context context;
    private MyGridView mMyGridView;
    private TextView tribeDetailsTitle;
    private TribeDetailGridViewAdapter adapter;
    private SlipButton msg_disturb_button1;
    /**
     * Static, so every instance and the static getter see the same full member list.
     * TribeInfoInitEvent and ADD_CODE results replace the reference, while member-page results and
     * grid deletions change it in place.
     */
    private static ArrayList<T_OUSI> gridviewData = new ArrayList<T_OUSI>();
    private int docEntry;
    private TextView title;
    private ImageButton backButton;
    private String TribeName;
    private String showTitleTemp;
    /**
     * Request codes for child screens: ADD_CODE, MODIFY_CODE and TRIBE_MEMBERS_PAGER_CODE.
     * REQUEST_CODE, QUIT_CODE and QUIT_CODE2 tag handler messages, and MODIFY_CODE serves both as
     * a request code and as a message tag.
     */
    private final static int ADD_CODE = 1;
    private Button bt_exitdiscussion_group;
    private Button bt_exitdiscussion_group2;
    private static final int QUIT_CODE2 = 22001;
    private static final int QUIT_CODE = 22000;
    private static final int MODIFY_CODE = 10;
    private final static int TRIBE_MEMBERS_PAGER_CODE = 2;
    private boolean isNewDiscussionGroup;
    private LoadingDialog loadingDialog;
    private boolean isCreateFromMe;
    private SpdTextView mTribeNameSTV;
    private static final int REQUEST_CODE = 100;
    /**
     * Read once when the activity is constructed and sent with the leave-group request.
     */
    private int currentUserSign = Company.getInstance().userSign;
    private YWTribe mTribe;
    private IYWTribeService mTribeService;
    /**
     * True while the first do-not-disturb query is pending, so TribeMsgRecEvent can tell that
     * reply apart from the result of a switch toggle.
     */
    private boolean isInit = false;
    /**
     * A flag of 1 checks the switch and 2 unchecks it; any other value leaves the switch as it is.
     */
    private int mMsgRecFlag = 0;
    private int mAtMsgRecFlag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tribe_details);
        context = this;
        // Registration must come before the settings query below, because its reply is delivered
        // as a TribeMsgRecEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The order matters: initView reads showTitleTemp, initGridView needs the grid view from
        // initView, and the settings query uses the service and tribe from initIntentData.
        initIntentData();
        initView();
        initGridView();
        initTribesMsgRecSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen becomes visible, including when returning from child screens,
        // so the member data is reloaded each time. The REQUEST_CODE branch of mHandler closes
        // this dialog.
        loadingDialog = ImTribeDetailPrestenter.showLoadingDialog(this, "正在初始化");
        HttpClient.HttpType(mHandler, REQUEST_CODE, ReqParam.disscussGroupData, String.valueOf(docEntry));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, and a null data Intent skips every branch.
        if (data != null) {
            if (MODIFY_CODE == requestCode) {
                String return_value = data.getStringExtra("return_value").trim();
                // Stored before the request so that the MODIFY_CODE handler branch can apply this
                // name when the reply comes.
                TribeName = return_value;
                Log.e("roys", TribeName + "--");
                ImTribeDetailPrestenter.parseModifyTribeInfoData(context, mHandler, MODIFY_CODE, docEntry, return_value);
            } else if (ADD_CODE == requestCode) {
                gridviewData = ImTribeDetailPrestenter.parseSelectedMembers(gridviewData, data);
                ImTribeDetailPrestenter.setTribeDetailsTitle(tribeDetailsTitle, gridviewData.size());
                RefreshGridViewShowData(gridviewData);
            } else if (requestCode == TRIBE_MEMBERS_PAGER_CODE) {
                // Copied into the existing list rather than replacing it, so any code already
                // holding gridviewData sees the new members.
                ArrayList<T_OUSI> members = (ArrayList)data.getSerializableExtra("members");
                if (members != null) {
                    gridviewData.clear();
                    gridviewData.addAll(members);
                    ImTribeDetailPrestenter.setTribeDetailsTitle(tribeDetailsTitle, gridviewData.size());
                    RefreshGridViewShowData(gridviewData);
                }
            }
        }
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_CODE:
                    if (msg.obj != null) {
                        // With a null reply the previous gridviewData is kept, and the lines below
                        // still write it to the cache.
                        ImTribeDetailPrestenter.parseTribeInfoFormSapServiceData(gridviewData, msg);
                    }
                    // The cache key is TRIBE_MORE followed by the group id. The entry is cleared
                    // and committed, then the serialized member list is written and committed.
                    IniFile.putString(ConstantConfig.TRIBE_MORE + docEntry, "").commit();
                    IniFile.putString(ConstantConfig.TRIBE_MORE + docEntry, ListSaveOptimizeUtils.List2String(gridviewData)).commit();
                    ImTribeDetailPrestenter.closeLoadingDialog(loadingDialog);
                    break;
                case MODIFY_CODE:
                    // Uses the name saved in onActivityResult together with the reply.
                    ImTribeDetailPrestenter.parseRequestForUpdateTitle(context, title, mTribeNameSTV, TribeName, msg);
                    break;
                case QUIT_CODE:
                    // The screen closes only when arg1 is 200. Any other result closes the loading
                    // dialog, shows a message and leaves the screen open.
                    ImTribeDetailPrestenter.closeLoadingDialog(loadingDialog);
                    if (msg.arg1 == 200) {
                        finish();
                    } else {
                        Toast.makeText(TribeDetailsActivity.this, "操作失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Handles the reply to the dissolve request the same way QUIT_CODE handles the
                // leave request.
                case QUIT_CODE2:
                    ImTribeDetailPrestenter.closeLoadingDialog(loadingDialog);
                    if (msg.arg1 == 200) {
                        finish();
                    } else {
                        Toast.makeText(TribeDetailsActivity.this, "操作失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    private void initIntentData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        isNewDiscussionGroup = bundle.getBoolean("isNewDiscussionGroup",false);
        // getInt returns 0 when the extra is missing, and initTribesMsgRecSettings treats 0 as a
        // special case.
        docEntry = bundle.getInt(TRIBE_ID);
        TribeName = bundle.getString(TRIBE_NAME);
        Log.e("roys", TribeName + "--");
        showTitleTemp = StringUtils.getTitleString(TribeName);
        // Either value may be null; the switch listener and initTribesMsgRecSettings check for
        // that before use.
        mTribeService = IMYMTribeManager.initTribeService();
        mTribe = IMYMTribeManager.initTribeInfo(docEntry);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.tv_title);
        title.setText(showTitleTemp);
        backButton = (ImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMyGridView = (MyGridView) findViewById(R.id.gv_discussiongroup_member);
        mTribeNameSTV = (SpdTextView) findViewById(R.id.group_name);
        tribeDetailsTitle = (TextView) findViewById(R.id.tv_name_details);
        msg_disturb_button1 = (SlipButton) findViewById(R.id.msg_disturb_button1);
        msg_disturb_button1.SetOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean CheckState) {
                // The result of a successful call comes back as a TribeMsgRecEvent. Without a
                // service or tribe, the switch is set back to its previous state so it matches the
                // real setting.
                if (mTribe != null && mTribeService != null) {
                    ImTribeDetailPrestenter.setMsgRecState(mTribeService, mTribe, CheckState);
                } else {
                    msg_disturb_button1.setCheck(! CheckState);
                    Toast.makeText(TribeDetailsActivity.this, "设置失败，请重新登录后再试！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        bt_exitdiscussion_group = (Button) findViewById(R.id.bt_exitdiscussion_group);
        bt_exitdiscussion_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String toast = "确定要退出讨论组" + mTribeNameSTV.getText().toString() + "?";
                int showDialog = MyDialog.showDialog(TribeDetailsActivity.this, "退出讨论组", toast, 1);
                // The request is sent only when the dialog returns 1; the reply arrives as
                // QUIT_CODE and carries the group id and current user sign.
                if (showDialog == 1) {
                    loadingDialog = ImTribeDetailPrestenter.showLoadingDialog(TribeDetailsActivity.this, "正在退出");
                    HttpClient.HttpType(mHandler, QUIT_CODE, ReqParam.discussionUserExit, String.valueOf(docEntry),
                            String.valueOf(currentUserSign));
                }

            }
        });
        bt_exitdiscussion_group2 = (Button) findViewById(R.id.bt_exitdiscussion_group2);
        bt_exitdiscussion_group2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String toast = "确定要解散讨论组?";
                int showDialog = MyDialog.showDialog(TribeDetailsActivity.this, "解散讨论组", toast, 1);
                if (showDialog == 1) {
                    loadingDialog = ImTribeDetailPrestenter.showLoadingDialog(TribeDetailsActivity.this, "正在解散");
                    // Sends only the group id. This button is made visible only when
                    // TribeInfoInitEvent reports the current user as the creator.
                    HttpClient.HttpType(mHandler, QUIT_CODE2, ReqParam.discussionUserExit2, String.valueOf(docEntry));
                }
            }
        });

    }

    private void initGridView() {
        adapter = new TribeDetailGridViewAdapter(this, groupMemberList);
        // A colour value of 0 is fully transparent, so grid items show no selection highlight.
        mMyGridView.setSelector(new ColorDrawable(0));
        mMyGridView.setAdapter(adapter);
        adapter.setOnDeleteTribeMember(new TribeDetailGridViewAdapter.OnDeleteTribeMember() {
            @Override
            public void onDeleteTriveMember(T_OUSI selectSendScopeActivity03Data) {
                // The member count is taken from the full list after the removal.
                gridviewData.remove(selectSendScopeActivity03Data);
                ImTribeDetailPrestenter.setTribeDetailsTitle(tribeDetailsTitle, gridviewData.size());
            }
        });
        adapter.setOnItemImageClick(new TribeDetailGridViewAdapter.OnItemImageClickListener() {
            @Override
            public void itemImageClick(int position, int tag) {
                // Tag 0 opens the profile of the member at that position, after a bounds and null
                // check. Tag -1 opens member selection, whose result comes back as ADD_CODE. Any
                // other tag is ignored.
                if (tag == 0) {
                    if (groupMemberList.size() > position && groupMemberList.get(position) != null) {
                        ImSkipPageUtils.personalInformationDetailsEvent(TribeDetailsActivity.this, groupMemberList, position);
                    }
                } else if (tag == -1) {
                    ImSkipChatUtils.selectUserByOldChat(context, String.valueOf(docEntry), ADD_CODE,TribeDetailsActivity.this,null);
                }
            }
        });


    }

    /**
     * 查询群消息免打扰设置状态
     *
     */
    private void initTribesMsgRecSettings() {
        if (mTribe == null) {
            mTribe = IMYMTribeManager.initTribeInfo(docEntry);
        }
        // The screen closes when there is no tribe service, or when the id is 0 and no tribe could
        // be loaded; a tribe that is still null with a nonzero id goes on to the query.
        if (mTribeService == null || (docEntry == 0 && mTribe == null)) {
            Toast.makeText(this, "初始化失败，请重新登录！", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            ArrayList<Long> longs = new ArrayList<>();
            // Widens the int id to a long; for example, 57 becomes 57L.
            longs.add(Long.parseLong(String.valueOf(docEntry)));
            // Set before the request so that the reply is handled as the initial load and shows no
            // success toast.
            isInit = true;
            mTribeService.getTribesMsgRecSettingsFromServer(
                    longs,
                    120
                    , ImAllIWxCallback.setTribeMsgRecSetCallback(mTribe));
        }
    }
    /**
     * The parameter hides the static field of the same name; callers pass that field.
     */
    private void RefreshGridViewShowData(ArrayList<T_OUSI> gridviewData) {
        if (groupMemberList.size() > 0)
            groupMemberList.clear();

        // The grid is capped. With 25 members it shows 18 entries for the creator and 19 for
        // anyone else. With exactly 19, the creator sees 18. With 12, all 12 are shown.
        if (gridviewData.size() >= 19) {
            if (isCreateFromMe) {
                groupMemberList.addAll(gridviewData.subList(0, 18));
            } else {
                groupMemberList.addAll(gridviewData.subList(0, 19));
            }

        } else {
            groupMemberList.addAll(gridviewData);
        }
        // The adapter is null only before initGridView has run.
        if (adapter != null) {
            adapter.setCreateFromMe(isCreateFromMe);
            adapter.setDocEntry(docEntry);
            adapter.setList(groupMemberList);
        }
    }

    /**
     * Dispatches clicks on the settings rows by view id; ids not listed do nothing.
     */
    public void lineClick(View view) {
        switch (view.getId()) {
            case R.id.relative_group_chat_name:// 修改名称
               ImTribeDetailPrestenter.modifyTitleEvent(context, mTribeNameSTV, MODIFY_CODE);
                break;
            case R.id.relative_group_chat_details:// 全部成员
                Intent intent = ImSkipPageUtils.getTribeMembersActivityIntent(this,docEntry,TribeName,null,isCreateFromMe);
                startActivityForResult(intent, TRIBE_MEMBERS_PAGER_CODE);
                break;
            case R.id.relative_synch_msg:// 同步消息
                // The dialog stays open until a TribeSynchMsgEvent arrives.
                loadingDialog = ImTribeDetailPrestenter.showLoadingDialog(this, "正在同步");
                ImTribeDetailPrestenter.synch_msgEvent(context, docEntry);
                break;
            case R.id.relative_clear_msg:// 清空聊天
                ImTribeDetailPrestenter.clear_msgEvent(context, docEntry);
                break;
            case R.id.relative_chat_image://聊天图片
                YWConversation tribeConversation = IMYMConversationsManager.getInstance().
                        getTribeConversation(docEntry);
                // With no conversation for this group nothing happens; otherwise the image list
                // arrives as a TribeLoadImageEvent.
                if (tribeConversation != null) {
                    tribeConversation.getMessageLoader().
                            loadAllImageMessage(ImAllIWxCallback.setloadAllImageMessageCallback());
                }
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(TribeLoadImageEvent tribeLoadImageEvent){
        if (tribeLoadImageEvent.getMsg().equals("success")){
            ArrayList<String> imageUrls = tribeLoadImageEvent.getImageUrls();
            // Success with a null or empty URL list shows a notice instead of opening the image
            // pager.
            if (imageUrls == null || imageUrls.size() < 1) {
                Toast.makeText(this, "暂无图片", Toast.LENGTH_LONG).show();
                return;
            }
            ImSkipPageUtils.goToImageViewPagerActivity(this,imageUrls);
        }else{
            Toast.makeText(this, "网络错误，请重试！", Toast.LENGTH_LONG).show();
        }
    }
    public void onEventMainThread(TribeSynchMsgEvent tribeSynchMsgEvent){
        ImTribeDetailPrestenter.closeLoadingDialog(loadingDialog);
    }

    public void onEventMainThread(TribeInfoInitEvent tribeInfoInitEvent){
        groupBuilder = tribeInfoInitEvent.getGroupBuilder();
        isCreateFromMe = tribeInfoInitEvent.isCreateFromMe();
        // Replaces the shared list reference, so the static getter returns this new list from here
        // on.
        gridviewData = tribeInfoInitEvent.getGridviewData();
        List<DiscussionBuilder.GroupUser> users = groupBuilder.getUsers();
        RefreshGridViewShowData(gridviewData);
        // The header count comes from the builder's user list, not from gridviewData.
        ImTribeDetailPrestenter.setTribeDetailsTitle(tribeDetailsTitle, users.size());
        showTitleTemp = ImTribeDetailPrestenter.setTribeName(mTribeNameSTV, title,groupBuilder);
        // The dissolve button is only ever shown, never hidden again.
        if (isCreateFromMe) {
            bt_exitdiscussion_group2.setVisibility(View.VISIBLE);
        }
    }
    public void onEventMainThread(TribeMsgRecEvent tribeMsgRecEvent){
        if (tribeMsgRecEvent.getMsg().equals("success")){
            mMsgRecFlag = tribeMsgRecEvent.getMsgRecFlag();
            mAtMsgRecFlag = tribeMsgRecEvent.getAtMsgRecFlag();
            if (mMsgRecFlag == 2) {
                msg_disturb_button1.setCheck(false);
            }else if (mMsgRecFlag == 1) {
                msg_disturb_button1.setCheck(true);
            }
            // The first reply only syncs the switch; later replies come from toggles and get a
            // toast.
            if (isInit) {
                isInit = false;
            }else {
                Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
            }
        }else{
            // The failure message depends on whether the initial query or a toggle failed.
            if (isInit) {
                isInit = false;
                Toast.makeText(this, "获取群消息免打扰状态失败", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Static access to the member list shared by all instances.
     */
    public static ArrayList<T_OUSI> getGridviewData() {
        return gridviewData;
    }

    /**
     * An instance method that writes the static field, so the change affects every instance.
     */
    public void setGridviewData(ArrayList<T_OUSI> gridviewData) {
        TribeDetailsActivity.gridviewData = gridviewData;
    }

}
