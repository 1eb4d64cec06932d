/*
 * Shows a paged, searchable list of CRM contacts. The "type" extra picks the source: a data
 * category chosen from the workbench, or the contacts of one business partner opened from a
 * personal-information screen. Each loaded page arrives on mHandler as a MasterDataContacts;
 * showMasterDataContacts merges its items into masterDataContactsItems, binds them to the adapter,
 * and sets pull-to-refresh either to fetch the next page or, on the last page, to stop. Typing in
 * the search box filters a copy of that list on a thread pool and posts the result to
 * SerachHandler, which swaps only the adapter's list. From the workbench, the title opens a menu
 * that changes data_type_contacts and reloads from page 1.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.adapter.CRMContactsAdapter;
import com.selrador.mobile.animation.AnimationManagers;
import com.selrador.mobile.bean.others.MasterDataContacts;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.custom.MasterDataPartnersItems;
import com.selrador.mobile.dynamic.CustomerDetailAndNew;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.ThreadPoolUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.PopMenu;
import com.selrador.mobile.widget.spdwidget.PartnersListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * crm的通讯录
 * 联系人
 */
public class CRMContactsActivity extends HeadActivity {

    /**
     * Tag for the Log.i calls in showMasterDataContacts.
     */
    protected static final String TAG = "CRMContactsActivity";

    /**
     * Set to this in onCreate and used as the Context for inflating views, dialogs, menus and
     * starting activities.
     */
    public CRMContactsActivity mContext = null;

    private EditText et_search_view;// 搜索
    private ListView listView;
    private PullToRefreshListView pullToRefreshListView;// 刷新listView

    /**
     * Card type sent with every master_data_contacts request this screen makes.
     */
    String cardType = "C";// 联系人 类型

    /**
     * Holds the contacts from every page loaded for the current data category, and the adapter is
     * bound to this list. Picking a new category in the title menu clears it; loading more pages
     * only appends to it.
     */
    private List<MasterDataContactsItems> masterDataContactsItems = new ArrayList<>();
    private CRMContactsAdapter crmContactsAdapter;
    /**
     * Runs each search one second after the text changes.
     */
    private Handler delayedHandler = new Handler();
    /**
     * Receives filtered search results back on the main thread.
     */
    private Handler serachHandler = new SerachHandler();

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg != null) {
                try {
                    if (pullToRefreshListView != null) {
                        // Ends the refresh spinner before the data is handled, so it stops even
                        // when the page is empty or cannot be read.
                        pullToRefreshListView.onRefreshComplete();
                    }
                    MasterDataContacts masterDataContacts = (MasterDataContacts) msg.obj;
                    showMasterDataContacts(masterDataContacts, msg.what);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }

        ;
    };

    /**
     * 联系人可由多处进入 ; title; 数据类型;
     */
    private int type = 0;
    /**
     * These are the values of the "type" extra. Any other value loads no list and keeps the
     * default title.
     */
    public static final int WORKBENCH = 0; // 从工作台进入
    public static final int PERSONAL_INFORMATION = 1; // 从 个人资料进入  ;
    /**
     * The data category sent as dataType on every contacts request. It starts at 4 to match the
     * default title orderTypeItems[3], because menu position p selects category p + 1.
     */
    private int data_type_contacts = 4;
    private TextView subordinate;
    private TextView textViewTitle;
    private RelativeLayout rl_immediate_subordinate;
    private MasterDataPartnersItems mp;
    private AdapterView.OnItemClickListener orderTypePopmenuItemClickListener;

    // 单据类型数据
    public String[] orderTypeItems;
    private PopMenu orderTypePopMenu;
    /**
     * The view whose arrow animation plays while the category menu is open.
     */
    private View target;
    /**
     * Set in init and shown in onCreate: orderTypeItems[3] by default, or the contacts string when
     * opened from personal information.
     */
    private String title;
    private AnimationManagers animationManagers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.I("Solterel", "CRMContactsActivity " + "- onCreate()");
        super.onCreate(savedInstanceState);
        try {
            mContext = this;
            // init reads header views such as textViewTitle, buttonConfirm, buttonCreate and
            // iv_down_arrows from HeadActivity, so it runs only after doHeadView has built the
            // view.
            View view = doHeadView(mContext, R.layout.crm_contacts_activity);
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                // A missing "type" key reads as 0, which is WORKBENCH.
                type = bundle.getInt("type");
            }
            init(view);
            // The title is applied after init because init is what decides it.
            textViewTitle.setText(title);
            setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        LogUtils.I("Solterel", "CRMContactsActivity " + "- onResume()");
        super.onResume();
        if (et_search_view != null) {
            // Each edit schedules its own search of the text as it stands. Pending searches are
            // not cancelled, so a burst of typing runs one search per edit.
            et_search_view.addTextChangedListener(new TextWatcher() { // 对搜索框进行监听
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                    final String search = s.toString();
                    if (delayedHandler != null) {
                        delayedHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                searchByEditText(search);
                            }
                        }, 1000);
                    }
                }
            });
        }
    }

    /**
     * 按姓名、职位、公司名称搜索联系人
     */
    private void searchByEditText(final String search) {
        // With no contacts loaded, no search runs and the adapter is left as it is.
        if ((masterDataContactsItems != null) && (!masterDataContactsItems.isEmpty())) {
            // The filter runs off the main thread on a copy of masterDataContactsItems taken here,
            // since page loads on the main thread append to and clear that same list.
            final List<MasterDataContactsItems> snapshot = new ArrayList<MasterDataContactsItems>(masterDataContactsItems);
            ThreadPoolUtil.getInstance().execute(new Runnable() {
                @SuppressLint("DefaultLocale")
                @Override
                public void run() {
                    List<MasterDataContactsItems> temp = new ArrayList<MasterDataContactsItems>();
                    for (MasterDataContactsItems s : snapshot) {
                        String name = s.getName();
                        String position = s.getPosition();
                        String cardName = s.getCardName();
                        // A null name, position or card name is treated as empty, so the other
                        // fields can still match.
                        try {
                            name = name == null ? "" : name.toLowerCase();
                            position = position == null ? "" : position.toLowerCase();
                            cardName = cardName == null ? "" : cardName.toLowerCase();
                            // Matching is a case-insensitive substring test on name, position and
                            // card name. For example, "ma" matches a name of "Mark" or a position
                            // of "Manager". An empty query matches every item.
                            String s1 = search == null ? search : search.toLowerCase();
                            if (name.contains(s1) || position.contains(s1) || cardName.contains(s1)) {
                                temp.add(s);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (serachHandler != null) {
                        Message msg = serachHandler.obtainMessage();
                        msg.what = 1;
                        // When nothing matches, the full stored list is posted instead, so a query
                        // with no hits shows all contacts rather than an empty list.
                        if (temp.size() == 0) {
                            msg.obj = masterDataContactsItems;
                        } else {
                            msg.obj = temp;
                        }
                        serachHandler.sendMessage(msg);
                    }
                }
            });
        }
    }

    private void init(View view) {
        orderTypeItems = UtilTool.getStringArrValue(mContext, R.array.order_type_items);
        // The default title is the fourth entry of order_type_items, which fits data_type_contacts
        // starting at 4.
        title = orderTypeItems[3];
        textViewTitle = super.textViewTitle;
        et_search_view = (EditText) view.findViewById(R.id.searchEditText);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pulltorefreshlistview);
        listView = pullToRefreshListView.getRefreshableView(); // 获取到ListView
        rl_immediate_subordinate = (RelativeLayout) view.findViewById(R.id.rl_immediate_subordinate);
        subordinate = (TextView) view.findViewById(R.id.subordinate);

        // 隐藏确认按钮
        UtilTool.hideView(buttonConfirm);
        switch (type) {
            case WORKBENCH:
                animationManagers = new AnimationManagers();
                // Only the workbench entry gets the arrow, the create button and the category
                // menu.
                UtilTool.showView(iv_down_arrows);
                target = iv_down_arrows;
                UtilTool.showView(buttonCreate);
                int paramDataType = 1;
                String dataType = String.valueOf(data_type_contacts);
                int currentPage = 1;
                // Requests page 1 of category 4. The result comes back through mHandler.
                PartnersListView.getShowData(mHandler, paramDataType, dataType, "", 0, currentPage, 0, cardType, ReqParam.master_data_contacts);
                subordinate.setText(UtilTool.getStringValue(mContext, R.string.of_all_contacts));
                // 切换数据类型
                orderTypePopmenuItemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Dismissing the menu also fires onDismiss, which reverses the arrow
                        // animation.
                        orderTypePopMenu.dismiss();
                        textViewTitle.setText(orderTypeItems[position]);
                        // The list is cleared before the reload so pages from the old category do
                        // not mix with the new one.
                        masterDataContactsItems.clear();
                        int paramDataType = 1;
                        int currentPage = 1;
                        // Menu positions start at zero and categories at one. Picking the second
                        // entry (position 1) requests dataType "2", and only that choice shows the
                        // direct-subordinate entry.
                        int what = position + 1;
                        // Storing the category here makes later page loads and the reload after
                        // creating a contact use it.
                        data_type_contacts = what;
                        switch (what) {
                            case 2: // 显示直接下属入口
                                UtilTool.showView(rl_immediate_subordinate);
                                UtilTool.showView(subordinate);
                                break;
                            default:
                                UtilTool.hideView(rl_immediate_subordinate);
                                UtilTool.hideView(subordinate);
                                break;
                        }
                        String dataType = String.valueOf(what);
                        PartnersListView.getShowData(mHandler, paramDataType, dataType, "", 0, currentPage, 0, cardType, ReqParam.master_data_contacts);
                    }
                };
                orderTypePopMenu = new PopMenu(mContext, Arrays.asList(orderTypeItems));
                orderTypePopMenu.setOnItemClickListener(orderTypePopmenuItemClickListener);
                textViewTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderTypePopMenu.showAsDropDown(v);
                        // Starts the arrow animation; onDismiss reverses it.
                        animationManagers.start(target);
                    }
                });
                orderTypePopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        animationManagers.reverse();

                    }
                });
                break;
            case PERSONAL_INFORMATION:
                try {
                    title = UtilTool.getStringValue(mContext, R.string.contacts);
                    // A missing extras bundle throws here, which the catch turns into an empty
                    // list. A null partner skips the request.
                    mp = this.getIntent().getExtras().getParcelable(
                            "master_data_partners_items");
                    if (mp != null) {
                        String cardCode = mp.getCardCode();
                        // The partner's card code is Base64-encoded before the request. The reply
                        // goes to the same mHandler as workbench pages.
                        HttpClient.HttpType(mHandler, 2, ReqParam.partner_cntct, UtilTool.base64String(cardCode));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void showMasterDataContacts(final MasterDataContacts masterDataContacts, final int what) {
        if (masterDataContacts != null) {
            List<MasterDataContactsItems> list = masterDataContacts.getItems();
            int currentPage = masterDataContacts.getCurrentPage();
            int totalPage = masterDataContacts.getTotalPage();
            Log.i(TAG, "what " + what);
            Log.i(TAG, "currentPage " + currentPage);
            Log.i(TAG, "totalPage " + totalPage);
            // 刷新的模式
            if (currentPage >= totalPage) {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
            if ((list != null) && (!list.isEmpty())) {
                for ( MasterDataContactsItems m : list) {
                    // Skips items the list already contains, as judged by the item class's equals.
                    // This matters when page 1 is fetched again after a new contact is created.
                    if(!masterDataContactsItems.contains(m)){
                        masterDataContactsItems.add(m);
                    }
                }
            }
            // The first page creates the adapter. Later pages call setList with the full list,
            // which also drops any search filter.
            if (crmContactsAdapter == null) {
                crmContactsAdapter = new CRMContactsAdapter(mContext, masterDataContactsItems, listView);
                listView.setAdapter(crmContactsAdapter);
            } else {
                crmContactsAdapter.setList(masterDataContactsItems);
                crmContactsAdapter.notifyDataSetChanged();
            }
            // The listener is registered again for each page so it captures the latest page: after
            // page 2 arrives, pulling requests page 3.
            pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                            UtilTool.getStringValue(mContext,R.string.being_loaded));
                    // 加载下一页
                    int paramDataType = 1;
                    int currentPage = masterDataContacts.getCurrentPage();
                    currentPage = currentPage + 1;
                    // The category is read when the pull happens, so it follows any menu change
                    // made in between.
                    String dataType = String.valueOf(data_type_contacts);
                    PartnersListView.getShowData(mHandler, paramDataType, dataType, "", 0, currentPage, 0, cardType, ReqParam.master_data_contacts);
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view,
                                        int position, long id) {
                    // The item is read through the list view rather than from
                    // masterDataContactsItems, so during a search the contact opened is the one
                    // actually shown.
                    MasterDataContactsItems t = (MasterDataContactsItems) listView.getItemAtPosition(position);
                    // This local type shadows the screen's type field and marks the item as a
                    // contact for openCommonInformation.
                    int type = 2; // 联系人
                    if (t != null) {
                        UtilTool.openCommonInformation(mContext,type, -1, t, null);
                    }
                }
            });
        }
    }

    public void doImmediateSubordinate(View view){
        Bundle bundle = new Bundle();
        // Passes 16 under the key "int" to SubordinateActivity.
        bundle.putInt("int", 16);
        UtilTool.startActivity(mContext, SubordinateActivity.class, bundle);
    }

    /**
     * 执行新增动作
     */
    @Override
    public void doCreate(View view) {
        // The order of these entries sets the idx values the dialog returns: 0 is manual entry, 1
        // is card scan, 2 is contacts.
        String[] menuItems = new String[]{getString(R.string.adress_contectsbymyself), getString(R.string.workbench_camcard),
                getString(R.string.adress_contacts)};
        MyDialog.showMenu(this, getString(R.string.please_select), menuItems, new MyDialog.MenuItemClickListener() {
            @Override
            public void confirm(int idx) {
                // A negative idx does nothing.
                if (idx >= 0) {
                    if (idx == 0) {
                        Intent intent = new Intent(mContext, CustomerDetailAndNew.class);
                        intent.putExtra("form_id", "21020");
                        // Request code 1 makes onActivityResult reload the list when the form
                        // returns.
                        startActivityForResult(intent, 1);
                    } else if (idx == 1) {
                        UtilTool.startActivity(mContext, CardScanActivity.class);
                    } else if (idx == 2) {
                        UtilTool.startActivity(mContext, ContactsActivity2.class);
                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.I("Solterel", "CRMContactsActivity " + "- onActivityResult()");
        // Page 1 of the current category is reloaded whatever resultCode is. The stored list is
        // not cleared, so new contacts are added and ones already present are skipped.
        switch (requestCode) {
            case 1:
                try {
                    int paramDataType = 1;
                    String dataType = String.valueOf(data_type_contacts);
                    int currentPage = 1;
                    PartnersListView.getShowData(mHandler, paramDataType, dataType, "", 0, currentPage, 0, cardType, ReqParam.master_data_contacts);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("HandlerLeak")
    private final class SerachHandler extends Handler {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg != null) {
                    switch (msg.what) {
                        case 1:
                            @SuppressWarnings("unchecked")
                            List<MasterDataContactsItems> dataTemp = (List<MasterDataContactsItems>) msg.obj;
                            if ((dataTemp != null) && (!dataTemp.isEmpty())) {
                                // The adapter exists here because searches only start when
                                // masterDataContactsItems has items, and showMasterDataContacts
                                // creates the adapter when it adds them. An empty or null result
                                // leaves the current list shown.
                                crmContactsAdapter.setList(dataTemp);
                                crmContactsAdapter.notifyDataSetChanged();
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }
    }
}
