/*
 * Shows the instant-messaging conversation list inside this fragment and builds its title bar and
 * "add" popup menu from company UI settings. onCreate runs first: it reads the settings into
 * fields, asks for runtime permissions, and refreshes conversations from the server. onCreateView
 * runs next: it inflates the layout once, fills the title from those fields, and puts the IM kit's
 * conversation fragment into R.id.fl_message. Permissions are asked one at a time in a fixed
 * order: storage (code 7), then camera (1), then location (3), then audio (5). Each result
 * callback starts the next request. mTopMenuItems is shared by the popup adapter, the item-click
 * dispatch and the add-colleague intents.
 */
package com.selrador.mobile.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.activity.contact.ContactsAddAcitvity;
import com.selrador.mobile.activity.contact.ContactsInputAddActivity;
import com.selrador.mobile.activity.sign.SignInActivity;
import com.selrador.mobile.bean.uisetting.BottomTabBar;
import com.selrador.mobile.bean.uisetting.TopMenuItem;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.constants.Constants;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.CustomFontTextView;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.ywim.imManager.IMController;
import com.selrador.mobile.ywim.imManager.IMYMCacheManager;
import com.selrador.mobile.ywim.imManager.IMYMConversationsManager;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipChatUtils;
import com.selrador.mobile.ywim.utils.ImUtils.ImYWLoginUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A fragment that is also the click listener for the option-menu button and the settings icon;
 * onClick tells them apart by view id.
 */
public class MessageFragment extends Fragment implements View.OnClickListener {


    /**
     * The inflated view is cached so that later onCreateView calls return the same view instead of
     * inflating again.
     */
    private View rootView;
    private SlidingPaneLayout mSlide;

    private TextView mMessageTitle;
    /**
     * The default title, overwritten by the Text of the bottom tab bar whose TabBarType is 1.
     */
    private String mMessageTitleName="消息";

    /**
     * Counts taps on the guide dialog: the first tap swaps guide images, the second closes it.
     */
    private int guideCount = 1;
    private RelativeLayout defaultTitle;
    private Context mContext;

    private ImageView systemIcon;
    private ImageButton rightBtn;
    private MyHandler myHandler;

    /**
     * 0 hides the company header and shows the plain title container instead; any other value
     * keeps the header.
     */
    private int isShowCompanyIcon=1;
    /**
     * 0 means no company icon is loaded; any other value is passed as a string key to
     * UserImage.getUrlImages.
     */
    private int systemIconDrawable =0;

    /**
     * Only true when the tab bar's ShowAddBtn is exactly 1 (or when no tab bar overrides it); when
     * false, the popup menu lists are never built.
     */
    private boolean isShowRightBtn = true;

    /**
     * Maps a menu item's Text to its drawable, in insertion order; stays null when isShowRightBtn
     * is false.
     */
    private Map<String, Integer> popup_title_image;



    FragmentManager mFragmentManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as the context for permission checks, dialogs and unregistering the
        // receiver in onDestroy.
        mContext = getActivity();
        mFragmentManager=getChildFragmentManager();
        // Settings must be read before onCreateView, because initTitle reads the fields filled
        // here.
        getCompanyUISetting();
        checkPermission();
        initComtusViewConversation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Receiver registration and title setup happen only on first inflation, so they are not
        // repeated when the view is recreated.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_message2, null);
            registerBroadReceiver();

            initTitle();
            initOtherView();
            initYmFragmentView();
        } else {
            ViewTool.isRemoveFragmentView(rootView);
        }
        return rootView;
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver that registerBroadReceiver added on first inflation.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as for an interrupted request, stops the chain here.
        if (grantResults.length >= 1){
            // Each case moves the chain to the next permission whether or not the last one was
            // granted. For example, a result for code 7 (storage) leads to checkCameraPermission.
            // Only the audio result is stored.
            switch (requestCode){
            case 1: //CAMERA
                checkLocationPermission();

                break;
            case 3: //ACCESS_COARSE_LOCATION
                checkRecordPermission();
                break;
            case 5: //RECORD_AUDIO
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The audio grant is saved as "soundPermission" and committed at once, so
                    // later screens can read it.
                    IniFile.putBoolean("soundPermission",true).commit();
                } else {
                    IniFile.putBoolean("soundPermission",false).commit();
                }
                break;
            case 7: //WRITE_EXTERNAL_STORAGE
                checkCameraPermission();

                break;
            default:
                break;
        }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void checkPermission() {
        // Below Android M, permissions are granted at install, so nothing is asked.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            // The explanation dialog shows only when one of the four checked permissions is
            // missing; MyHandler starts the request chain when it gets message 1.
            if(!isHavePermission()){
                // The handler is created lazily and reused on later calls.
                if(myHandler==null){
                    myHandler=new MyHandler(this);
                }
                MyDialog.showDialog02(mContext,"","100%目标需要获得SD卡的读写权限,照相权限,定位权限,语音权限,请您授权",myHandler);
            }

        }
    }


    /**
     * 检查权限
     */
    private void checkSDPermission() {
        // First step of the chain. If storage is already granted, it goes straight to the camera
        // step instead of waiting for a callback.
        int permissionCheck = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
        }else{
            checkCameraPermission();
        }
    }

    private void checkCameraPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CAMERA);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // Request code 7 routes the result back to checkCameraPermission in
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }else{
            checkLocationPermission();
        }
    }


    private void checkLocationPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionCheck2 = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Coarse and fine location are requested together under code 3 if either one is missing.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED || permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 3);
        }else{
            checkRecordPermission();
        }
    }

    /**
     * Last step of the chain; nothing follows either branch except saving the audio result.
     */
    private void checkRecordPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.RECORD_AUDIO);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 5);
        }
    }

    /**
     * True only when storage, camera, coarse location and audio are all granted.
     */
    private boolean isHavePermission(){
        boolean flag=false;
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission
                .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission
                        .CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission
                        .ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission
                        .RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            flag=true;
        }
        return flag;
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the sync-complete action is registered, and it is only logged.
            switch (intent.getAction()) {

                case "com.selrador.mobile.syncdata.broad": {
                    LogUtils.I("klog","同步更新完成，接收到广播");

                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Items for the option popup, in display order; null unless isShowRightBtn is true.
     */
    private List<TopMenuItem> mTopMenuItems=null;

    private void registerBroadReceiver() {
        IntentFilter mReadGroupIntent = new IntentFilter();
        mReadGroupIntent.addAction("com.selrador.mobile.syncdata.broad");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, mReadGroupIntent);
    }
    /**
     * Applies the company UI entity: the icon index and the settings of the type-1 tab bar. When
     * the add button is shown, it also builds the popup items and their icons.
     */
    private void getCompanyUISetting() {
        if (CompanyUI_Utils.getCompanyUIEntity()!=null) {
            if (CompanyUI_Utils.getCompanyUIEntity().CompanyIconIndex !=0){
                systemIconDrawable = CompanyUI_Utils.getCompanyUIEntity().CompanyIconIndex;
            }
            if (CompanyUI_Utils.getBottomTabBars()!=null)
            {
                // If several bars have TabBarType 1, the last one in the list wins.
                for (BottomTabBar bar: CompanyUI_Utils.getBottomTabBars()) {
                    if (bar!=null)
                    {
                        if (bar.TabBarType==1)
                        {
                            isShowCompanyIcon = bar.ShowCompanyIcon;
                            mMessageTitleName=bar.Text;
                            isShowRightBtn = bar.ShowAddBtn == 1;
                        }
                    }
                }
            }
        }
        if (isShowRightBtn)
        {
            mTopMenuItems=CompanyUI_Utils.getTopMenuItems();
            popup_title_image = new LinkedHashMap<>();
            // With no configured items, four defaults are used, with ButtonType 1 to 4 in that
            // order.
            if (mTopMenuItems==null)
            {
                mTopMenuItems=new ArrayList<>();
                mTopMenuItems.add(new TopMenuItem(getString(R.string.popupmenu_1),1));
                mTopMenuItems.add(new TopMenuItem(getString(R.string.popupmenu_2),2));
                mTopMenuItems.add(new TopMenuItem(getString(R.string.popupmenu_3),3));
                mTopMenuItems.add(new TopMenuItem(getString(R.string.popupmenu_4),4));
            }
            // Without permission 3, the add-colleague items (type 2) are removed.
            if (!CompanyUI_Utils.isHadPermissions(3)) {
                for (int i=0;i<mTopMenuItems.size();i++){
                    if (mTopMenuItems.get(i).ButtonType==2){
                        mTopMenuItems.remove(i);
                        // Stepping back re-checks the index that the removal shifted into. For
                        // example, with types [1,2,2,3], removing index 1 moves the second 2 into
                        // index 1, which would be skipped without i--.
                        i--;
                    }
                }
            }
            if (mTopMenuItems!=null){
                for (int i=0;i<mTopMenuItems.size();i++){
                    // The icon is keyed by the item's Text, so two items with the same text share
                    // the last icon put. A type outside 1 to 4 gets no entry and shows no icon.
                    switch (mTopMenuItems.get(i).ButtonType){
                        case 1:
                            //发起讨论组
                            popup_title_image.put(mTopMenuItems.get(i).Text, R.drawable.chat_group);
                            break;
                        case 2:
                            //添加同事
                            popup_title_image.put(mTopMenuItems.get(i).Text, R.drawable.scan_colleague);
                            break;
                        case 3:
                            // Besides the icon, the sign-in item's text is stored in the global
                            // Constants.DEFAULT_SIGN_IN.
                            Constants.DEFAULT_SIGN_IN=mTopMenuItems.get(i).Text;
                            popup_title_image.put(mTopMenuItems.get(i).Text, R.drawable.sign_chat);
                            break;
                        case 4:
                            popup_title_image.put(mTopMenuItems.get(i).Text,R.drawable.scan_card);
                            break;

                    }
                }
            }
        }
    }

    /**
     * Depends on getCompanyUISetting having run in onCreate, and on rootView already being
     * inflated.
     */
    private void initTitle() {
        systemIcon=(ImageView) rootView.findViewById(R.id.setting);
        systemIcon.setOnClickListener(this);
        if (systemIconDrawable!=0){
            UserImage.getUrlImages(systemIcon, systemIconDrawable+"", ReqParam.sys_cfg);
        }

        defaultTitle=(RelativeLayout)rootView.findViewById(R.id.companyTitle);
        mMessageTitle=(TextView)rootView.findViewById(R.id.message_title);
        // INVISIBLE keeps the icon's space in the layout, while the company header is removed with
        // GONE and replaced by the plain title container.
        if (isShowCompanyIcon==0){
            systemIcon.setVisibility(View.INVISIBLE);
            defaultTitle.setVisibility(View.GONE);
            mMessageTitle.setText(mMessageTitleName);
            rootView.findViewById(R.id.rl_container).setVisibility(View.VISIBLE);
        }

        TextView companyName=(TextView)rootView.findViewById(R.id.company_name);
        // Company and user names come from the Company singleton at view creation and are not
        // refreshed later.
        companyName.setText(Company.getInstance().companyName);
        TextView userName=(TextView)rootView.findViewById(R.id.user_name);
        userName.setText(Company.getInstance().userName);

        rightBtn = (ImageButton) rootView.findViewById(R.id.option_menu);
        if (!isShowRightBtn){
            rightBtn.setVisibility(View.INVISIBLE);
        }else{
            rightBtn.setVisibility(View.VISIBLE);
        }
        rightBtn.setOnClickListener(this);

    }


    private void initOtherView() {
        //初始化抽屉布局
        mSlide = (SlidingPaneLayout) getActivity().findViewById(R.id.slidingpanellayout);

    }

    private void showGuideView() {
        // Shows only in a TabBarActivity and only when neither "shown" flag is set.
        if (getActivity() instanceof TabBarActivity && IniFile.getInt("guideview_isShow", 0) != 1 && !IniFile.getBoolean("guideview_isShow_1", false)) {
            final Dialog dialog = new Dialog(getActivity(), R.style.guideview_dialog_transparent);
            dialog.setContentView(R.layout.guide1_view);
            dialog.setCancelable(false);
            View bg = dialog.findViewById(R.id.guide_view);
            final View image1 = dialog.findViewById(R.id.guide1);
            final View image2 = dialog.findViewById(R.id.guide2);

            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (guideCount == 1) {
                        image1.setVisibility(View.INVISIBLE);
                        image2.setVisibility(View.VISIBLE);
                    } else if (guideCount == 2) {
                        dialog.dismiss();
                        // After the guide closes, permissions are checked here, except on one
                        // manufacturer, which is matched by name.
                        if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                            checkPermission();
                        }
                    }
                    guideCount++;
                }
            });
            dialog.show();
            // The flag is saved as soon as the dialog is shown, so the guide appears at most once
            // even if it is not finished.
            IniFile.putBoolean("guideview_isShow_1", true).commit();
        }
    }

    //自定义弹出菜单
    private PopupWindow popupWindow;
    private LinearLayout popRootView;
    private PopListViewAdapter popAdapter;
    private ListView popListView;

    /**
     * Builds a new window and list each time; only the adapter is kept between openings. The popup
     * is 35% of the screen width and its left edge is at 64%. For example, a 1080 px screen gives
     * a width of 378, a left edge of 691 and a right edge of 1069. The top is y plus 4 dp.
     */
    public void showPopupWindow(int x, int y) {
        // 一个自定义的布局，作为显示的内容
        if (popAdapter == null)
            popAdapter = new PopListViewAdapter();
        popRootView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.popup_dialog, null);
        popListView = (ListView) popRootView.findViewById(R.id.lv_dialog);
        popListView.setAdapter(popAdapter);

        popupWindow = new PopupWindow(mContext);
        // A background together with outside-touchable and focusable lets a touch outside the
        // window close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth((int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 3.5 / 10));
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setContentView(popRootView);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.showAtLocation(rightBtn, Gravity.TOP | Gravity.LEFT,
                (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 6.4 / 10),
                UtilTool.dip2px(mContext, 4) + y);
        // 监听窗体里listView的点击事件
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The row position equals the index in mTopMenuItems, because the adapter maps
                // rows one to one.
                clickDialogListItem(arg2);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The field is cleared after dismissal, and the next click on the button builds a
                // new window.
                popupWindow=null;
            }
        });
    }

    /**
     * Dispatches by the item's ButtonType rather than by its position, so filtered or reordered
     * lists still run the right action.
     */
    private void clickDialogListItem(int str) {
        switch (mTopMenuItems.get(str).ButtonType){
            case 1: //发起群聊
                ImSkipChatUtils.selectUserByNewChat(mContext);
                break;

            case 2: //添加同事
                MessageFragment.this.showAddContct(getActivity());

                break;

            case 3://签到

                UtilTool.startActivity(mContext, SignInActivity.class);
                break;

            case 4://扫描名片

                UtilTool.openCardScanActivity(mContext);
                break;

        }



    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.option_menu:
                int top = rightBtn.getTop();
                // The popup's vertical offset is one and a half times the button's bottom. For
                // example, a bottom of 96 px gives y = 144.
                int y = rightBtn.getBottom() * 3 / 2;
                int x = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 4;

                showPopupWindow(x, y);

                break;

            case R.id.setting: {
                // The drawer may be absent (see initOtherView), in which case the settings icon
                // does nothing.
                if(mSlide!=null){

                    mSlide.openPane();
                }
                break;

            }





        }


    }

    /**
     * Lists the add-colleague options: import when CanImportUser is 1, manual entry when
     * CanAddUser is 1. Both are listed when there is no colleague tab setting. With neither
     * allowed, no menu opens.
     */
    private void showAddContct(final Activity ac) {

        final List<String> types = new ArrayList<>();

        if (CompanyUI_Utils.getColleagueTab()!=null)
        {
            if (CompanyUI_Utils.getColleagueTab().CanImportUser==1) {
                types.add(ac.getString(R.string.adress_contacts));
            }
            if (CompanyUI_Utils.getColleagueTab().CanAddUser==1) {
                types.add(ac.getString(R.string.adress_contectsbymyself));
            }
        }
        else {
            types.add(ac.getString(R.string.adress_contacts));
            types.add(ac.getString(R.string.adress_contectsbymyself));
        }

        if (types == null || types.size() == 0)
            return;
        MyDialog.showMenu(ac,
                null,
                types.toArray(new String[types.size()]),
                new MyDialog.MenuItemClickListener() {

                    @Override
                    public void confirm(int idx) {

                        // A negative index is ignored.
                        if (idx < 0)
                            return;

                        // The choice is found by comparing its label with the import string, so
                        // any other label goes to manual entry.
                        if (types.get(idx)
                                .equals(ac.getString(R.string.adress_contacts))) {
                            inputContact();
                        } else {

                            Intent intent = new Intent(ac, ContactsInputAddActivity.class);
                            // The new screen's title is the Text of the first type-2 menu item, if
                            // one exists.
                            if (mTopMenuItems!=null){
                               for (TopMenuItem item : mTopMenuItems){
                                   if (item.ButtonType==2){
                                       intent.putExtra("title", item.Text);
                                       break;
                                   }
                               }
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            // Uses the same request code 101 as inputContact; onActivityResult
                            // only passes results on to super.
                            MessageFragment.this.startActivityForResult(intent, 101);
                        }
                    }
                });
    }
    /**
     * Opens the import screen, titled the same way as the manual-entry screen.
     */
    private void inputContact() {

        Intent intent = new Intent(mContext,
                ContactsAddAcitvity.class);
        if (mTopMenuItems!=null){
            for (TopMenuItem item : mTopMenuItems){
                if (item.ButtonType==2){
                    intent.putExtra("title", item.Text);
                    break;
                }
            }

        }


        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivityForResult(intent, 101);
    }


    /**
     * Holds the fragment through a weak reference and runs the chain only while it is still alive.
     * It starts at the storage step, or goes straight to audio on the manufacturer matched by
     * name.
     */
    private class MyHandler extends Handler {
        private WeakReference<MessageFragment> activityWeakReference;

        private MyHandler(MessageFragment activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MessageFragment activity = activityWeakReference.get();
                    if (activity != null) {
                        if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                            checkSDPermission();
                        }else{
                            checkRecordPermission();
                        }


                    }
                    break;

            }
        }

    }




    /** popup dialog adapter */
    class PopListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null or empty item list gives zero rows, so the popup opens empty.
            if (mTopMenuItems!=null&&mTopMenuItems.size()>0){
                return mTopMenuItems.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (mTopMenuItems!=null&&mTopMenuItems.get(position)!=null){
                return mTopMenuItems.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            // A new row is inflated for every call; convertView is not reused.
            view = View.inflate(getActivity(), R.layout.pop_icon_item, null);
            CustomFontTextView selectText = (CustomFontTextView) view.findViewById(R.id.tv_text);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            View line = view.findViewById(R.id.line);
            String titleName = mTopMenuItems.get(position).Text;
            selectText.setText(titleName);
            // The icon comes from popup_title_image keyed by Text. An item without an entry there
            // shows no icon.
            Integer iconRes = popup_title_image.get(titleName);
            if (iconRes != null)
                image.setImageResource(iconRes);
            // The divider is hidden under the last row only.
            if (position == mTopMenuItems.size() - 1)
                line.setVisibility(View.GONE);

            return view;
        }
    }



    /**
     * Requires the host to be a TabBarActivity because of the cast. If the IM kit returns no
     * conversation fragment, a RuntimeException is thrown and creation fails.
     */
    private void initYmFragmentView() {
        YWIMKit ywimKit = ImYWLoginUtils.getInstance().getYWIMKit();
       ((TabBarActivity)getActivity()).initConversationServiceAndListener();
        Fragment temp = ywimKit.getConversationFragment();
        if (temp == null) {
            LogUtils.E("roy","云旺fragment为空");
            throw new RuntimeException("云旺fragment为空");
        }else{
            if (mFragmentManager!=null)
                mFragmentManager=getChildFragmentManager();
            // replace swaps out any fragment already in fl_message, so a repeated call leaves a
            // single conversation fragment.
            mFragmentManager.beginTransaction().replace(R.id.fl_message, temp).commit();

        }

    }



    /**
     * 初始化会话
     */
    private void initComtusViewConversation() {
        // As the log text marks it, true means the same account as before, so the server update
        // runs with false. Otherwise custom conversations are deleted first and the update runs
        // with true.
        boolean isFirstLoad = IMYMCacheManager.isClearYMCache();
        if (isFirstLoad) {
            LogUtils.E("roy","前后同一个账号登录 onCreate请求网络,第二次加载");
            IMController.getInstance().Operation_update_from_Server(getActivity(), false);
        } else {
            //切换账号，删除自定义会话
            LogUtils.E("roy","前后不是同一账号 onCreate请求网络,第一次加载");
            IMYMConversationsManager.getInstance().deleteAllCustomViewConversation();
            //获取服务器最新信息
            IMController.getInstance().Operation_update_from_Server(getActivity(), true);
        }
    }
}
