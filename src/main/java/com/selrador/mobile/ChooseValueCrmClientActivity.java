/*
 * Lets the user pick customers or suppliers from a list fetched through PartnersListView, and
 * hands the picks back to the calling screen. onCreate reads the intent extras. init chooses the
 * card type and title. findDynamicView loads a stored form layout that configures the adapter.
 * getshowData then requests a page, whose reply reaches mHandler and is shown by
 * showMasterDataPartners. Searching either asks the server again with the typed text, or filters
 * the loaded rows on a pool thread a second after typing and posts them to SerachHandler. Picks
 * gather in chooseValueLists and return with the caller's resultCode.
 */
package com.selrador.mobile;

import com.selrador.mobile.widget.spdwidget.SpdTextView;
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
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.adapter.CrmClientAdapter;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.bean.TableControlBand;
import com.selrador.mobile.oadesign.bean.TablePageBand;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.bean.others.MasterDataPartners;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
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
import com.selrador.mobile.widget.spdwidget.PartnersListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户 listview
 */
public class ChooseValueCrmClientActivity extends HeadActivity {
    protected static final String TAG = "CrmClientActivity";

    /**
     * Set to this in onCreate and used as the Context for the adapter, toasts and soft-keyboard
     * calls.
     */
    public ChooseValueCrmClientActivity mContext = null;
    /**
     * listView_crm_contacts
     */
    private ListView listView;

    private PullToRefreshListView pullToRefreshListView;
    /**
     * 标头
     */
    private TextView textViewTitle;
    /**
     * 客户
     */
    private CrmClientAdapter adapter;
    /**
     * Last response received by mHandler; it is replaced on every reply.
     */
    private MasterDataPartners masterDataPartners;
    /**
     * adapter的list
     */
    private List<MasterDataPartnersItems> list;
    /**
     * Overwritten from the intent; 2 and 8 select customers, 3 and 9 select suppliers, and any
     * other value keeps cardType "C" and leaves title null.
     */
    private int chooseValueType = 2;
    /**
     * Rows of the latest response; the adapter is bound to this same list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<MasterDataPartnersItems> dataPartnersItems = new ArrayList<MasterDataPartnersItems>();
    private List<MasterDataPartnersItems> deleteDataItems = new ArrayList<MasterDataPartnersItems>();
    private EditText searchEditText;
    private ImageView delete;
    private Button search_btn;
    /**
     * Runs the one-second delayed local filter on the main thread.
     */
    private Handler delayedHandler = new Handler();
    /**
     * Receives filtered rows from the pool thread and applies them on the main thread.
     */
    private Handler serachHandler = new SerachHandler();
    /**
     * True while the last request was a server search; it stops that result from overwriting the
     * deleteList snapshot.
     */
    private boolean isSearch = false;
    private String condition;
    /**
     * Snapshot of the last unfiltered result, restored when the clear icon is tapped.
     */
    private List<MasterDataPartnersItems> deleteList = new ArrayList<MasterDataPartnersItems>();
    private String title;
    /**
     * Only read in this class, so pull-to-refresh always reloads page 1.
     */
    private int currentPage = 1;
    private String dataType;

    /**
     * "multi_choice" toggles rows, "single_selection" returns at once, and any other value makes a
     * row tap do nothing.
     */
    private String option;
    /**
     * Passed back unchanged as the result code, so the caller can tell which field requested the
     * value.
     */
    private int resultCode;
    private boolean isNew;
    /**
     * "C" for customers or "S" for suppliers; sent with every list request and to the new-partner
     * screen.
     */
    String cardType = "C";
    /**
     * Accumulated picks, returned under the extra key "chooseValueLists".
     */
    private ArrayList<ChooseValueList> chooseValueLists = new ArrayList<ChooseValueList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mContext = this;
            // The returned view wraps the content layout in the header, and every child view below
            // is looked up in it.
            View view = this.doHeadView(mContext, R.layout.crm_contacts_activity);
            setContentView(view);
            Bundle bundle = getIntent().getExtras();
            chooseValueType = bundle.getInt("chooseValueType");
            resultCode = bundle.getInt("resultCode");
            option = bundle.getString("option");
            isNew = bundle.getBoolean("isNew");
            UtilTool.showView(buttonConfirm);


            // Must run before findDynamicView, which binds listView, and before the title is set,
            // because init assigns title and cardType.
            init(view);

            findDynamicView();

            textViewTitle.setText(title);
            // Read before getshowData, which sends it with the request.
            dataType = bundle.getString("dataType");
            getshowData(currentPage);
            ClickListenerSearchAPI();
            // Adds a footer whose label follows the cardType chosen in init; a tap on it yields no
            // list item, so the row click handler ignores it.
            if (isNew) {
                View add_expenseView = LayoutInflater.from(this).inflate(R.layout.add_expense, null);
                SpdTextView tv_add_expense = (SpdTextView) add_expenseView.findViewById(R.id.tv_add_expense);
                if (cardType == "C") {
                    tv_add_expense.setText("添加客户");
                }
                if (cardType == "S") {
                    tv_add_expense.setText("添加供应商");
                }
                pullToRefreshListView.getRefreshableView().addFooterView(add_expenseView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    FormView formView;
    ListBand dynamicUI;
    public List<JSONObject> jsonObjects;

    /**
     * 解析动态窗体
     */
    private void findDynamicView() {
        // Reset on each call so stale objects are not kept.
        jsonObjects = new ArrayList<JSONObject>();

        // listDefault is fixed at 14, so only case 14 runs and the customer form is looked up:
        // 21400, or 21001 when Company reports isSbo == 1.
        String formId = "21400";
        int listDefault = 14;
        switch (listDefault) {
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
        T_OMFL t_omfl;
        // With no stored row, nothing is configured and the adapter stays null until
        // showMasterDataPartners creates a plain one.
        t_omfl = CommonQuery.queryT_OMFLByFormId(String.valueOf(formId), 1);
        if (t_omfl != null) {
            try {
                JSONObject object = new JSONObject(t_omfl.EntityData);
                // getString throws JSONException when the key is absent; the catch below then
                // leaves the list unconfigured.
                String NavigationListViewName = object.getString("NavigationListViewName");
                T_OMFL1 t_omfl1 = CommonQuery.queryNavigationListViewName(NavigationListViewName);
                if (t_omfl1 != null) {
                    String dynamicStr = t_omfl1.EntityData;
                    if (!TextUtils.isEmpty(dynamicStr)) {
                        formView = ViewTool.parseFormViewByJson(dynamicStr);
                        if (formView != null) {
                            // The adapter is created here only once a form parses, bound to
                            // dataPartnersItems, so later responses just refill that list.
                            adapter = new CrmClientAdapter(mContext, dataPartnersItems, true);
                            listView.setAdapter(adapter);

                            List<Container> items = formView.getItems();
                            if (items != null && items.size() > 0) {

                                // Only the first container is examined: BandType 0 is the list
                                // band itself, 3 takes the first item of the tab control's first
                                // page, and 4 takes the first item of a tab page.
                                Container container = items.get(0);
                                switch (container.BandType) {
                                    case 0://ListBand

                                        dynamicUI = (ListBand) container;
                                        break;
                                    case 3: {//TabController", "TableControlBand

                                        TableControlBand tabControl = (TableControlBand) container;
                                        if (tabControl.getPages() != null && tabControl.getPages().size() > 0) {
                                            TablePageBand tabPageBand = tabControl.getPages().get(0);
                                            if (tabPageBand.getItems() != null && tabPageBand.getItems().size() > 0) {
                                                dynamicUI = (ListBand) tabPageBand.getItems().get(0);
                                            }
                                        }
                                        break;
                                    }
                                    case 4: {//TAB
                                        TablePageBand tabPageBand = (TablePageBand) container;
                                        if (tabPageBand.getItems() != null && tabPageBand.getItems().size() > 0) {
                                            dynamicUI = (ListBand) tabPageBand.getItems().get(0);
                                        }
                                        break;
                                    }

                                }
                            }
                        }
                        // Without a ListBand the adapter keeps its default row layout.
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

    /**
     * Clearing isSearch makes the reply refresh the deleteList snapshot; the empty condition asks
     * for the unfiltered page, and the reply arrives in mHandler.
     */
    public void getshowData(int currentPage) {
        isSearch = false;
        PartnersListView.getShowData(mHandler, 1, dataType, "", 0, currentPage,
                0, cardType, ReqParam.master_data_Partners);
    }

    /**
     * Opens the new-partner form with request code 1: "C" sends clientOrSupplier 1 and form 21400
     * (21001 if isSbo is 1), and "S" sends 2 and 21401 (21005 if isSbo is 1).
     */
    public void doExpense(View v) {
        Class<CustomerDetailAndNew> cls = null;
        int clientOrSupplierInt = 1;
        String formId = "21400";
        switch (cardType) {
            case "C":
                formId = "21400";
                if (Company.getInstance().isSbo == 1) {
                    formId = "21001";
                }
                break;

            case "S":
                clientOrSupplierInt = 2;
                formId = "21401";
                if (Company.getInstance().isSbo == 1) {
                    formId = "21005";
                }
                break;
        }
        cls = CustomerDetailAndNew.class;
        Intent intent = new Intent(this, cls);
        intent.putExtra("form_id", formId);
        intent.putExtra("clientOrSupplier", clientOrSupplierInt);
        intent.putExtra("cardType", cardType);
        startActivityForResult(intent, 1);
    }

    /**
     * Needs init to have run, because it attaches listeners to the views found there.
     */
    public void ClickListenerSearchAPI() {
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Restores the last unfiltered snapshot; the adapter is null-checked because no
                // layout or data may have loaded yet.
                delete.setVisibility(View.GONE);
                searchEditText.setText("");
                if (adapter != null) {
                    adapter.setList(deleteList);
                    adapter.notifyDataSetChanged();
                }

            }
        });
        search_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // An empty query only shows a toast; otherwise the server is asked for page 1
                // filtered by the text.
                condition = searchEditText.getText().toString();
                if (TextUtils.isEmpty(condition)) {
                    UtilTool.hideSoftInput(searchEditText, mContext);
                    UtilTool.toastShow(mContext, getString(R.string.please_insert_search_text));

                } else {
                    if (adapter != null) {
                        // The visible rows are emptied first, so old rows do not linger while the
                        // search request is pending.
                        dataPartnersItems.clear();
                        adapter.setList(dataPartnersItems);
                        adapter.notifyDataSetChanged();

                    }
                    // Keeps deleteList unchanged when this search result arrives, so the clear
                    // icon can still bring back the full list.
                    isSearch = true;
                    try {
                        PartnersListView.getShowData(mHandler, 1, dataType, condition, 0, 1,
                                0, cardType, ReqParam.master_data_Partners);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UtilTool.hideSoftInput(searchEditText, mContext);

                }

            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box holds text.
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
                // Every non-empty edit posts its own filter run one second later; earlier posts
                // stay queued, and clearing the box schedules nothing.
                final String search = s.toString();
                if (delayedHandler != null) {
                    if (s.length() > 0) {
                        delayedHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                searchByEditText(search);
                            }
                        }, 1000);

                    }
                }
            }
        });
    }

    /**
     * 在本地列表中按用户名、分组名和客户名过滤
     *
     * @param search 搜索文本
     */
    private void searchByEditText(final String search) {

        // With nothing loaded there is nothing to filter, and the adapter is left as it is.
        if (dataPartnersItems == null || dataPartnersItems.isEmpty()) {
            return;
        }
        final List<MasterDataPartnersItems> source = new ArrayList<MasterDataPartnersItems>(dataPartnersItems);
        ThreadPoolUtil.getInstance().execute(new Runnable() {
            @SuppressLint("DefaultLocale")
            @Override
            public void run() {
                String name;
                String groupname;
                String cardNameStr;
                String s;
                List<MasterDataPartnersItems> temp = new ArrayList<MasterDataPartnersItems>();
                // This loop runs on a pool thread over a copy taken on the UI thread, which may
                // clear and refill dataPartnersItems if a response arrives at the same time.
                for (MasterDataPartnersItems t : source) {
                    name = t.getUserName();
                    groupname = t.getGroupName();
                    cardNameStr = t.getCardName();

                    // A null user, group or card name is treated as empty, so the other fields
                    // can still match.
                    try {

                        // Null fields become empty strings and all text is lowercased, so a search
                        // for "ab" matches the card name "ABC Ltd".
                        name = name == null ? "" : name.toLowerCase();
                        groupname = groupname == null ? "" : groupname.toLowerCase();
                        cardNameStr = cardNameStr == null ? "" : cardNameStr.toLowerCase();
                        if (search == null) {
                            s = search;
                        } else {
                            s = search.toLowerCase();
                        }
                        // A row matches when any of the three fields contains the search text
                        // anywhere.
                        int nameResult = name.indexOf(s);
                        int groupNameResult = groupname.indexOf(s);
                        int cardNameResult = cardNameStr.indexOf(s);

                        if (nameResult != -1 || groupNameResult != -1 || cardNameResult != -1) {
                            temp.add(t);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (serachHandler != null) {
                    Message msgMessage = serachHandler.obtainMessage();
                    // 2 is the only message code SerachHandler acts on.
                    msgMessage.what = 2;
                    // When nothing matches, the full loaded list is sent instead, so the view
                    // falls back to every row rather than going blank.
                    if (temp.size() == 0) {
                        msgMessage.obj = dataPartnersItems;
                    } else {
                        msgMessage.obj = temp;
                    }
                    serachHandler.sendMessage(msgMessage);
                }
            }
        });

    }

    /**
     * 表头 customer
     *
     * @param view
     */
    private void init(View view) {

        // Reuses the title view created by HeadActivity's header.
        textViewTitle = super.textViewTitle;

        searchEditText = (EditText) view.findViewById(R.id.searchEditText);
        delete = (ImageView) view.findViewById(R.id.delete);
        search_btn = (Button) view.findViewById(R.id.search_btn);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pulltorefreshlistview);
        // Pulling reloads the current page, which replaces the rows and clears isSearch.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getshowData(currentPage);
            }
        });
        listView = pullToRefreshListView.getRefreshableView();

        // Decides both the header title and the cardType used by every request.
        switch (chooseValueType) {
            case 2:// 客户
            case 8:// 客户
                title = "选择客户";
                cardType = "C";
                break;
            case 3:// 供应商
            case 9:// 供应商
                title = "选择供应商";
                cardType = "S";
                break;
            default:
                break;
        }
    }

    /**
     * 处理准备展示在list中的列表
     *
     * @param masterDataPartners
     */
    private void showMasterDataPartners(MasterDataPartners masterDataPartners, int what) {

        // A null response is ignored and the rows already shown stay.
        if (masterDataPartners != null) {
            list = masterDataPartners.getItems();


            int currentPage = masterDataPartners.getCurrentPage();
            int totalPage = masterDataPartners.getTotalPage();
            Log.i(TAG, "what " + what);
            Log.i(TAG, "currentPage " + currentPage);
            Log.i(TAG, "totalPage " + totalPage);
            // 选择显示所有数据
            dataPartnersItems.clear();
            // The new page replaces the previous rows rather than appending to them.
            dataPartnersItems.addAll(list);

            // Only a non-search result becomes the snapshot that the clear icon restores.
            if (!isSearch) {
                deleteList.clear();
                deleteList.addAll(dataPartnersItems);
            }
            // The adapter is still null when no stored form layout was found, so a plain one is
            // created on the first reply.
            if (adapter == null) {
                adapter = new CrmClientAdapter(mContext, dataPartnersItems, true);
                listView.setAdapter(adapter);
            } else {
                adapter.setList(dataPartnersItems);
                adapter.notifyDataSetChanged();
            }

            // The listener is set again on every reply; it reads option and the selection state
            // when a row is tapped.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MasterDataPartnersItems t = null;

                    // getItemAtPosition allows for the list's header and footer views, and a
                    // footer tap returns null, so it is skipped.
                    t = (MasterDataPartnersItems) listView.getItemAtPosition(position);
                    if (t != null) {
                        String name = t.getCardName();
                        String code = t.getCardCode();
                        // A pick holds the card code and card name; contains and remove below
                        // compare picks through ChooseValueList.equals.
                        ChooseValueList c = new ChooseValueList(code, name);
                        switch (option) {
                            case "multi_choice":
                                //多选
                                CrmClientAdapter.ViewHolderCrmClientAdapter holder = (CrmClientAdapter.ViewHolderCrmClientAdapter) view.getTag();

                                // The checkbox state is stored by row position in the adapter's
                                // shared map, so it survives view recycling.
                                holder.cb_select_crm_client_adapter.toggle();// 在每次获取点击的item时改变checkbox
                                CrmClientAdapter.getIsSelected().put(position, holder.cb_select_crm_client_adapter.isChecked());// 将CheckBox的选中状况记录下来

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
                            case "single_selection":
                                //单选
                                Intent data = new Intent();

                                // Adds the tapped row and returns straight away, without needing
                                // the confirm button.
                                chooseValueLists.add(c);
                                data.putParcelableArrayListExtra("chooseValueLists", chooseValueLists);

                                setResult(resultCode, data);
                                finish();
                                break;
                        }
                    }

                }
            });
        }
    }


    /**
     * 接收客户数据并刷新列表
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        // Stops the pull-to-refresh spinner first, then shows the reply; a wrong payload type
        // throws and is caught below.
        public void handleMessage(android.os.Message msg) {
            if (msg != null) {
                try {
                    if (pullToRefreshListView != null) {
                        pullToRefreshListView.onRefreshComplete();
                    }
                    masterDataPartners = (MasterDataPartners) msg.obj;
                    showMasterDataPartners(masterDataPartners, msg.what);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }

        ;
    };


    /**
     * Applies local filter results; an empty or null list is not applied, so the current rows
     * remain.
     */
    @SuppressLint("HandlerLeak")
    private final class SerachHandler extends Handler {
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            if (msg != null) {
                try {
                    switch (msg.what) {
                        case 2:
                            List<MasterDataPartnersItems> dataTemp = (List<MasterDataPartnersItems>) msg.obj;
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

        ;
    }


    @Override
    public void doConfirm(View v) {
        // Returns every multi-choice pick, or an empty list if none was made.
        Intent data = new Intent();
        data.putParcelableArrayListExtra("chooseValueLists", chooseValueLists);
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onReturn(View v) {
        // Goes through onBackPressed, so leaving this way returns no data.
        onBackPressed();
    }

    /**
     * Finishes without setResult, so the caller gets RESULT_CANCELED with no data.
     */
    @Override
    public void onBackPressed() {
        ChooseValueCrmClientActivity.this.finish();
    }
}
