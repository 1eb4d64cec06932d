/*
 * Fragment hosted by WorkbenSearchActivity that shows one of three lists, picked by the int
 * argument KEY: ProjectAdapter for -24, ClientListAdapter for -21, ContactsAdapter for -20. It
 * loads no data itself. Init, refresh, search and create-result events are relayed as integer
 * codes or intents through VuCallBack fields that outside code sets. The runtime type of the
 * adapter decides which of those callbacks receives each event. The host's callbacks and the list
 * view's callbacks feed into it, and both sides share the static WorkbenSearchActivity.WHAT. The
 * setters must run before onInitViews for the initial FRAG_INITDATAS_CALLBACK to be delivered.
 */
package com.selrador.mobile.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.contact.ContactsAddActivity2;
import com.selrador.mobile.activity.contact.SubordinateActivity;
import com.selrador.mobile.activity.contact.WorkbenSearchActivity;
import com.selrador.mobile.adapter.ClientListAdapter;
import com.selrador.mobile.adapter.ContactsAdapter;
import com.selrador.mobile.adapter.ProjectAdapter;
import com.selrador.mobile.base.BasePresenterAdapter;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.bean.uisetting.TopMenuItem;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.constants.Constants;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.vus.FragSidebarVu;
import com.selrador.mobile.vus.Vu;
import com.selrador.mobile.vus.VuCallBack;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;

import java.util.Iterator;
import java.util.List;

/**
 * 侧边栏Fragment
 */

public class SidebarFragment extends BasePresenterFragment<FragSidebarVu> {

    private static final String TAG = "ActivityManager";
    /**
     * Preferences file that onInitViews reads for each list's saved menu type and popup title.
     */
    public static final String TITLE_COUNTS_FILE = Constants.SP_FILE + "_workbenacitivity_menu_counts";
    /**
     * Argument key whose int value selects the list; a missing key reads as -1, which takes the
     * default branch.
     */
    public static String KEY = "KEY";
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to pick the contacts,
     * client or project callback.
     */
    public static final int RESULTCODE_CONTACTS = 11;
    public static final int RESULTCODE_CLIENT = 22;
    public static final int RESULTCODE_PROJECT = 33;

    /**
     * Preference keys for the saved int menu type of each list; 0 means nothing is saved.
     */
    public static final String TITLE_PROJECT_ADAPTER = "title_project_adapter";
    public static final String TITLE_CONTACTS_ADAPTER = "title_contacts_adapter";
    public static final String TITLE_CLIENT_ADAPTER = "title_client_adapter";

    /**
     * Preference keys for the saved popup title of each list; an empty value leaves the host title
     * unchanged.
     */
    public static final String TITLE_NAME_PROJECT = "title_name_project";
    public static final String TITLE_NAME_CONTACTS = "title_name_contacts";
    public static final String TITLE_NAME_CLIENT = "title_name_client";
    /**
     * Codes passed to the adapter callbacks. Those callbacks can also receive a raw
     * WorkbenSearchActivity.WHAT value from mAdapterCallBack, so one integer parameter carries
     * either kind.
     */
    public static final int FRAG_DOCREATE_CALLBACK = 2;
    public static final int FRAG_ONREFRESH_CALLBACK = 1;
    public static final int FRAG_INITDATAS_CALLBACK = 3;
    public static final int FRAG_SEARCH_AFTER_CALLBACK = 4;
    public static final int FRAG_SEARCH_CANCEL_CALLBACK = 5;


    /**
     * Opened in onInitViews on TITLE_COUNTS_FILE and read there for the saved menu type and title.
     */
    public SharedPreferences sp;
    public SharedPreferences.Editor editor;
    /**
     * Set in onInitViews; every callback below branches on its runtime type, and it stays null
     * when the flag is not recognised.
     */
    public BasePresenterAdapter adapter;
    private ListView mListView;
    /**
     * Self reference so the anonymous dialog listener in showPopMenu can call requestPermissions
     * on this fragment.
     */
    private SidebarFragment mSidebarFragment;
    /**
     * Search field looked up in the host activity; it stays null if the lookup fails, and then
     * initClickListener attaches nothing.
     */
    private ClearEditSearchView mSearchView;
    /**
     * List selector read from the KEY argument.
     */
    private int flag;

    @Override
    protected void onInitViews() {
        mSidebarFragment = this;
        LogUtils.I(TAG, SidebarFragment.class.getName());
        // Preferences must be opened before the switch below reads the saved type and title.
        sp = mContext.getSharedPreferences(TITLE_COUNTS_FILE, Context.MODE_PRIVATE);
        editor = sp.edit();
        // The lookup is wrapped so that a host of another type only prints a stack trace here. The
        // unguarded casts that follow still require mContext to be a WorkbenSearchActivity.
        try {
            WorkbenSearchActivity mWorkbenSearchActivity = (WorkbenSearchActivity) getActivity();
            if (mWorkbenSearchActivity != null) {
                mSearchView = (ClearEditSearchView) mWorkbenSearchActivity.findViewById(R.id.searchview);
                if (mSearchView != null) {
                    mSearchView.setSearchButtonColor(R.color.dark_44);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((WorkbenSearchActivity) mContext).setDoCreateAndPopupTitleCallBack(mAdapterCallBack);
        ((WorkbenSearchActivity) mContext).setOnRefreshingCallBack(mOnRefreshCallBack);
        // Defaults to -1 when KEY is absent, which falls into the default branch.
        flag = getArguments().getInt(KEY, -1);
        String titleName="";
        switch (flag) {
            case -24:
                adapter = new ProjectAdapter(this);
                // A stored non-zero type overwrites the static WHAT shared with the host, and
                // later refreshes forward that value. With 0, WHAT keeps whatever it already held.
                int titleType = sp.getInt(TITLE_PROJECT_ADAPTER, 0);
                if (titleType != 0) {
                    WorkbenSearchActivity.WHAT = titleType;
                }
                titleName = sp.getString(TITLE_NAME_PROJECT, "");
                // The initial load request fires only if the matching setter was called before
                // this method ran.
                if (mProjectAdapterCallBack!=null){
                    mProjectAdapterCallBack.execute(FRAG_INITDATAS_CALLBACK);
                }
                break;
            case -21:
                adapter = new ClientListAdapter(this);
                int titleType1 = sp.getInt(TITLE_CLIENT_ADAPTER, 0);
                if (titleType1 != 0) {
                    WorkbenSearchActivity.WHAT = titleType1;
                }
                titleName = sp.getString(TITLE_NAME_CLIENT, "");
                if (mClientAdapterCallBack!=null){
                    mClientAdapterCallBack.execute(FRAG_INITDATAS_CALLBACK);
                }
                break;
            case -20:
                adapter = new ContactsAdapter(this);
                int titleType2 = sp.getInt(TITLE_CONTACTS_ADAPTER, 0);
                if (titleType2 != 0) {
                    WorkbenSearchActivity.WHAT = titleType2;
                }
                titleName = sp.getString(TITLE_NAME_CONTACTS, "");
                if (mContactAdapterCallBack!=null){
                    mContactAdapterCallBack.execute(FRAG_INITDATAS_CALLBACK);
                }
                break;
            // An unknown flag shows a toast and returns early, so no title is applied and adapter
            // stays null.
            default:
                UtilTool.toastShow(mContext, getString(R.string.cant_loading_view));
                return;
        }
        // An empty saved title, for example on first use, leaves the host's popup title untouched.
        if (!TextUtils.isEmpty(titleName))
        {
            ((WorkbenSearchActivity)mContext).setPopMenuTitleName(titleName);
        }

    }



    @Override
    protected Class<FragSidebarVu> getVuClass() {
        return FragSidebarVu.class;
    }


    /**
     * Creates the fragment with no arguments. The caller must attach a Bundle containing KEY
     * before onInitViews reads getArguments().
     */
    public static SidebarFragment newInstance() {
        return new SidebarFragment();
    }

    /**
     * Passes the adapter chosen in onInitViews to the view and registers the item-tap,
     * sidebar-letter and bottom-button callbacks.
     */
    @Override
    protected void onBindVu() {
        mListView = vu.getListView();
        vu.setFragmentAdapter(adapter);
        vu.setLvOnItemCallBack(mLvOnItemCallBack);
        vu.setSideBarCallBack(mSideBarCallBack);
        vu.setMyBobCallBack(mBobCallBack);
        // Project lists have no section lookup in mSideBarCallBack, so the sidebar and its dialog
        // are hidden.
        if (adapter instanceof ProjectAdapter){
            vu.setSidebarANDdialogGone();
        }
        initClickListener();
    }

    /**
     * Forwards search edits as FRAG_SEARCH_AFTER_CALLBACK (4) and cancel as
     * FRAG_SEARCH_CANCEL_CALLBACK (5). mSearchTextChangedCallBack is called without a null check,
     * so it must be set before the user types.
     */
    private void initClickListener() {
        if (mSearchView != null) {
            mSearchView.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener() {
                @Override
                public void editTextAfterTextChanged() {
                    mSearchTextChangedCallBack.execute(FRAG_SEARCH_AFTER_CALLBACK);
                }

                @Override
                public void onCancel() {
                    mSearchTextChangedCallBack.execute(FRAG_SEARCH_CANCEL_CALLBACK);
                }
            });
        }
    }

    @Override
    protected void beforeDestroy() {
        super.beforeDestroy();
    }

    @Override
    protected void afterResume() {
        super.afterResume();
    }

    @Override
    protected void beforePause() {
        super.beforePause();
    }

    public FragSidebarVu getVu() {
        return vu;
    }

    /**
     * May return null when the host has no search view.
     */
    public ClearEditSearchView getSearchView() {
        return mSearchView;
    }



    /**
     * 弹出Dialog
     */
    private void showPopMenu() {
        // The order of these labels fixes the index that confirm receives: 0 create a form, 1 card
        // scan, 2 address book.
        String[] menuItems = new String[]{getString(R.string.adress_contectsbymyself)
                , getString(R.string.workbench_camcard)
                , getString(R.string.adress_contacts)};
        MyDialog.showMenu(mContext, getString(R.string.please_select), menuItems, new MyDialog.MenuItemClickListener() {
            @Override
            public void confirm(int i) {// 跳转
                // A negative index means nothing was chosen, so nothing is started.
                if (i >= 0) {
                    if (i == 0) {// 自己创建
                        Intent intent1 = new Intent(mContext, OADesignCreateOrDetailActivity.class);
                        intent1.putExtra("form_id", "21020");
                        // RESULTCODE_CONTACTS makes onActivityResult send FRAG_DOCREATE_CALLBACK
                        // to the contacts callback when the form returns.
                        startActivityForResult(intent1, RESULTCODE_CONTACTS);
                    } else if (i == 1) {// 扫描名片
                        UtilTool.openCardScanActivity(mContext);
                    } else if (i == 2) {// 通讯录
                        // Without READ_CONTACTS, request code 1 is used, and
                        // onRequestPermissionsResult finishes the same launch after the user
                        // answers.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                                != PackageManager.PERMISSION_GRANTED) { // 没有权限
                            LogUtils.I("dragon", "checkSelfPermission");
                            mSidebarFragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},1);
                        }else{
                            LogUtils.I("dragon", "not checkSelfPermission");
                            // The title extra comes from the first top menu item with ButtonType
                            // 2. If the list is null or has no such item, the activity starts with
                            // no title.
                            List<TopMenuItem> mTopMenuItems = CompanyUI_Utils.getTopMenuItems();
                            Intent intent = new Intent(getActivity(), ContactsAddActivity2.class);
                            if (mTopMenuItems != null) {
                                for (TopMenuItem item : mTopMenuItems) {
                                    if (item.ButtonType == 2) {
                                        intent.putExtra("title", item.Text);
                                        break;
                                    }
                                }
                            }

                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

     /**
      * Set from outside through the setters below. Every call site except the search one checks
      * for null first, so an unset callback just drops its event.
      */
     VuCallBack<Integer> mContactAdapterCallBack;
     VuCallBack<Integer> mClientAdapterCallBack;
     VuCallBack<Integer> mProjectAdapterCallBack;
     VuCallBack<Intent> mProjectDoCreate2CallBack;
     VuCallBack<Integer> mSearchTextChangedCallBack;

    public void setContactAdapterCallBack(VuCallBack<Integer> callBack) {
        this.mContactAdapterCallBack = callBack;
    }

    public void setClientAdapterCallBack(VuCallBack<Integer> callBack) {
        this.mClientAdapterCallBack = callBack;
    }

    public void setProjectAdapterCallBack(VuCallBack<Integer> callBack) {
        this.mProjectAdapterCallBack = callBack;
    }
    public void setProjectDoCreate2CallBack(VuCallBack<Intent> callBack) {
        this.mProjectDoCreate2CallBack = callBack;
    }

    public void setSearchTextChangedCallBack(VuCallBack<Integer> callBack) {
        this.mSearchTextChangedCallBack = callBack;
    }

    /**
     * Receives the touched sidebar letter and uses its first char. For example, "C" asks the
     * adapter for the first row of section 'C' and scrolls there. A ProjectAdapter leaves position
     * at -1, so nothing moves.
     */
    VuCallBack<String> mSideBarCallBack = new VuCallBack<String>() {
        @Override
        public void execute(String s) {
            char selectChar = s.charAt(0);
            if (selectChar != -1) {
                int position = -1;
                if (adapter instanceof ContactsAdapter) {
                    position = ((ContactsAdapter) adapter).getPositionForSection(selectChar);
                } else if (adapter instanceof ClientListAdapter) {
                    position = ((ClientListAdapter) adapter).getPositionForSection(selectChar);
                }

                // -1 means the adapter has no row for that letter.
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        }
    };
    /**
     * Registered on the host as its do-create and popup-title callback. Type 1 forwards the
     * current WHAT menu type to the matching list callback. Type 2 opens the creation flow for the
     * list.
     */
    public VuCallBack<Integer> mAdapterCallBack = new VuCallBack<Integer>() {
        @Override
        public void execute(Integer type) {
            switch (type) {
                case FRAG_ONREFRESH_CALLBACK:
                    if (adapter instanceof ProjectAdapter){
                        if (mProjectAdapterCallBack!=null){
                            mProjectAdapterCallBack.execute(WorkbenSearchActivity.WHAT);
                        }
                    }else if (adapter instanceof ContactsAdapter){
                        if (mContactAdapterCallBack!=null){
                            mContactAdapterCallBack.execute(WorkbenSearchActivity.WHAT);
                        }
                    }else if (adapter instanceof ClientListAdapter){
                        if (mClientAdapterCallBack!=null){
                            mClientAdapterCallBack.execute(WorkbenSearchActivity.WHAT);
                        }
                    }
                    break;
                case FRAG_DOCREATE_CALLBACK:
                    if (adapter instanceof ProjectAdapter){
                        Intent intent = new Intent(mContext,  OADesignCreateOrDetailActivity.class);
                        String projectId = "10092";
                        intent.putExtra("form_id", projectId);
                        // RESULTCODE_PROJECT routes the form's result to the project branch of
                        // onActivityResult.
                        SidebarFragment.this.startActivityForResult(intent,RESULTCODE_PROJECT);
                    }else if (adapter instanceof ContactsAdapter) {
                        // Contacts offer a choice of creation methods instead of opening a single
                        // form.
                        showPopMenu();
                    } else if (adapter instanceof ClientListAdapter) {
                        // 创建客户
                        String clientId = "21400";
                        // When Company's isSbo flag equals 1, the client form id is switched
                        // before the intent is built.
                        if (Company.getInstance().isSbo == 1){
                            clientId = "21001";
                        }
                        Intent intent = new Intent(mContext,  OADesignCreateOrDetailActivity.class);
                        intent.putExtra("form_id", String.valueOf(clientId));
                        intent.putExtra("clientOrSupplier", 1);
                        // The result comes back as RESULTCODE_CLIENT and is relayed to the client
                        // callback.
                        SidebarFragment.this.startActivityForResult(intent,RESULTCODE_CLIENT);
                    }
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Maps a tapped row to its item and opens the shared information screen with a list-specific
     * type. Project rows are first copied into a MasterDataContactsItems, with the project code as
     * contact code and the project name as name.
     */
    VuCallBack<Integer> mLvOnItemCallBack = new VuCallBack<Integer>() {
        @Override
        public void execute(Integer positon) {
            if (adapter instanceof ProjectAdapter) {
                ProjectDataItems p  = (ProjectDataItems)mListView.getItemAtPosition(positon);
                MasterDataContactsItems m = new MasterDataContactsItems();
                m.setCntctCode(p.getPrjCode());
                m.setName(p.getPrjName());
                UtilTool.openCommonInformation(mContext,5,0,m, null);
            } else if (adapter instanceof ContactsAdapter) {
                //联系人
                MasterDataContactsItems t = (MasterDataContactsItems) mListView.getItemAtPosition(positon);
                // Contact and client rows are opened only when getItemAtPosition returns a
                // non-null item.
                if (t != null) {
                    UtilTool.openCommonInformation(mContext, 2,-1,t, null);
                }
            } else if (adapter instanceof ClientListAdapter) {
                MasterDataPartnersItems t = (MasterDataPartnersItems) mListView.getItemAtPosition(positon);
                if (t != null) {
                    UtilTool.openCommonInformation(mContext, 3,-1,null, t);
                }
            }

        }
    };
    /**
     * The bottom button opens SubordinateActivity with the int extra 16 under key "int".
     */
    VuCallBack<View> mBobCallBack = new VuCallBack<View>() {
        @Override
        public void execute(View view) {
            Bundle bundle = new Bundle();
            bundle.putInt("int", 16);
            UtilTool.startActivity(mContext, SubordinateActivity.class, bundle);
        }
    };

    /**
     * Registered on the host as its refreshing callback. It reacts only to -1, and then sends the
     * fixed code FRAG_ONREFRESH_CALLBACK (1), unlike mAdapterCallBack, which sends WHAT.
     */
    VuCallBack<Integer> mOnRefreshCallBack = new VuCallBack<Integer>() {
        @Override
        public void execute(Integer getFlag) {
            if (getFlag == -1){
                if (adapter instanceof ProjectAdapter){
                    if (mProjectAdapterCallBack!=null){
                        mProjectAdapterCallBack.execute(FRAG_ONREFRESH_CALLBACK);
                    }
                }else if (adapter instanceof ContactsAdapter){
                    if (mContactAdapterCallBack!=null){
                        mContactAdapterCallBack.execute(FRAG_ONREFRESH_CALLBACK);
                    }
                }else if (adapter instanceof ClientListAdapter){
                    if (mClientAdapterCallBack!=null){
                        mClientAdapterCallBack.execute(FRAG_ONREFRESH_CALLBACK);
                    }
                }
            }

        }
    };

    /**
     * resultCode is not examined, so the contacts and client callbacks receive
     * FRAG_DOCREATE_CALLBACK whenever their form returns, including on cancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RESULTCODE_CONTACTS:
                if (mContactAdapterCallBack!=null){
                    mContactAdapterCallBack.execute(FRAG_DOCREATE_CALLBACK);
                }
                break;
            case RESULTCODE_CLIENT:
                if (mClientAdapterCallBack!=null){
                    mClientAdapterCallBack.execute(FRAG_DOCREATE_CALLBACK);
                }
                break;
            case RESULTCODE_PROJECT:
                // For projects, a result without data sends code 2 to the project list callback,
                // and a result with data passes the Intent itself to mProjectDoCreate2CallBack.
                if (data == null){
                    if (mProjectAdapterCallBack!=null){
                        mProjectAdapterCallBack.execute(FRAG_DOCREATE_CALLBACK);
                    }
                }else {
                    if (mProjectDoCreate2CallBack!=null){
                        mProjectDoCreate2CallBack.execute(data);
                    }
                }

                break;

            default:
                break;
        }
        // The superclass sees the result after this fragment has dispatched it.
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Request code 1 matches the READ_CONTACTS request made in showPopMenu. When granted, this
     * repeats that method's address-book launch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty grantResults array is treated as a refusal and shows the permission tip.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.I("dragon", "有权限了");
                List<TopMenuItem> mTopMenuItems = CompanyUI_Utils.getTopMenuItems();
                Intent intent = new Intent(getActivity(), ContactsAddActivity2.class);
                if (mTopMenuItems != null) {
                    for (TopMenuItem item : mTopMenuItems) {
                        if (item.ButtonType == 2) {
                            intent.putExtra("title", item.Text);
                            break;
                        }
                    }
                }

                startActivity(intent);
            } else {
                LogUtils.I("dragon", "权限拒绝");
                UtilTool.ShowPermissionTip(mContext, 6);
            }
        }
    }
}
