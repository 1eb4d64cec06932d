/*
 * Lets the user pick customers or suppliers from a server-loaded partner list and returns the
 * picks to the calling screen. onCreate reads the caller's extras, builds the views, lays out list
 * rows from a form definition stored in the local database, and requests the first page. Server
 * replies arrive on mHandler and replace the shown list; typing filters that list on a pool thread
 * and posts the hits back through SerachHandler. Taps either collect rows for multi-choice,
 * returned by doConfirm, or return a single row at once.
 */
package com.selrador.mobile.activity.selectuser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.HeadActivity;
import com.selrador.mobile.adapter.CrmClientAdapter;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.bean.others.MasterDataPartners;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.bean.TableControlBand;
import com.selrador.mobile.oadesign.bean.TablePageBand;
import com.selrador.mobile.utils.ThreadPoolUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.PartnersListView;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs the extras chooseValueType, resultCode, option, isNew and dataType; if the Intent has no
 * extras, the first getInt throws and the catch in onCreate leaves the screen half built.
 */
public class ChooseValueCrmClientActivity extends HeadActivity {
    public ChooseValueCrmClientActivity mContext = null;

    private TextView textViewTitle;
    private EditText searchEditText;
    private ImageView delete;
    private Button search_btn;
    private PullableListView listView;
    private CrmClientAdapter adapter;

    private PullToRefreshLayout refreshLayout;

    /**
     * 服务器器返回
     */
    private MasterDataPartners masterDataPartners;

    /**
     * Overwritten from the extras: 2 or 8 selects customers and 3 or 9 suppliers; any other value,
     * including 0 when the extra is absent, leaves title unset and cardType at "C".
     */
    private int chooseValueType = 2;
    /**
     * Handed to setResult as the result code, not used as a request code.
     */
    private int resultCode;
    private String option;
    private boolean isNew;
    private String title;

    /**
     * 服务器返回的数据集合
     */
    private List<MasterDataPartnersItems> list;

    /**
     * The list the adapter normally shows; each server reply refills it, a server search empties
     * it first, and the text filter reads a copy of it.
     */
    private List<MasterDataPartnersItems> dataPartnersItems = new ArrayList<>();
    private List<MasterDataPartnersItems> deleteDataItems = new ArrayList<>();

    private Handler delayedHandler = new Handler();
    private Handler serachHandler = new SerachHandler();

    private boolean isSearch = false;

    /**
     * Refilled with every server reply, so it is a separate copy that the delete button can
     * restore after a filter has swapped the adapter's list.
     */
    private List<MasterDataPartnersItems> deleteList = new ArrayList<>();
    // 当前页
    private int currentPage = 1;
    protected static final String TAG = "CRMClientActivity";

    private String dataType;
    /**
     * "C" for customers, "S" for suppliers; init sets it and it is sent with every request, labels
     * the add footer and picks the form in doExpense.
     */
    String cardType = "C";

    /**
     * Text of the last server search; non-empty means the list holds search hits rather than the
     * full page.
     */
    private String condition;

    /**
     * Rows the user has picked, sent back under "chooseValueLists" by doConfirm or by a
     * single-selection tap.
     */
    private ArrayList<ChooseValueList> chooseValueLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mContext = ChooseValueCrmClientActivity.this;
            View view = doHeadView(mContext, R.layout.crm_contacts_activity);
            setContentView(view);
            Bundle b = getIntent().getExtras();
            chooseValueType = b.getInt("chooseValueType");
            resultCode = b.getInt("resultCode");
            option = b.getString("option");
            isNew = b.getBoolean("isNew");
            UtilTool.showView(buttonConfirm);
            // init must run before findDynamicView and the title line, because it finds listView
            // and sets title and cardType from chooseValueType.
            init(view);
            // 获取动态UI
            findDynamicView();
            textViewTitle.setText(title);
            dataType = b.getString("dataType");
            // The request is asynchronous; rows appear only when mHandler receives the reply.
            getshowData(currentPage);
            ClickListenerSearchAPI();
            // The footer text follows cardType as set by init, so this must stay after init.
            if (isNew) {
                View add_expenseView = LayoutInflater.from(this)
                        .inflate(R.layout.add_expense, null);
                SpdTextView tv_add_expense = (SpdTextView) add_expenseView
                        .findViewById(R.id.tv_add_expense);
                if (cardType == "C") {
                    tv_add_expense.setText("添加客户");
                }
                if (cardType == "S") {
                    tv_add_expense.setText("添加供应商");
                }
                listView.addFooterView(add_expenseView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从表单中解析出来的动态UI
     */
    ListBand dynamicUI;
    /**
     * 当前activity展示的form
     */
    FormView formView;

    public List<JSONObject> jsonObjects;

    /**
     * Looks up the list-row layout in two steps: a T_OMFL record for the form id, whose JSON
     * EntityData names a navigation list view, then the T_OMFL1 record for that name, whose
     * EntityData is parsed into formView. Only a JSONException is caught here; any other failure
     * reaches the catch in onCreate.
     */
    private void findDynamicView() {
        jsonObjects = new ArrayList<>();
        String formId = "21400";
        // 固定按客户表单查找
        int id = 14;
        switch (id) {
            case 14:
                formId = "21400";
                // The form id depends only on isSbo: the first id, or the second when isSbo is 1,
                // whatever cardType is.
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
        T_OMFL t_OMFL = DbUtils.queryT_OMFL_GetCode(
                String.valueOf(formId), 1);
        if (t_OMFL != null) {
            try {
                T_OMFL1 t_OMFL1 = DbUtils.queryT_OMFL_GetNavigationListViewName(new JSONObject(
                        t_OMFL.EntityData)
                        .getString("NavigationListViewName"));
                if (t_OMFL1 != null) {
                    String dynamicStr = t_OMFL1.EntityData;
                    if (!TextUtils.isEmpty(dynamicStr)) {
                        formView = ViewTool.parseFormViewByJson(dynamicStr);
                        if (formView != null) {
                            // The adapter is created here only when the form parses; otherwise
                            // adapter stays null and showMasterDataPartners creates a plain one on
                            // the first reply.
                            adapter = new CrmClientAdapter(mContext, dataPartnersItems, true);
                            listView.setAdapter(adapter);
                            List<Container> items = formView.getItems();
                            if (items != null && items.size() > 0) {
                                Container dynamicUi = items.get(0);
                                // Only the first container is read: band type 0 is the list band
                                // itself, 3 is a tab control whose first page's first item is
                                // used, 4 is a page whose first item is used; other types leave
                                // dynamicUI null.
                                switch (dynamicUi.BandType) {
                                    case 0:
                                        dynamicUI = (ListBand) dynamicUi;
                                        break;
                                    case 3: {
                                        TableControlBand tc = (TableControlBand) dynamicUi;
                                        if (tc.getPages() != null && tc.getPages().size() > 0) {
                                            TablePageBand tp = tc.getPages().get(0);
                                            if (tp.getItems() != null && tp.getItems().size() > 0) {
                                                dynamicUI = (ListBand) tp.getItems().get(0);
                                            }
                                        }
                                        break;
                                    }
                                    case 4: {
                                        TablePageBand tp = (TablePageBand) dynamicUi;
                                        if (tp.getItems() != null && tp.getItems().size() > 0) {
                                            dynamicUI = (ListBand) tp.getItems().get(0);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        // When no list band was found the adapter keeps its default row layout.
                        if (dynamicUI != null) {
                            adapter.setDynamicUi(dynamicUI);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg != null) {
                try {
                    ViewTool.refreshEnd(refreshLayout, msg.arg1);
                    masterDataPartners = (MasterDataPartners) msg.obj;
                    showMasterDataPartners(masterDataPartners, msg.what);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };

    /***
     * 加载数据
     */
    public void getshowData(int refreshType) {
        // Requests with an empty search condition, unlike the search button, which passes the
        // typed text; callers pass currentPage, which stays 1, as the refresh type.
        PartnersListView.getShowData(mHandler, 1,
                dataType, "", 0, refreshType, 0, cardType, ReqParam.master_data_Partners);
    }

    /**
     * 客户添加反回客户list界面
     */
    public void doExpense(View view) {
        // Opens the create form for a new partner, choosing the form id by cardType and isSbo the
        // same way findDynamicView does, with clientOrSupplier 1 for customers and 2 for
        // suppliers.
        String formId = "21400";
        int clientOrSupplier = 1;
        switch (cardType) {
            case "C":
                formId = "21400";
                if (Company.getInstance().isSbo == 1) {
                    formId = "21001";
                }
                break;
            case "S":
                clientOrSupplier = 2;
                formId = "21401";
                if (Company.getInstance().isSbo == 1) {
                    formId = "21005";
                }
                break;
        }
        Intent intent = new Intent(this,
                OADesignCreateOrDetailActivity.class);
        intent.putExtra("form_id", formId);
        intent.putExtra("clientOrSupplier", clientOrSupplier);
        intent.putExtra("cardType", cardType);
        // Started with request code 1.
        startActivityForResult(intent, 1);
    }

    public void ClickListenerSearchAPI() {

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete.setVisibility(View.GONE);
                searchEditText.setText("");
                // deleteList holds a copy of the last server result, so clearing the search
                // restores the full list even after a filter replaced the adapter's list.
                // After a server search that copy holds only the hits, so the full list is
                // requested again.
                if (adapter != null) {
                    adapter.setList(deleteList);
                    adapter.notifyDataSetChanged();
                }
                if (!TextUtils.isEmpty(condition)) {
                    condition = null;
                    getshowData(currentPage);
                }
            }
        });
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in the field so the delete button knows a server search must be undone.
                condition = searchEditText.getText().toString();
                if (TextUtils.isEmpty(condition)) {
                    UtilTool.hideSoftInput(searchEditText, mContext);
                    UtilTool.toastShow(mContext, getString(R.string.please_insert_search_text));
                } else {
                    if (adapter != null) {
                        // Empties the shown list at once so stale rows are not visible while the
                        // search request runs; mHandler then fills it with the hits.
                        dataPartnersItems.clear();
                        adapter.setList(dataPartnersItems);
                        adapter.notifyDataSetChanged();
                    }

                    try {
                        PartnersListView.getShowData(mHandler,
                                1, dataType, condition, 0, 1, 0, cardType, ReqParam.master_data_Partners);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UtilTool.hideSoftInput(searchEditText, mContext);
                }
            }
        });

        // The text watcher only shows the delete icon and schedules the local filter; a server
        // search happens only on the search button.
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (!TextUtils.isEmpty(s)) {
                    delete.setVisibility(View.VISIBLE);
                } else {
                    delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String search = s.toString();
                // Earlier posts are not removed, so each keystroke runs its own filter one second
                // later with the text it captured; clearing the field schedules nothing.
                if (delayedHandler != null && s.length() > 0) {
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

    /**
     * 根据搜索监听处理
     */
    private void searchByEditText(final String search) {
        // Filters the list shown after the last server reply; with nothing loaded there is nothing
        // to filter and the adapter is left as it is.
        if (dataPartnersItems == null || dataPartnersItems.isEmpty()) {
            return;
        }
        // The pool thread iterates this copy, so the main thread can clear or refill
        // dataPartnersItems meanwhile without disturbing the loop.
        final List<MasterDataPartnersItems> source = new ArrayList<MasterDataPartnersItems>(dataPartnersItems);
        ThreadPoolUtil.getInstance().execute(new Runnable() {
            @SuppressLint("DefaultLocale")
            @Override
            public void run() {
                List<MasterDataPartnersItems> temp = new ArrayList<MasterDataPartnersItems>();
                for (MasterDataPartnersItems s : source) {
                    String name = s.getUserName();
                    String groupName = s.getGroupName();
                    String cardName = s.getCardName();
                    try {
                        // A null user, group or card name is treated as empty, so the other
                        // fields can still match.
                        name = name == null ? "" : name.toLowerCase();
                        groupName = groupName == null ? "" : groupName.toLowerCase();
                        cardName = cardName == null ? "" : cardName.toLowerCase();
                        String strSearch = search;
                        if (strSearch == null) {
                            strSearch = search;
                        } else {
                            strSearch = search.toLowerCase();
                        }

                        // Matching is a case-insensitive substring test on any of the three names;
                        // for example "ac" matches a card name "Acme" through "acme".
                        if (name.contains(strSearch)
                                || groupName.contains(strSearch)
                                || cardName.contains(strSearch)) {
                            temp.add(s);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (serachHandler != null) {
                    Message msg = serachHandler.obtainMessage();
                    msg.what = 2;
                    // With no hits the full current list is sent rather than an empty one, so a
                    // search like "zz" leaves every row on screen.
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

    @SuppressLint("HandlerLeak")
    private final class SerachHandler extends Handler {

        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                try {
                    switch (msg.what) {
                        case 2:
                            List<MasterDataPartnersItems> dataTemp = (List<MasterDataPartnersItems>) msg.obj;
                            // An empty or null list never replaces the shown rows.
                            if (dataTemp != null && !dataTemp.isEmpty()) {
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

    /**
     * 初始化数据
     */
    private void init(View view) {
        // Reuses the header title view from HeadActivity; the remaining views come from the
        // inflated content layout.
        textViewTitle = super.textViewTitle;
        searchEditText = (EditText) view.findViewById(R.id.searchEditText);
        delete = (ImageView) view.findViewById(R.id.delete);
        search_btn = (Button) view.findViewById(R.id.search_btn);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down refresh reloads the same first page and drops any search results,
                // though condition keeps its value.
                getshowData(currentPage);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        listView = (PullableListView) view.findViewById(R.id.content_view);
        // Loading further pages is turned off, so onLoadMore stays empty.
        listView.setIsCanLoad(false);
        switch (chooseValueType) {
            case 2:
            case 8:
                title = "选择客户";
                cardType = "C";
                break;
            case 3:
            case 9:
                title = "选择供应商";
                cardType = "S";
                break;
        }
    }

    /**
     * Replaces the shown rows with the reply's items and copies them into deleteList for the
     * delete button; a null reply changes nothing.
     */
    private void showMasterDataPartners(MasterDataPartners masterDataPartners, int what) {
        if (masterDataPartners != null) {
            list = masterDataPartners.getItems();
            // Local values that shadow the field and are only written to the log.
            int currentPage = masterDataPartners.getCurrentPage();
            int totalPage = masterDataPartners.getTotalPage();
            Log.i(TAG, "what " + what);
            Log.i(TAG, "currentPage " + currentPage);
            Log.i(TAG, "totalPage " + totalPage);
            dataPartnersItems.clear();
            dataPartnersItems.addAll(list);
            deleteList.clear();
            deleteList.addAll(dataPartnersItems);
            // A null adapter here means findDynamicView did not build one, so a default adapter is
            // made on the first reply.
            if (adapter == null) {
                adapter = new CrmClientAdapter(mContext, dataPartnersItems, true);
                listView.setAdapter(adapter);
            } else {
                adapter.setList(dataPartnersItems);
                adapter.notifyDataSetChanged();
            }
            // Set again on every reply, replacing the previous listener; getItemAtPosition reads
            // whatever list the adapter holds now, including filtered lists.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MasterDataPartnersItems t = (MasterDataPartnersItems) listView.getItemAtPosition(position);
                    if (t != null) {
                        String name = t.getCardName();
                        String code = t.getCardCode();
                        ChooseValueList c = new ChooseValueList(code, name);
                        // option must be present when a row is tapped, because switching on a null
                        // String throws; values other than the two cases ignore the tap.
                        switch (option) {
                            case "multi_choice": {
                                CrmClientAdapter.ViewHolderCrmClientAdapter holder = (CrmClientAdapter.ViewHolderCrmClientAdapter) view.getTag();
                                holder.cb_select_crm_client_adapter.toggle();
                                // The check state is stored in CrmClientAdapter's shared map keyed
                                // by row position, so the adapter can redraw the box when the row
                                // is rebound.
                                CrmClientAdapter.getIsSelected().put(position, holder.cb_select_crm_client_adapter.isChecked());
                                if (holder.cb_select_crm_client_adapter.isChecked()) {
                                    if (!chooseValueLists.contains(c)) {
                                        chooseValueLists.add(c);
                                    }
                                } else {
                                    if (chooseValueLists.contains(c)) {
                                        chooseValueLists.remove(c);
                                    }
                                }
                                break;
                            }
                            case "single_selection": {
                                Intent data = new Intent();
                                // The tapped row is added to any earlier picks before returning,
                                // and the screen closes right away.
                                chooseValueLists.add(c);
                                data.putParcelableArrayListExtra("chooseValueLists", chooseValueLists);
                                setResult(resultCode, data);
                                finish();
                                break;
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void doConfirm(View view) {
        // Returns the collected picks, possibly none, with the caller's result code.
        Intent data = new Intent();
        data.putParcelableArrayListExtra("chooseValueLists", chooseValueLists);
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onReturn(View view) {
        // The header's back button behaves like the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Closes without calling setResult, so unless a pick already set one, the caller gets
        // Android's default cancelled result.
        finish();
    }

}
