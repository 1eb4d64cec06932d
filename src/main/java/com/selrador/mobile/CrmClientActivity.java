/*
 * Lists customers or suppliers, chosen by the int extra "id" (14 or 15), paged from the server by
 * PartnersListView.getShowData; replies reach mHandler and are shown by showMasterDataPartners.
 * Display goes through ListBandDataAdapter when findDynamicView finds a ListBand layout, and
 * through CrmClientAdapter otherwise; every display path checks whether dynamicUI is non-null. A
 * title popup changes the data type and reloads page one, the search button runs a server query,
 * and typing runs a delayed local filter on a pool thread whose result returns through
 * SerachHandler.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.adapter.CrmClientAdapter;
import com.selrador.mobile.adapter.ListBandDataAdapter;
import com.selrador.mobile.animation.AnimationManagers;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.bean.TableControlBand;
import com.selrador.mobile.oadesign.bean.TablePageBand;
import com.selrador.mobile.bean.others.MasterDataPartners;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.activity.contact.SubordinateActivity;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.dynamic.CustomerDetailAndNew;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.utils.ThreadPoolUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.PopMenu;
import com.selrador.mobile.widget.spdwidget.PartnersListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrmClientActivity extends HeadActivity {
    protected static final String TAG = "CrmClientActivity";
    public CrmClientActivity mContext = null;
    public List<String> orderTypeItems = new ArrayList<String>();
    private ListView listView;
    private TextView subordinate;
    private View target;
    private ImageView delete;
    private Button search_btn;
    private EditText searchEditText;
    private AnimationManagers animationManagers;
    private CrmClientAdapter adapter;
    private PopMenu orderTypePopMenu;
    private TextView textViewTitle;
    private AdapterView.OnItemClickListener orderTypePopmenuItemClickListener;
    /**
     * String arrays loaded in onCreate for id 14 (C) and id 15 (S). init takes the title from
     * index 4 and fills the popup with every entry.
     */
    private String[] C;
    private String[] S;
    private String dataType;
    /**
     * Items from the last server reply. The CrmClientAdapter built in init is given this same
     * list, and the delete, search and local filter paths all read it.
     */
    private List<MasterDataPartnersItems> dataPartnersItems = new ArrayList<MasterDataPartnersItems>();
    private PullToRefreshListView pullToRefreshListView;
    /**
     * Page sent with reloads and searches. It is set to 1 in onCreate and on a type change, and
     * pull-to-load does not advance it, because that path takes its page from the reply.
     */
    private int currentPage;
    /**
     * Copy of the last reply's items, shown instead of dataPartnersItems while isSearch is true.
     */
    private List<MasterDataPartnersItems> deleteList = new ArrayList<MasterDataPartnersItems>();
    private Handler delayedHandler = new Handler();
    /**
     * Created on the main thread, so filter results posted from the pool thread are handled there
     * as message 2.
     */
    private Handler serachHandler = new SerachHandler();
    private String condition;
    /**
     * 3 for id 14 and 4 for id 15. It is passed to openCommonInformation when an item is tapped.
     */
    private int commonInformationType = 3;
    private String title;
    private RelativeLayout rl_immediate_subordinate;
    private int id;
    /**
     * "C" for id 14 and "S" for id 15; it is sent with every list request.
     */
    String cardType = "C";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mContext = this;
            View view = doHeadView(mContext, R.layout.crm_contacts_activity);
            setContentView(view);
            // Read before init and findDynamicView, because both branch on it.
            id = getIntent().getExtras().getInt("id");
            UtilTool.hideView(buttonConfirm);
            UtilTool.showView(iv_down_arrows);
            animationManagers = new AnimationManagers();
            // Loaded before init, which reads C[4] or S[4], so each array needs at least five
            // entries.
            C = UtilTool.getStringArrValue(mContext, R.array.c_arr);
            S = UtilTool.getStringArrValue(mContext, R.array.s_arr);
            // init must run first, since findDynamicView sets its adapter on
            // pullToRefreshListView, which init finds.
            init(view);
            findDynamicView();
            textViewTitle.setText(title);
            // Type "5" is what the popup sends for position 4 (what = position + 1), the same
            // entry as the C[4] or S[4] title set in init.
            dataType = String.valueOf(5);
            currentPage = 1;
            // Asks for page 1 with an empty condition; the reply arrives at mHandler.
            PartnersListView.getShowData(mHandler, 1, dataType, "", 0, currentPage, 0, cardType,
                    ReqParam.master_data_Partners);

            ClickListtenerSearchAPI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    FormView formView;
    /**
     * ListBand layout found by findDynamicView. While it is null, the plain CrmClientAdapter is
     * used.
     */
    ListBand dynamicUI;
    /**
     * JSON forms of the shown items in display order, fed to the dynamic adapter. Item taps index
     * into this list.
     */
    public List<JSONObject> jsonObjects;
    ListBandDataAdapter dymicAdapter;

    // 条件查询接口
    public void ClickListtenerSearchAPI() {

        /*
         * 删除文本框文字
		 */
        delete.setOnClickListener(new View.OnClickListener() {

            // Restores the last loaded page unfiltered, reloading it after a server search, and
            // leaves search mode, so later server results go through the normal branch.
            @Override
            public void onClick(View v) {
                boolean reload = isSearch;
                isSearch = false;
                delete.setVisibility(View.GONE);
                // Clearing the text also fires onTextChanged with empty text. afterTextChanged
                // posts no filter for empty text.
                searchEditText.setText("");
                if (dynamicUI != null) {
                    showWithDynamicList(dataPartnersItems);
                } else {
                    adapter.setList(dataPartnersItems);
                    adapter.notifyDataSetChanged();
                }
                if (reload) {
                    PartnersListView.getShowData(mHandler, 1, dataType, "", 0, currentPage, 0,
                            cardType, ReqParam.master_data_Partners);
                }
            }
        });

        /*
         * 搜索调用按钮
		 */
        search_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Empty text only hides the keyboard and shows a hint; nothing is requested.
                condition = searchEditText.getText().toString();
                if (TextUtils.isEmpty(condition)) {
                    UtilTool.hideSoftInput(searchEditText, mContext);
                    UtilTool.toastShow(mContext, getString(R.string.please_insert_search_text));
                } else {
                    // Set before the request, so showMasterDataPartners shows the reply from
                    // deleteList. It stays true until the delete button clears it.
                    isSearch = true;
                    dataPartnersItems.clear();
                    if (dataPartnersItems != null && !dataPartnersItems.isEmpty()) {
                        if (dynamicUI != null) {
                            showWithDynamicList(dataPartnersItems);
                        } else {
                            adapter.setList(dataPartnersItems);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    try {
                        // Sends the typed condition with the current type and the page held in
                        // currentPage.
                        PartnersListView.getShowData(mHandler, 1, dataType, condition, 0,
                                currentPage, 0, cardType, ReqParam.master_data_Partners);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UtilTool.hideSoftInput(searchEditText, mContext);
                }
            }
        });

        /*
		 * 实时查询文本框输入信息
		 */
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    delete.setVisibility(View.VISIBLE);
                } else {
                    delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String temp = s.toString();
                // Each non-empty change posts its own filter one second later, and earlier posts
                // stay queued. Typing "ab" therefore filters for "a" and then for "ab".
                if (delayedHandler != null && s.length() > 0) {
                    delayedHandler.postDelayed(new Runnable() {
                        public void run() {
                            searchByEditText(temp);
                        }
                    }, 1000);
                }
            }
        });

    }

    /**
     * Picks the form id from id and switches to the alternate id when Company.isSbo is 1; any
     * other id keeps "21400". The form row's JSON names a navigation list view, whose stored
     * layout is parsed into a FormView. Only its first container is examined: BandType 0 is the
     * ListBand itself, 3 is a table control whose first page's first item is used, and 4 is a page
     * whose first item is used. A missing row, key or layout leaves dynamicUI null.
     */
    private void findDynamicView() {
        jsonObjects = new ArrayList<>();
        String formId = "21400";
        switch (id) {
            case 14:
                formId = "21400";
                if (Company.getInstance().isSbo == 1) {
                    formId = "21001";
                }
                break;
            case 15:
                formId = "21401";
                if (Company.getInstance().isSbo == 1) {
                    formId = "21005";
                }
                break;
        }
        T_OMFL data = CommonQuery.queryT_OMFLByFormId(String.valueOf(formId), 1);
        if (data != null) {
            dymicAdapter = new ListBandDataAdapter(this);
            try {
                JSONObject object = new JSONObject(data.EntityData);
                // getString throws JSONException when the key is absent; the catch below handles
                // it.
                String formListViewName = object.getString("NavigationListViewName");
                T_OMFL1 entity = CommonQuery.queryNavigationListViewName(formListViewName);
                if (entity != null) {
                    String dynamicStr = entity.EntityData;
                    if (!TextUtils.isEmpty(dynamicStr)) {
                        formView = ViewTool.parseFormViewByJson(dynamicStr);
                        if (formView != null) {
                            List<Container> items = formView.getItems();
                            if (items != null && items.size() > 0) {
                                Container container = items.get(0);
                                switch (container.BandType) {
                                    case 0:
                                        dynamicUI = (ListBand) container;

                                        break;
                                    case 3: {
                                        TableControlBand tabControl = (TableControlBand) container;

                                        if (tabControl.getPages() != null && tabControl.getPages().size() > 0) {
                                            TablePageBand tabPageBand = tabControl.getPages().get(0);

                                            if (tabPageBand.getItems() != null && tabPageBand.getItems().size() > 0) {
                                                dynamicUI = (ListBand) tabPageBand.getItems().get(0);
                                            }
                                        }

                                        break;
                                    }
                                    case 4: {
                                        TablePageBand tabPageBand = (TablePageBand) container;

                                        if (tabPageBand.getItems() != null && tabPageBand.getItems().size() > 0) {
                                            dynamicUI = (ListBand) tabPageBand.getItems().get(0);
                                        }
                                        break;
                                    }
                                }
                            }

                        }
                        // The dynamic adapter replaces the list's adapter only when a layout was
                        // found, though dymicAdapter is created whenever the form row exists.
                        if (dynamicUI != null) {
                            pullToRefreshListView.setAdapter(dymicAdapter);
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void doCreate(View view) {

        // Uses the same id-to-form-id choice as findDynamicView. The detail screen gets
        // clientOrSupplier 1 for id 14 or any other id, and 2 for id 15. Request code 1 brings its
        // reply to onActivityResult.
        String formId = "21400";
        int clientOrSupplier = 1;
        switch (id) {
            case 14:
                formId = "21400";
                if (Company.getInstance().isSbo == 1) {
                    formId = "21001";
                }
                break;
            case 15:
                clientOrSupplier = 2;
                formId = "21401";
                if (Company.getInstance().isSbo == 1) {
                    formId = "21005";
                }
                break;
        }
        Intent intent = new Intent(CrmClientActivity.this, CustomerDetailAndNew.class);
        intent.putExtra("form_id", String.valueOf(formId));
        intent.putExtra("clientOrSupplier", clientOrSupplier);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        // A null result intent reloads the list with the current type and page. A non-null
        // result is only passed to the superclass.
        if (arg2 == null) {
            PartnersListView.getShowData(mHandler, 1, dataType, "", 0, currentPage, 0, cardType,
                    ReqParam.master_data_Partners);
        } else {
            super.onActivityResult(arg0, arg1, arg2);
        }

    }

    private void searchByEditText(final String temp) {
        // Filters only items already held locally, so nothing happens until a page has loaded.
        if (dataPartnersItems == null || dataPartnersItems.isEmpty()) {
            return;
        }
        // The filter runs on a pool thread over a copy taken here, since the UI thread clears and
        // refills dataPartnersItems.
        final List<MasterDataPartnersItems> snapshot = new ArrayList<MasterDataPartnersItems>(dataPartnersItems);
        ThreadPoolUtil.getInstance().execute(new Runnable() {
            @SuppressLint("DefaultLocale")
            @Override
            public void run() {
                // The query is copied to search before the result list below takes the name temp.
                String search = temp;
                List<MasterDataPartnersItems> temp = new ArrayList<MasterDataPartnersItems>();
                for (MasterDataPartnersItems s : snapshot) {
                    String name = s.getUserName();
                    String groupName = s.getGroupName();
                    String cardName = s.getCardName();
                    // A null user, group or card name is treated as empty, so the other fields can
                    // still match. Matching is case-insensitive, on a substring of any of the three.
                    try {
                        name = name == null ? "" : name.toLowerCase();
                        groupName = groupName == null ? "" : groupName.toLowerCase();
                        cardName = cardName == null ? "" : cardName.toLowerCase();
                        if (search == null) {
                            search = search;
                        } else {
                            search = search.toLowerCase();
                        }
                        if (name.contains(search) || groupName.contains(search) || cardName.contains(search)) {
                            temp.add(s);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (serachHandler != null) {
                    Message msg = serachHandler.obtainMessage();
                    // Code 2 is the only case SerachHandler handles.
                    msg.what = 2;
                    // With no match the whole current list is sent instead. A query like "zz" that
                    // matches nothing therefore shows every loaded item again.
                    if (temp.size() == 0) {
                        msg.obj = dataPartnersItems;
                    } else {
                        msg.obj = temp;
                    }
                    serachHandler.sendMessage(msg);
                }
            }
        });

    }

    private void init(View view) {
        adapter = new CrmClientAdapter(mContext, dataPartnersItems, false);
        // The superclass title view is copied into this class's own field of the same name, so the
        // listeners below use the head view's title.
        textViewTitle = super.textViewTitle;
        // The arrow animates when the popup opens and reverses on dismiss.
        target = iv_down_arrows;

        delete = (ImageView) findViewById(R.id.delete);
        search_btn = (Button) findViewById(R.id.search_btn);
        searchEditText = (EditText) view.findViewById(R.id.searchEditText);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pulltorefreshlistview);
        listView = pullToRefreshListView.getRefreshableView();
        rl_immediate_subordinate = (RelativeLayout) view.findViewById(R.id.rl_immediate_subordinate);
        subordinate = (TextView) view.findViewById(R.id.subordinate);

        Company company = Company.getInstance();
        switch (id) {
            case 14:
                // The create button appears only if the company allows adding customers (id 14) or
                // suppliers (id 15).
                if (company.CanAddCustome == 1) {
                    UtilTool.showView(buttonCreate);
                }
                commonInformationType = 3;
                title = C[4];
                subordinate.setText(UtilTool.getStringValue(mContext, R.string.all_the_customers_subordinates));
                cardType = "C";
                orderTypeItems.addAll(Arrays.asList(C));
                break;
            case 15:
                if (company.CanAddSupplier == 1) {

                    UtilTool.showView(buttonCreate);
                }
                commonInformationType = 4;
                title = S[4];

                subordinate.setText(UtilTool.getStringValue(mContext, R.string.of_all_suppliers));
                cardType = "S";
                orderTypeItems.addAll(Arrays.asList(S));
                break;
        }
        orderTypePopmenuItemClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    orderTypePopMenu.dismiss();
                    textViewTitle.setText(orderTypeItems.get(position));
                    // Empties the shared list and refreshes whichever adapter is active before the
                    // new type loads.
                    dataPartnersItems.clear();
                    if (dynamicUI != null) {
                        dymicAdapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // Position 0 becomes type "1". Only position 1 (what 2) shows the
                    // immediate-subordinate row; choosing position 4 sends type "5" and hides the
                    // row.
                    int what = position + 1;
                    switch (what) {
                        case 2:
                            UtilTool.showView(rl_immediate_subordinate);
                            UtilTool.showView(subordinate);
                            break;

                        default:
                            UtilTool.hideView(rl_immediate_subordinate);
                            UtilTool.hideView(subordinate);
                            break;
                    }
                    // The chosen type and first page are kept in the fields, so refresh and
                    // reload use them.
                    dataType = String.valueOf(what);
                    currentPage = 1;
                    PartnersListView.getShowData(mHandler, 1, dataType, "", 0, currentPage, 0,
                            cardType, ReqParam.master_data_Partners);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        orderTypePopMenu = new PopMenu(mContext, orderTypeItems);
        orderTypePopMenu.setOnItemClickListener(orderTypePopmenuItemClickListener);
        textViewTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderTypePopMenu.showAsDropDown(v);
                animationManagers.start(target);
            }
        });
        orderTypePopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                animationManagers.reverse();
            }
        });
    }

    boolean isSearch;

    private void showMasterDataPartners(final MasterDataPartners masterDataPartners) {
        if (masterDataPartners == null) {
            return;
        }
        List<MasterDataPartnersItems> list = masterDataPartners.getItems();
        // These locals shadow the currentPage field, which is not changed here.
        int currentPage = masterDataPartners.getCurrentPage();
        int totalPage = masterDataPartners.getTotalPage();
        // Disables pulling once the last page is reached. Pulling from the end stays enabled
        // while more pages exist.
        if (currentPage >= totalPage) {
            // A reply for page 3 of 3 disables pulling. Page 1 of 3 allows a pull from the end.
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        // Each reply replaces the held items rather than appending to them, so the list shows one
        // page at a time.
        if (dataPartnersItems != null) {
            dataPartnersItems.clear();
        }
        dataPartnersItems.addAll(list);
        if (deleteList != null) {
            deleteList.clear();
        }
        deleteList.addAll(list);
        // Outside search mode the plain adapter is set on listView again with each reply.
        if (!isSearch) {
            if (dynamicUI != null) {
                showWithDynamicList(dataPartnersItems);
            } else {
                if (adapter == null) {
                    adapter = new CrmClientAdapter(mContext, dataPartnersItems, false);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setList(dataPartnersItems);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

        } else {
            // In search mode the reply is shown from deleteList, a separate list holding the same
            // items.
            if (dynamicUI != null) {
                showWithDynamicList(deleteList);
            } else {
                if (adapter == null) {
                    adapter = new CrmClientAdapter(mContext, deleteList, false);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setList(deleteList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // A new listener replaces the previous one on each reply and keeps this reply's page.
        // Pulling after page 2 asks for page 3, with the current type and an empty condition.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        UtilTool.getStringValue(mContext, R.string.being_loaded));
                int currentPageTemp = masterDataPartners.getCurrentPage();
                currentPageTemp++;
                String pageTemp = String.valueOf(currentPageTemp);
                PartnersListView.getShowData(mHandler, 1, dataType, "", 0, currentPageTemp, 0,
                        cardType, ReqParam.master_data_Partners);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MasterDataPartnersItems t = null;
                if (dynamicUI == null) {
                    t = (MasterDataPartnersItems) listView.getItemAtPosition(position);
                } else {
                    // In the dynamic layout the tapped position is shifted down by one to index
                    // jsonObjects, so position 1 reads the first object. Gson then turns that
                    // object back into an item.
                    t = UtilTool.getGsonInstance().fromJson(jsonObjects.get(position - 1).toString(), MasterDataPartnersItems.class);
                }
                if (t != null) {
                    // Opens the detail view with type 3 or 4 as set in init.
                    UtilTool.openCommonInformation(mContext, commonInformationType, -1, null, t);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        if (msg != null) {
                            if (pullToRefreshListView != null) {
                                // The pull indicator stops before the reply is shown, so an
                                // exception while showing still ends the refresh.
                                pullToRefreshListView.onRefreshComplete();
                            }
                            MasterDataPartners masterDataPartners = (MasterDataPartners) msg.obj;
                            showMasterDataPartners(masterDataPartners);
                        }
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns true for every message, so the Handler's own handleMessage is never run.
            return true;
        }
    });

    @SuppressLint("HandlerLeak")
    private final class SerachHandler extends android.os.Handler {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                try {
                    switch (msg.what) {

                        // Type 2 carries local search results. It goes to the dynamic layout
                        // when active, and to the plain adapter otherwise.
                        case 2:
                            List<MasterDataPartnersItems> dataTemp = (List<MasterDataPartnersItems>) msg.obj;
                            // A null or empty result is ignored and the current display stays.
                            if (dataTemp == null || dataTemp.isEmpty()) {
                                return;
                            }
                            if (dynamicUI != null) {
                                showWithDynamicList(dataTemp);
                            } else {
                                adapter.setList(dataTemp);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }

    }


    public void showWithDynamicList(List<MasterDataPartnersItems> dataPartnersItems) {
        // The parameter shadows the field, so callers choose between dataPartnersItems, deleteList
        // and filter results. Each item is turned into JSON through Gson and parsed into a
        // JSONObject. If parsing fails, an empty object is added, so jsonObjects keeps one entry
        // per item and tap positions stay aligned.
        jsonObjects.clear();
        for (int i = 0; i < dataPartnersItems.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                object = new JSONObject(UtilTool.getGsonInstance().toJson(dataPartnersItems.get(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonObjects.add(object);
        }
        // The layout is set again on every call, then the new JSON list.
        dymicAdapter.setViewData(dynamicUI);
        dymicAdapter.setJsonObjects(jsonObjects);
        dymicAdapter.notifyDataSetChanged();
    }

    public void doImmediateSubordinate(View view) {
        // Opens SubordinateActivity with id 16 in its bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("id", 16);
        UtilTool.startActivity(mContext, SubordinateActivity.class, bundle);
    }
}
