/*
 * Shows CRM contacts in an expandable list grouped by the upper-cased first letter of each
 * contact's pinyin name, with a pinned group header and a side letter bar that jumps to a group.
 * getData posts a search request built from the filter fields, and the reply reaches myHandler,
 * which rebuilds groupList and childMap through ParseContacts and hands both to the adapter.
 * Picking an entry in the title drop-down changes mDataType and reloads. Typing in the search box
 * hides the grouped list and filters the contacts already held in childMap into a flat list. The
 * create button offers a form, a card scan, or a pick from the phone's address book, which needs
 * READ_CONTACTS.
 */
package com.selrador.mobile.activity.contact;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.ContactAdapter;
import com.selrador.mobile.adapter.ContactSearchAdapter;
import com.selrador.mobile.adapter.ContactsAdapter;
import com.selrador.mobile.bean.others.MasterDataContacts;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.MasterPostParam;
import com.selrador.mobile.bean.uisetting.TopMenuItem;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.manager.AnimationManagers;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.PopMenu;
import com.selrador.mobile.widget.ProgressDialog;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableStickyExpandableListView;
import jp.solterel.refreshlibrary.stickyexpandlistview.StickyExpandableListView;

/**
 * Acts as its own pinned-header provider and group click listener; the click listener is there to
 * keep groups from toggling.
 */
public class CRMContactActivity extends BaseActivity implements StickyExpandableListView.OnHeaderUpdateListener
        ,ExpandableListView.OnGroupClickListener{
    private PullableStickyExpandableListView listView;

    /**
     * Sorted, distinct letters; an index here is the group index used by the adapter, the pinned
     * header and the side bar.
     */
    private List<String> groupList = new ArrayList<>();
    /**
     * Keyed by the letters in groupList; read by the adapter and by search, so search only finds
     * contacts from the last load.
     */
    private Map<String, List<MasterDataContactsItems>> childMap = new HashMap<>();
    private ContactAdapter adapter;
    /**
     * Filter sent as DataType: 1 to 4 for drop-down positions 0 to 3; the default 4 matches the
     * fourth menu item, which initTitle puts in the title.
     */
    private int mDataType = 4;
    /**
     * Nothing in this class changes this or the request fields below, so every request sends the
     * same text, page size 0, page 1, order and card type.
     */
    private String mSearchText = "";
    private int mPageSize = 0;
    private int mCurrentPage = 1;
    private int mOrderByType = 0;
    private String mCardType = "C";
    /**
     * Passed to HttpClient as the message code and matched again in myHandler to route the reply.
     */
    private final static int RESULT_CONTACT = 0x241;
    private final static int STYLE_CONTACT = 210;
    private final static int STYLE_PROJECT = 181;

    private SpdTextView txtTitle;
    private ImageView imgArrow;

    private AnimationManagers animationManagers;
    private PopMenu popMenu;
    private List<String> orderTypeItems;
    private AdapterView.OnItemClickListener popmenuItemClickListener;

    private ClearEditSearchView searchview;
    private ListView searchlist;
    private ContactSearchAdapter searchAdapter;

    private FrameLayout contact_list_frame_frame;
    private PullToRefreshLayout mRefreshLayout;

    /**
     * Backing list owned by searchAdapter; search clears and refills it in place, so it must not
     * be replaced by a new list.
     */
    private List<MasterDataContactsItems> contactsItemses;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1){
            getData();
        }
    }

    /**
     * Closes the progress dialog for any message. For a contact reply it ends the refresh with the
     * status in arg1, rebuilds the groups and pushes them to the adapter; a null reply leaves the
     * old groups in place.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            ProgressDialog.close();
            switch (msg.what) {
                case RESULT_CONTACT:
                    ViewTool.refreshEnd(mRefreshLayout,msg.arg1);
                    ParseContacts((MasterDataContacts) msg.obj);
                    adapter.setDataList(groupList, childMap);
                    break;
            }
        }
    };

    /**
     * Builds the groups in three passes: collect and sort letters, bucket each contact by letter,
     * then store the buckets. Example: pinyin "zhang", "Li", "liu" and one empty name give groups
     * [L, Z], with L holding Li and liu and Z holding zhang; the empty one is dropped.
     */
    private void ParseContacts(MasterDataContacts masterDataContacts) {
        if(masterDataContacts != null){
            if (groupList != null) {
                groupList.clear();
            }
            if (childMap != null) {
                childMap.clear();
            }
            int i,j;
            for (i = 0; i < masterDataContacts.getItems().size(); i++) {
                MasterDataContactsItems colleagueBean = masterDataContacts.getItems().get(i);
                String letter = colleagueBean.getPinYinName();

                if (!TextUtils.isEmpty(letter)) {
                    // Only the first character is kept, upper-cased, so "li" and "Li" share group
                    // L.
                    letter = letter.toUpperCase().substring(0, 1);
                    if (!groupList.contains(letter)) {
                        groupList.add(letter);
                    }
                }
            }
            // Sorting comes before bucketing so childArr slots line up with the final group order.
            Collections.sort(groupList);
            // One bucket per letter, parallel to groupList by index.
            ArrayList<MasterDataContactsItems>[] childArr = new ArrayList[groupList.size()];

            for (j = 0; j < groupList.size(); j++) {
                childArr[j] = new ArrayList<>();
            }

            for (i = 0; i < masterDataContacts.getItems().size(); i++) {
                MasterDataContactsItems colleagueBean = masterDataContacts.getItems().get(i);
                String letter = colleagueBean.getPinYinName();
                if (!TextUtils.isEmpty(letter)) {
                    letter = letter.toUpperCase().substring(0, 1);

                    // Letters in groupList are distinct, so the first match is the only one and
                    // the loop can stop.
                    for (j = 0; j < groupList.size(); j++) {
                        if (letter.equalsIgnoreCase(groupList.get(j))) {
                            childArr[j].add(colleagueBean);
                            break;
                        }
                    }
                }
            }

            for (j = 0; j < groupList.size(); j++) {
                if(childArr[j] != null && childArr[j].size() >= 1){
                    childMap.put(groupList.get(j), childArr[j]);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workben_search);
        initTitle();
        initSearchView();
        initRefreshView();
        initListview();
        initSideBar();
        getData();
    }

    /**
     * Shows the drop-down arrow and create button, hides the confirm button, and sets up the
     * filter drop-down.
     */
    private void initTitle() {
        imgArrow = (ImageView)findViewById(R.id.iv_down_arrows);
        imgArrow.setVisibility(View.VISIBLE);
        findViewById(R.id.bt_confirm).setVisibility(View.GONE);
        findViewById(R.id.ib_create).setVisibility(View.VISIBLE);
        txtTitle = (SpdTextView)findViewById(R.id.head_title);
        txtTitle.setText("所有");
        animationManagers = new AnimationManagers();
        initPopuWindow();
    }

    private void initPopuWindow() {
        String[] menuItems = new String[4];
        menuItems[0] = "我的联系人";
        menuItems[1] = "我下属的联系人";
        menuItems[2] = "共享给我的联系人";
        menuItems[3] = "所有";
        orderTypeItems = Arrays.asList(menuItems);
        popMenu = new PopMenu(this,orderTypeItems);
        popmenuItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popMenu.dismiss();
                // The title shows the chosen filter, the same text as the menu item.
                txtTitle.setText(orderTypeItems.get(position));

                switch (position){
                    case 0:
                        mDataType = 1;
                        break;
                    case 1:
                        mDataType = 2;
                        break;
                    case 2:
                        mDataType = 3;
                        break;
                    case 3:
                        mDataType = 4;
                        break;
                }
                // Reloads with the new filter; myHandler then replaces the groups.
                getData();
            }
        };
        popMenu.setOnItemClickListener(popmenuItemClickListener);
        popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the arrow animation that doHead starts.
                animationManagers.reverse();
            }
        });
    }

    private void initSearchView() {
        searchview = (ClearEditSearchView)findViewById(R.id.searchview);
        searchlist = (ListView)findViewById(R.id.searchlist);
        contactsItemses = new ArrayList<>();
        searchAdapter = new ContactSearchAdapter(this,contactsItemses);
        searchlist.setAdapter(searchAdapter);
        searchview.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener() {
            @Override
            public void onCancel() {
                searchview.setEditText("");
            }

            @Override
            public void editTextAfterTextChanged() {
                // Runs on every text change; an empty box brings back the grouped list without
                // reloading it.
                String content = searchview.getInputText();
                if(content.length() >0){
                    searchlist.setVisibility(View.VISIBLE);
                    contact_list_frame_frame.setVisibility(View.GONE);
                    search(content);
                }else {
                    searchlist.setVisibility(View.GONE);
                    contact_list_frame_frame.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Scans every bucket in childMap; HashMap iteration order is not fixed, so results are not in
     * letter order. Example: the query "li" matches pinyin "Liu" by prefix.
     */
    private void search(String content) {
        if(contactsItemses.size() >0){
            contactsItemses.clear();
        }
        Iterator childMapIterator = childMap.entrySet().iterator();
        Map.Entry<String,List<MasterDataContactsItems>> entry;
        List<MasterDataContactsItems> masterData;
        while (childMapIterator.hasNext()){
            entry = (Map.Entry<String,List<MasterDataContactsItems>>)childMapIterator.next();
            masterData = entry.getValue();
            for (MasterDataContactsItems item : masterData) {
                // Matches either a substring of the display name or a pinyin prefix. The prefix
                // check upper-cases both the pinyin name and the query, so case does not matter.
                if(item.getName().contains(content) || item.getPinYinName().toUpperCase().startsWith(content.toUpperCase())){
                    contactsItemses.add(item);
                }
            }
        }
        searchAdapter.notifyDataSetChanged();
    }

    private void initRefreshView() {
        contact_list_frame_frame = (FrameLayout)findViewById(R.id.contact_list_frame_frame);
        mRefreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down reloads with the current filter; the fixed page fields mean the same
                // page is fetched again.
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    private void initListview() {
        listView = (PullableStickyExpandableListView)findViewById(R.id.content_view);
        listView.setFocusable(false);
        // Paired with onGroupClick returning true, which stops taps from collapsing groups.
        listView.setOnGroupClickListener(this);
        adapter = new ContactAdapter(this,listView);
        listView.setAdapter(adapter);
    }

    private void initSideBar() {
        final SpdTextView mSidebarTipText = (SpdTextView)findViewById(R.id.sideBar_tip_text);
        final SideBar mSideBar = (SideBar)findViewById(R.id.sideBar);
        mSideBar.setTextView(mSidebarTipText);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter is looked up in groupList; letters with no contacts are
                // ignored.
                int idx = groupList.indexOf(s);
                if (idx != -1) {
                    listView.setSelectedGroup(idx);
                }
            }
        });
    }

    /**
     * Serialises the filter fields to JSON with Gson and posts them; the reply arrives later on
     * myHandler as RESULT_CONTACT.
     */
    private void getData() {
        MasterPostParam postParam = new MasterPostParam();
        postParam.DataType = ""+mDataType;
        postParam.SearchText = mSearchText;
        postParam.PageSize = mPageSize;
        postParam.CurrentPage = mCurrentPage;
        postParam.OrderByType = mOrderByType;
        postParam.CardType = mCardType;
        HttpClient.HttpType(myHandler, RESULT_CONTACT, ReqParam.masterDataContactsSearch,
                UtilTool.getGsonInstance().toJson(postParam));
    }

    public void onReturn(View view) {
        finish();
    }

    /**
     * Shows the filter drop-down under the tapped view and turns the arrow, which is turned back
     * on dismiss.
     */
    public void doHead(View view){
        popMenu.showAsDropDown(view);
        animationManagers.start(imgArrow);
    }

    /**
     * Offers three ways to add a contact; the idx values follow the order of strs.
     */
    public void doCreate(View view){
        String[] strs = {getString(R.string.adress_contectsbymyself),getString(R.string.workbench_camcard),getString(R.string.adress_contacts)};
        MyDialog.showMenu(this, getString(R.string.please_select),strs, new MyDialog.MenuItemClickListener() {
            @Override
            public void confirm(int idx) {
                switch (idx){
                    case 0:// 自己添加
                        Intent intent = new Intent(CRMContactActivity.this, OADesignCreateOrDetailActivity.class);
                        intent.putExtra("form_id", "21020");
                        // Request code 1 makes onActivityResult reload the list when the form
                        // returns.
                        startActivityForResult(intent, 1);
                        break;
                    case 1:// 扫一扫
                        UtilTool.openCardScanActivity(CRMContactActivity.this);
                        break;
                    case 2:// 从通讯录中挑选
                        // Only opens the address-book picker if READ_CONTACTS is held; its title
                        // is the text of the first top-menu item with ButtonType 2.
                        if (UtilTool.isPermission(CRMContactActivity.this, Manifest.permission.READ_CONTACTS, "com.selrador.mobile")) {
                            List<TopMenuItem> mTopMenuItems = CompanyUI_Utils.getTopMenuItems();
                            Intent intent1 = new Intent(CRMContactActivity.this, ContactsAddActivity2.class);
                            if(mTopMenuItems != null){
                                for(TopMenuItem temp : mTopMenuItems){
                                    if(temp.ButtonType == 2){
                                        intent1.putExtra("title",temp.Text);
                                        break;
                                    }
                                }
                            }
                            startActivity(intent1);

                        } else {
                            UtilTool.toastShow(CRMContactActivity.this,"请手动开启读取通讯录权限");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public View getPinnedHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.colleague_expandlist_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // Negative positions are skipped so groupList is never read at a negative index.
        if(firstVisibleGroupPos>=0){
            TextView textViewDate = (TextView) headerView.findViewById(R.id.groupName);
            textViewDate.setText(groupList.get(firstVisibleGroupPos));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ContactsAdapter.Call_Phone_RequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();// 广播
                intent.setAction("callPhoneBroadcaseReceiver");
                sendBroadcast(intent);
            } else {
                UtilTool.ShowPermissionTip(this, 4);
            }
        }else if(requestCode == 112){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.I("crmtag","有权限了");
                List<TopMenuItem> mTopMenuItems = CompanyUI_Utils.getTopMenuItems();
                Intent intent1 = new Intent(CRMContactActivity.this, ContactsAddActivity2.class);
                if(mTopMenuItems != null){
                    for(TopMenuItem temp : mTopMenuItems){
                        if(temp.ButtonType == 2){
                            intent1.putExtra("title",temp.Text);
                            break;
                        }
                    }
                }
                startActivity(intent1);
            } else {
                LogUtils.I("crmtag","权限拒绝");
                UtilTool.ShowPermissionTip(this, 6);
            }
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
