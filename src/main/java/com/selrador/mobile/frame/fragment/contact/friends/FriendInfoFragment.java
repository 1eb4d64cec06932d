/*
 * Shows one contact's profile and lets the viewer call, message, befriend, follow or regroup that
 * contact. initUI reads the contact's user sign, company id and display type from the arguments
 * and refines the type against the local database. It then shows or hides sections and sends
 * network requests whose replies arrive as EventBus events on the main thread. The user-info reply
 * fills the name and avatar, builds one tab per company and, for some types, starts per-company
 * requests that can append more tabs. The fields type, photoNumber, currentCompanyID and GroupCode
 * are shared between these handlers and the click methods. The bus registration made in initUI is
 * undone in reset.
 */
package com.selrador.mobile.frame.fragment.contact.friends;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quadatra.widget.dialog.MenuDialog;
import com.quadatra.widget.observablescrollview.ObservableScrollView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAccountInfoControl;
import com.selrador.mobile.admin.control.NetAttentionControl;
import com.selrador.mobile.admin.control.NetIMFriendControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CompanyInfoView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.UserDataChangEvent;
import com.selrador.mobile.module.internet.account.AccountUserCompanyInfo;
import com.selrador.mobile.module.internet.account.AccountUserInfo;
import com.selrador.mobile.module.internet.attention.AddFriendAttention;
import com.selrador.mobile.module.internet.im.IMFriendInfo;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.MenuSelectUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.im.ui.chat.SapChatActivity;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendInfoFragment extends BaseFragment implements BaseActivity.OnPermissionListener {

    /**
     * TYPE is the argument key for the display type, and the five codes below are its values.
     * judgeType can rewrite the value passed in.
     */
    public static  String TYPE = "type";
    public static int USER_TYPE = 1001;
    public static int FRIEND_TYPE = 1002;
    public static int SCANNER_TYPE = 1003;
    public static int GROUP_TYPE = 1004;
    public static int PARTNER_TYPE = 1005;

    @Bind(R.id.frag_friend_info_left)
    LinearLayout leftView;
    @Bind(R.id.frag_friend_info_left_img)
    ImageView leftImgView;
    @Bind(R.id.frag_friend_info_right)
    TextView rightView;

    @Bind(R.id.frag_friend_info_nick_name)
    CommonItemView nickNameItem;
    @Bind(R.id.frag_friend_info_telephone)
    CommonItemView  telephoneItem;
    @Bind(R.id.frag_friend_info_tel)
    CommonItemView telItem;
    @Bind(R.id.frag_friend_info_mail)
    CommonItemView mailItem;
    @Bind(R.id.frag_friend_info_qq)
    CommonItemView qqItem;
    @Bind(R.id.frag_friend_info_description)
    CommonItemView descriptionItem;
    @Bind(R.id.frag_friend_info_group)
    CommonItemView groupItem;

    @Bind(R.id.frag_friend_info_scrollview)
    ObservableScrollView scrollview;

    @Bind(R.id.frag_friend_info_avatar_layout)
    RelativeLayout avatarLayout;
    @Bind(R.id.frag_friend_info_avatar)
    ImageView avatarView;
    @Bind(R.id.frag_friend_info_name)
    TextView  nameView;
    @Bind(R.id.frag_friend_info_tabLayout)
    TabLayout tabLayout;

    @Bind(R.id.frag_friend_info_companyInfo)
    CompanyInfoView companyInfoView;

    @Bind(R.id.frag_friend_info_bottom_normal)
    LinearLayout bottomNormalLayout;

    @Bind(R.id.frag_friend_info_right_send_message)
    LinearLayout sendMessageLayout;


    @Bind(R.id.frag_friend_info_friend_type)
    CommonItemView  friendType;
    @Bind(R.id.frag_friend_info_friend_follow_type)
    CommonItemView followType;

    @Bind(R.id.frag_friend_info_setgroup)
    CommonItemView setGroupItem;

    @Bind(R.id.frag_friend_info_resource)
    CommonItemView resourceItem;

    @Bind(R.id.frag_friend_info_add_friend)
    TextView addFriendView;
    @Bind(R.id.frag_friend_info_bottom_special)
    LinearLayout bottomSpecialLayout;

    @Bind(R.id.frag_friend_info_follow)
    LinearLayout followLayout;


    /**
     * Comes from the user-info reply and is reused for the name label, the add-colleague page and
     * the info page. It stays null until that reply arrives.
     */
    private String UserName;
    /**
     * Holds the display type after judgeType. setUI, the reply handlers and the click methods all
     * branch on this refined value.
     */
    private int type;
    /**
     * A timestamp tag for the latest user-info request. The reply handler ignores responses whose
     * tag differs.
     */
    private long eventTag;
    /**
     * Holds the shown contact's id. A value of zero or less stops initUI early and blocks the
     * right-menu click.
     */
    private long UserSign;
    /**
     * Holds the company from the arguments. Zero means none was given, so the first returned
     * company becomes current.
     */
    private int companyID;
    /**
     * The number dialled and prefilled on the add-colleague page. Friend data, tab selection and
     * company replies all overwrite it, so the last writer wins.
     */
    private String photoNumber;

    /**
     * The company of the selected tab, passed to the info page. It stays at companyID until a
     * company reply or a tab selection changes it.
     */
    private int currentCompanyID;

    /**
     * Holds the friend group code sent with add and follow requests. It starts at 0 and changes
     * only when the group picker returns.
     */
    private int GroupCode;

    /**
     * Holds one entry per company tab. Index i matches tab position i, so appends here must pair
     * with tab inserts at the same index.
     */
    List<AccountUserInfo.Companies> companyDatas;

    /**
     * Holds the host cast to CommonActivity. It is set only when UserSign is positive and is used
     * for the permission check before calling.
     */
    CommonActivity activity;
    MaterialDialog progressDialog;


    /**
     * The two request codes tell onActivityResult whether the edit page or the group picker
     * returned.
     */
    private final int REQUEST_CODE = 401;
    private final int REQUEST_CODE_GROUP = 402;




    @Override
    protected Fragment getFragment() {

        return this;
    }
    @Override
    protected int getLayout() {

        return R.layout.fragment_user_info;
    }

    /**
     * Runs once the view is bound. It loads the arguments, refines the type, lays out the sections
     * for that type, and then asks for the data whose replies fill them.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registers before any request is sent so no reply event is missed. reset unregisters.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if(null!=bundle){
            UserSign = bundle.getLong("bundle_user_sign");
            companyID = bundle.getInt("bundle_company_id");
            type = bundle.getInt(TYPE);
        }
        // Without a positive user sign nothing is queried or requested, so the screen keeps its
        // layout defaults.
        if(UserSign<=0){
            return;
        }
        currentCompanyID = companyID;
        companyDatas = new ArrayList<>();

        // This requires the host to be a CommonActivity. Registering as its permission listener is
        // what routes a granted call permission to onHavePermission.
        activity = (CommonActivity) getActivity();
        activity.setOnPermissionListener(this);
        // judgeType must run before setUI, because setUI shows and hides sections according to the
        // refined type.
        judgeType();
        setUI();
        requestUserData();

        // This checks the refined type, so a user or scanned contact found among friends also gets
        // the friend request.
        if(type==FRIEND_TYPE){
            requestFriendData();
        }

    }

    /**
     * Rewrites type from local records. USER_TYPE with a friend record becomes FRIEND_TYPE.
     * Otherwise, if the contact is in no company row at all, it becomes GROUP_TYPE. For example,
     * 1001 with a friend record becomes 1002, and the later check then fails, so a friend never
     * turns into a group member. PARTNER_TYPE is never changed. SCANNER_TYPE becomes FRIEND_TYPE
     * only for an existing friend, and other types are left untouched.
     */
    private void judgeType(){
        if(type==USER_TYPE  || type==PARTNER_TYPE){
            UserT temp = DbUtils.query_User_By_CompanyID_UserSign(companyID,UserSign);
            FriendT f = DbUtils.query_Friend_By_UserSign(UserConfig.getInstance().getUserSign(),UserSign);
            if(f!=null && type!=PARTNER_TYPE){
                type =FRIEND_TYPE;
            }
            if(temp==null && type==USER_TYPE ){
                List<UserT> temps = DbUtils.query_User_By_UserSign(UserSign);
                if(temps==null || temps.size()<=0){
                    type = GROUP_TYPE;
                }
            }
        }else if(type==SCANNER_TYPE){
            //判断是不是个好友
            if(DbUtils.judgeFriend_By_UserSign(UserSign)){
                type =FRIEND_TYPE;
            }else{
                type = SCANNER_TYPE;
            }
        }
    }

    /**
     * Sets visibility for the refined type. Later blocks can override earlier ones, so the order
     * of the blocks matters.
     */
    protected void setUI() {

        if(type==PARTNER_TYPE){
            followLayout.setVisibility(View.GONE);
        }

        if(ApplicationUtils.isICApp(activity)){
            companyInfoView.setICStatus();
            sendMessageLayout.setVisibility(View.GONE);
        }

        if(type==USER_TYPE || type==PARTNER_TYPE){
            groupItem.setVisibility(View.GONE);
        }

        if(UserSign== UserConfig.getInstance().getUserSign() ){
            rightView.setVisibility(View.GONE);
        }

        // Group and scanner contacts get the add-friend form, with group, source and friend/follow
        // check items, in place of the detail rows and company tabs.
        if((type==GROUP_TYPE || type==SCANNER_TYPE ) && type !=PARTNER_TYPE){
            rightView.setVisibility(View.GONE);
            nickNameItem.setVisibility(View.GONE);
            telephoneItem.setVisibility(View.GONE);
            telItem.setVisibility(View.GONE);
            mailItem.setVisibility(View.GONE);
            descriptionItem.setVisibility(View.GONE);
            groupItem.setVisibility(View.GONE);
            qqItem.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            companyInfoView.setVisibility(View.GONE);
            bottomNormalLayout.setVisibility(View.GONE);

            setGroupItem.setVisibility(View.VISIBLE);
            resourceItem.setVisibility(View.VISIBLE);
            friendType.setVisibility(View.VISIBLE);
            followType.setVisibility(View.VISIBLE);
            bottomSpecialLayout.setVisibility(View.VISIBLE);

            if(type==SCANNER_TYPE){
                resourceItem.setRightTextValueString(getResources().getString(R.string.scanonetime));
            }
        }

        // On the viewer's own profile both bottom bars are hidden. This runs after the block above
        // that may show the special bar, so hiding wins.
        if(UserSign== UserConfig.getInstance().getUserSign() ){
            bottomNormalLayout.setVisibility(View.GONE);
            bottomSpecialLayout.setVisibility(View.GONE);
        }

        // Opens the group picker with the current GroupCode. The chosen code comes back through
        // onActivityResult under REQUEST_CODE_GROUP.
        setGroupItem.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("friend_info", new FriendT(GroupCode));
                StartUtils.GoForResult(FriendInfoFragment.this,
                        bundle,674,REQUEST_CODE_GROUP);
            }
        });

    }



    /**
     * Shows the returned name and avatar and writes the icon URL into the cached records. It then
     * posts a change event carrying this user sign and company id.
     */
    private void setUserData(AccountUserInfo.Result result){
        UserName = result.UserName;

        GlideUtils.getInstance().loadUserCircularIcon(getActivity(), result.IconUrl, avatarView);
        nameView.setText(type==GROUP_TYPE?"群昵称："+UserName:UserName);

        reFreshAvatar(result.IconUrl,UserName);

        EventBus.getDefault().post(new UserDataChangEvent(UserSign,companyID));
    }

    /**
     * Fills the detail rows from a friend record. When both arguments are given, friendData wins.
     * A resultBean alone first refreshes the stored friend record and uses what that returns. At
     * least one argument has to yield a record.
     */
    private void setFriendData(IMFriendInfo.ResultBean resultBean,FriendT friendData){
        FriendT friend = null;
        if(resultBean !=null){
            friend =  resultBean.refreshFriendDb(UserSign);
        }
        if(friendData !=null){
            friend = friendData;
        }

        photoNumber = friend.MobilePhone;

        String GroupName = DbUtils.query_GroupFriend_ByCode(friend.GroupCode);
        nickNameItem.setVisibility(View.VISIBLE);
        nickNameItem.setRightTextValueString(friend.RemarkName);

        telephoneItem.setVisibility(View.VISIBLE);
        telephoneItem.setRightTextValueString(friend.MobilePhone);
        telItem.setRightTextValueString(friend.Tel);
        mailItem.setRightTextValueString(friend.Email);
        qqItem.setRightTextValueString(friend.QQ);
        descriptionItem.setRightTextValueString(friend.Describe);
        groupItem.setRightTextValueString(GroupName);

        // The phone icon appears only when a mobile number exists. setBounds is needed because
        // setCompoundDrawables draws using the drawable's existing bounds.
        if(!TextUtils.isEmpty(friend.MobilePhone)){
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_oa_phone);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            telephoneItem.tvRightValue.setCompoundDrawables(drawable,null, null, null);
        }
    }

    /**
     * Builds one tab per filtered company. An empty filtered list leaves the tab area hidden. The
     * listener is added after the first tabs are created, so it fires only for later selections.
     */
    private void setCompanyData(final List<AccountUserInfo.Companies> data){
        companyDatas = AccountUserInfo.filterCompanyData(data, UserSign);
        if(companyDatas.isEmpty()){
            return;
        }
        tabLayout.setVisibility(View.VISIBLE);
        companyInfoView.setVisibility(View.VISIBLE);
        for(int i=0;i<companyDatas.size();i++){
            tabLayout.addTab(tabLayout.newTab().setText(companyDatas.get(i).CompanyShortName),i);
        }
        companyInfoView.loadData(companyDatas.get(0));
        tabLayout.getTabAt(0).select();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                companyInfoView.loadData(companyDatas.get(tab.getPosition()));
                currentCompanyID = companyDatas.get(tab.getPosition()).CompanyID;
                photoNumber = companyDatas.get(tab.getPosition()).MobilePhone;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // With no company given, the first entry of the unfiltered list becomes current. Otherwise
        // the matching tab is selected, and its listener sets the company. For example, with
        // filtered [A(5), B(9)] and companyID 9, tab 1 is selected, currentCompanyID becomes 9 and
        // photoNumber becomes B's.
        if(companyID==0){
            currentCompanyID = data.get(0).CompanyID;
            photoNumber = data.get(0).MobilePhone;
        }else{
            for(int i=0;i<companyDatas.size();i++){
                if(companyDatas.get(i).CompanyID==companyID){
                    tabLayout.getTabAt(i).select();
                    companyInfoView.loadData(companyDatas.get(i));
                    photoNumber = companyDatas.get(i).MobilePhone;
                }
            }
        }
    }


    /**
     * Merges a per-company reply. With no tabs yet, it builds them as usual. Otherwise it appends
     * only the first filtered entry as a new last tab and reselects the company from the
     * arguments.
     */
    private void setCompanyDataByPrivate( final List<AccountUserInfo.Companies> result){
        boolean haveNoCompany = companyDatas.isEmpty();
        if(haveNoCompany){
            setCompanyData(result);
        }else{
            final List<AccountUserInfo.Companies> data = AccountUserInfo.filterCompanyData(result, UserSign);
            if(data!=null && !data.isEmpty()){
                companyDatas.add(data.get(0));

                if(companyID==0){
                    currentCompanyID = data.get(0).CompanyID;
                    photoNumber = data.get(0).MobilePhone;
                }
                // The tab changes are posted to the UI thread. The null check skips them once the
                // fragment is detached, though companyDatas has already grown by then.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Inserting at size-1 puts the tab at the same index as the entry
                            // appended to companyDatas.
                            tabLayout.addTab(tabLayout.newTab().setText(data.get(0).CompanyShortName),
                                    companyDatas.size()-1);
                            for(int i=0;i<companyDatas.size();i++){
                                if(companyDatas.get(i).CompanyID==companyID){
                                    tabLayout.getTabAt(i).select();
                                    companyInfoView.loadData(companyDatas.get(i));
                                    photoNumber = companyDatas.get(i).MobilePhone;
                                }
                            }
                        }
                    });
                }
            }
        }

    }

    /**请求用户好友信息*/
    private void requestFriendData(){
        NetIMFriendControl.GET_FRIEND_INFO(UserSign);
    }

    /**请求用户基本信息*/
    private void requestUserData() {
        // A fresh timestamp tags this request, so an older or foreign reply with a different tag
        // is dropped in handleResult.
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetAccountInfoControl.GET_USER_INFO(eventTag, UserSign);
    }


    /**
     * Maps the two check items to a request type: friend only gives FRIEND, follow only gives
     * FOLLOW, and both give FRIEND_FOLLOW. With neither checked it shows a toast and sends
     * nothing. The progress dialog is closed by the reply handler.
     */
    private void requestAttentionAddFriend(){
        boolean fiend = friendType.getLeftCheckStatus();
        boolean follow = followType.getLeftCheckStatus();
        int Type = 0 ;
        if(fiend && !follow){
            Type = AddFriendAttention.FRIEND;
        }else if( follow && !fiend){
            Type = AddFriendAttention.FOLLOW;
        }else if(follow && fiend){
            Type = AddFriendAttention.FRIEND_FOLLOW;
        }else if(!follow && !fiend){
            ToastUtils.showToast(getActivity(),"请选择 好友 关注");
            return;
        }
        showProgressDiaLog();
        NetAttentionControl.POST_ADD_FRIEND_ATTENTION(
                new AddFriendAttention.Request(UserSign,GroupCode,Type));
    }

    /**
     * Sends a follow-only request with the current GroupCode and shows the dialog until the reply
     * arrives.
     */
    private void requestAtention(){
        showProgressDiaLog();
        NetAttentionControl.POST_ADD_FRIEND_ATTENTION(
                new AddFriendAttention.Request(UserSign,GroupCode,AddFriendAttention.FOLLOW));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(IMFriendInfo.Response response){
        // Only a successful reply with a result body updates the detail rows.
        if(null!=response && response.Code==0 && null!=response.Result){
            setFriendData(response.Result,null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(AccountUserInfo.Response result) {
        // Handles only a successful reply to the latest tagged request. For every type except
        // group and scanner it then asks for private-cloud company data.
        if (result.Code == 0 && eventTag == result.eventTag && null != result.Result) {
            setUserData(result.Result);
            setCompanyData(result.Result.Companies);
            if(type==USER_TYPE || type==PARTNER_TYPE || type==FRIEND_TYPE){
                requestGetPrivateCloudCompany();
            }
        }
    }

    /**
     * Closes the dialog on any reply. On success it disables the button and closes the host
     * activity, so the user returns to the previous screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(AddFriendAttention.Response result){
        closeProgressDiaLog();
        if(result.Code==0){
            addFriendView.setText("已经发出请求");
            addFriendView.setClickable(false);
            ToastUtils.showToast(getActivity(),"已经发出请求");
            getActivity().finish();
        }
    }




    /**
     * 获取私有云公司
     */
    private void requestGetPrivateCloudCompany() {
        // Sends one request per cached company of this contact that has PrivateCloud equal to 1.
        // Each success can append a tab.
        List<CompanyT> companyList = DbUtils.queryCompanyByUser(UserSign);
        if (null != companyList && !companyList.isEmpty()) {
            for (CompanyT company : companyList) {
                if (company.PrivateCloud == 1) {
                    //用户信息获取
                    NetAccountInfoControl.GET_USER_COMPANY_INFO(UserSign, company.CompanyID,
                            new Callback<AccountUserCompanyInfo.Response>() {
                                @Override
                                public void onResponse(Call<AccountUserCompanyInfo.Response> call, Response<AccountUserCompanyInfo.Response> response) {
                                    if (null != response && response.isSuccess()) {
                                        AccountUserCompanyInfo.Response body = response.body();
                                        // The isDestroy check keeps a late reply from touching
                                        // views after the fragment is gone. Failures are ignored
                                        // and add no tab.
                                        if (null != body && body.Code == 0 && !isDestroy) {
                                            setCompanyDataByPrivate(body.Result);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<AccountUserCompanyInfo.Response> call, Throwable t) {

                                }
                            });
                }
            }
        }
    }

    /**
     * With an empty icon URL nothing is written. Otherwise every cached user row of this contact,
     * and the viewer's friend record if one exists, gets the new icon. The friend record also gets
     * the name.
     */
    private void reFreshAvatar(String iconUrl,String name){
        if(!TextUtils.isEmpty(iconUrl)){
            List<UserT> userTList = DbUtils.query_User_By_UserSign(UserSign);
            if(userTList!=null){
                for(UserT user:userTList){
                    user.IconUrl = iconUrl;
                    DbUtils.saveOne(user);
                }
            }
            FriendT friendT = DbUtils.query_Friend_By_UserSign(UserConfig.getInstance().getUserSign(),UserSign);
            if(friendT !=null){
                friendT.IconUrl = iconUrl;
                friendT.UserName = name;
                DbUtils.saveOne(friendT);
            }
        }
    }




    /**
     * Friends get two menu entries and users or partners get one. Position 0 opens the company
     * picker. Position 1 opens the edit page, whose result reloads the friend record.
     */
    @OnClick(R.id.frag_friend_info_right)
    public void clickRight() {
        if(UserSign<=0)
            return;

        String[] strs = null;
        if(type==USER_TYPE || type==PARTNER_TYPE){
            strs = new String[]{getResources().getString(R.string.add_my_company)};
        }else if(type ==FRIEND_TYPE){
            strs = new String[]{getResources().getString(R.string.add_my_company),getResources().getString(R.string.edit)};
        }
        MenuDialog.showMenu(getActivity(),"", strs, new MenuDialog.onItemClickListener() {
            @Override
            public void click(int position) {
                switch (position){
                    case 0:
                        showMyCompany();
                        break;
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putLong("bundle_user_sign",UserSign);
                        StartUtils.GoForResult(FriendInfoFragment.this, bundle, 673,REQUEST_CODE);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.frag_friend_info_left)
    public void clickLeft() {
        getActivity().finish();
    }


    /**
     * Dialling waits for the permission check. When the permission is granted, onHavePermission
     * places the call.
     */
    @OnClick(R.id.frag_friend_info_left_callphoto)
    public void callphoto() {
        if(!TextUtils.isEmpty(photoNumber)){
            activity.checkPermission(false, 1);
        }
    }

    @OnClick(R.id.frag_friend_info_right_send_message)
    public void sendMessage() {
        // The chat target is the user sign as a string, in a one-to-one conversation.
        SapChatActivity.navToChat(getActivity(), UserSign + "", TIMConversationType.C2C, -1);
    }

    /**
     * Sends the add request only for a non-zero user sign.
     */
    @OnClick(R.id.frag_friend_info_add_friend)
    protected void addfriend(){
        //添加好友
        if(UserSign!=0){
            requestAttentionAddFriend();
        }
    }

    @OnClick(R.id.frag_friend_info_avatar)
    protected void userIconGo(){
        gotoInfoFragment();
    }

    @OnClick(R.id.frag_friend_info_follow)
    protected void addfollow(){
        //关注
        requestAtention();
    }

    @Override
    public void onHavePermission() {
        // The number is checked again because it may have changed while the permission prompt was
        // open.
        if(!TextUtils.isEmpty(photoNumber)){
            StartUtils.GoCallPhone(getActivity(), photoNumber);
        }
    }

    @Override
    public void onRefusePermission() {

    }

    @Override
    public void onShowPermissionRationale() {

    }

    /**
     * Collects the ids of companies cached for this contact and passes them to the company
     * selector. The list stays null when UserSign is not positive. A chosen company opens the
     * add-colleague page.
     */
    public void showMyCompany() {
        List<Integer> filterCompany = null;
        if(UserSign>0){
            filterCompany = new ArrayList<>();
            List<CompanyT> herList = DbUtils.queryCompanyByUser(UserSign);
            for(CompanyT c : herList){
                filterCompany.add(c.CompanyID);
            }
        }
        MenuSelectUtils.selectCompany(getActivity(), filterCompany, new MenuSelectUtils.OnCompanySelectListener() {
            @Override
            public void backCompany(CompanyT compnay) {
                if (compnay != null) {
                    startAddPage(1, compnay.Name, compnay.CompanyID);
                }
            }
        });
    }

    /**
     * Builds the add-colleague arguments prefilled with this contact's number and name. tag 0
     * opens one page, and any other tag adds a window type and opens another. showMyCompany always
     * passes 1.
     */
    private void startAddPage(int tag, String companyName, int companyId) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.contact_add_colleague));
        bundle.putString("bundle_second_title", companyName);
        bundle.putString("bundle_add_colleague_temp_mobile", photoNumber);
        bundle.putString("bundle_add_colleague_temp_username", UserName);
        bundle.putInt("bundle_company_id", companyId);

        if (tag == 0) {
            StartUtils.Go(getActivity(), bundle, 115);
        } else {
            bundle.putInt("bundle_window_type", 32);
            StartUtils.Go(getActivity(), bundle, 114);
        }
    }

    /**
     * Opens the info page only for USER_TYPE, or for a friend whose current company is non-zero.
     * currentCompanyID stays 0 when no company data arrived.
     */
    protected void gotoInfoFragment() {
        if(type==USER_TYPE || (type==FRIEND_TYPE && currentCompanyID!=0)){
            OABaseInfoFragment.BaseInfoModel infoBean = new OABaseInfoFragment.BaseInfoModel();
            infoBean.value =UserName;
            infoBean.title = "个人信息";
            infoBean.style = 0;
            infoBean.id = UserSign+"";
            infoBean.company = currentCompanyID;
            StartUtils.GoUserInfoActivity(getActivity(), infoBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case REQUEST_CODE:
                    FriendT friend = DbUtils.query_Friend_By_UserSign(UserConfig.getInstance().getUserSign(),UserSign);
                    if(friend!=null){
                        setFriendData(null,friend);
                    }
                    break;
                case REQUEST_CODE_GROUP:
                    // A missing extra gives 0. GroupCode is stored even when no group name is
                    // found for it, but the label changes only when a name exists.
                    int groupCode = data.getIntExtra("group_code",0);
                    String Name = DbUtils.query_GroupFriend_ByCode(groupCode);
                    if(!TextUtils.isEmpty(Name)){
                        setGroupItem.setRightTextValueString(Name);
                    }
                    GroupCode = groupCode;
                    break;
            }
        }
    }

    /**
     * A single non-cancelable dialog is built once and reused, so the user has to wait for the
     * reply.
     */
    private void showProgressDiaLog() {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(
                    getActivity())
                    .content(getResources().getString(R.string.dialog_waitting))
                    .progress(true, 0).cancelable(false).build();
        }
        progressDialog.show();

    }

    private void closeProgressDiaLog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Undoes the registration from initUI, so reply events stop reaching this fragment after
        // reset.
        EventBus.getDefault().unregister(this);
    }
}
