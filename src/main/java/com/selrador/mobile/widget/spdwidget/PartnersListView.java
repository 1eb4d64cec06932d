/*
 * Shows a pull-to-refresh list of business partners, loaded page by page from a server request,
 * with search and selection that return the chosen partners to the hosting Activity. The main
 * constructor stores the caller's options and builds the views. initView and findDynamicView pick
 * a form layout from the local database and attach the adapter, then the first page is requested.
 * Server replies reach mHandler and local filter results reach SerachHandler; both swap the list
 * shown by the one shared MasterDataPartnersAdapter. A tap on a row either toggles a multi-select
 * checkbox or finishes the Activity with the selection as its result.
 */
package com.selrador.mobile.widget.spdwidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.MasterDataPartnersAdapter;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.bean.others.MasterDataPartners;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.MasterPostParam;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.bean.TableControlBand;
import com.selrador.mobile.oadesign.bean.TablePageBand;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.ThreadPoolUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * notifyByViews is the GeneralInterface entry point; it redraws the rows from the adapter's
 * current list.
 */
public class PartnersListView extends LinearLayout implements GeneralInterface {


    private Context context;

    private EditText searchEditText;
    private ImageView ivClearText, ivClearTextApi;
    private Button btnSearch2Api;
    private RelativeLayout layoutContainer;
    private PullToRefreshLayout refreshLayout;
    private PullableListView colleagueListView;
    private MasterDataPartnersAdapter adapter;
    private Handler handler;
    /**
     * partnersAllList holds every page loaded so far and is what the clear icon and local filter
     * work from; searchList holds only the latest server search reply.
     */
    private List<MasterDataPartnersItems> partnersAllList, searchList;
    /**
     * The selections passed in by the caller; taps add and remove items here and the list is sent
     * back in the result Intent, so the caller's list object is changed in place.
     */
    private ArrayList<MasterDataPartnersItems> partnersSavedList = new ArrayList<>();
    /**
     * Starts empty and is only read in showMasterDataPartners, where its items are merged into
     * partnersSavedList.
     */
    private ArrayList<MasterDataPartnersItems> partnersSavedReturn = new ArrayList<>();
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that builds the view and receives the background filter results on that thread.
     */
    private Handler serachHandler = new SerachHandler();
    /**
     * Compared against "multi_choice" and "single_selection" in the row click listener; any other
     * value makes row taps do nothing.
     */
    String option;
    /**
     * Passed to setResult when a single selection finishes the Activity.
     */
    int resultCode;
    private String titleValue;
    boolean isNew;
    /**
     * True while a pull-down refresh is in flight; mHandler uses it to replace rather than append,
     * and showMasterDataPartners uses it to pick which animation to end.
     */
    private boolean isFresh;
    /**
     * Code and name pairs built from tapped rows; returned only in the single-selection branch
     * whose title matches the business-partner selection string.
     */
    private ArrayList<ChooseValueList> chooseValueLists = new ArrayList<>();
    /**
     * currentPage is the last page requested, starting at 1; totalPage comes from each reply and
     * bounds load-more.
     */
    private int currentPage = 1, totalPage;
    //业务伙伴类型: 客户(C) , 供应商(S)
    private String cardType;
    private String dataType;

    /**
     * Used when inflated from XML: it builds the views but stores no options and requests no data,
     * so handler, option and cardType stay unset.
     */
    public PartnersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    /**
     * context must be an Activity, because row taps and the add dialog cast it to call setResult,
     * finish and startActivityForResult.
     */
    public PartnersListView(Context context, Handler handler, String option, int resultCode, ArrayList<MasterDataPartnersItems> partnersSavedList, String titleValue, boolean isNew, String cardType, String dataType) {
        super(context);
        this.context = context;
        this.handler = handler;
        this.option = option;
        this.resultCode = resultCode;
        this.partnersSavedList = partnersSavedList;
        this.titleValue = titleValue;
        this.isNew = isNew;
        this.cardType = cardType;
        this.dataType = dataType;

        // All fields are assigned first because initView reads isNew to decide on the add footer
        // and findDynamicView builds the adapter from context and partnersSavedList.
        initView(context);
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (context != null) {
            ProgressDialog.show(context);
        }
        // Requests page 1 with message code 1, so the reply goes to the page-load branch of
        // mHandler, which also closes the progress dialog shown just above.
        PartnersListView.getShowData(mHandler, 1, dataType, "", 0, currentPage, 0, cardType, ReqParam.master_data_Partners);
    }

    /**
     * Message code 1 carries a page of partners for the main list and code 2 carries a server
     * search result; msg.obj is expected to be a MasterDataPartners in both.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Closed before the null check so the dialog goes away even when the reply
                    // carries no data.
                    ProgressDialog.close();
                    MasterDataPartners masterDataPartners = (MasterDataPartners) msg.obj;
                    if (masterDataPartners != null) {
                        // A first load or refresh replaces partnersAllList. A load-more appends
                        // the new page to the pages loaded before.
                        totalPage = masterDataPartners.getTotalPage();
                        List<MasterDataPartnersItems> pageItems = masterDataPartners.getItems();
                        if (isFresh || partnersAllList == null) {
                            partnersAllList = pageItems;//从网络上获取的业务伙伴集合
                        } else if (pageItems != null) {
                            // The merged list is a new ArrayList, so the earlier list object is
                            // not changed; for example, 20 loaded rows plus a 20-row page give a
                            // new 40-row list that showMasterDataPartners hands to the adapter.
                            List<MasterDataPartnersItems> merged = new ArrayList<>(partnersAllList);
                            merged.addAll(pageItems);
                            partnersAllList = merged;
                        }
                        showMasterDataPartners();
                    } else UtilTool.toastShow(context, "数据为空");
                    break;
                case 2:
                    // A search reply only changes what the adapter shows; partnersAllList is kept,
                    // so clearing the search text can restore the full list.
                    MasterDataPartners masterDataPartnersSearch = (MasterDataPartners) msg.obj;
                    if (masterDataPartnersSearch!=null) {
                        if (searchList!=null){
                            searchList.clear();
                        }
                        searchList = masterDataPartnersSearch.getItems();
                        if (adapter!=null){
                            adapter.setList(searchList);
                            adapter.notifyDataSetChanged();
                        }
                    }else UtilTool.toastShow(context,"数据为空");
                    break;

            }
        }
    };

    /**
     * 请求业务伙伴数据
     *
     * @param handler HANDLER
     * @param what    WHAT
     * @param cfg     接口配置
     */
    public static void getShowData(Handler handler, int what, String dataType, String searchText, int pageSize, int currentPage, int orderByType, String cardTypeC, ReqParam cfg) {
        // Packs the paging and filter values into a MasterPostParam, serialises it with Gson and
        // hands it to HttpClient.HttpType, whose reply is delivered to handler under the given
        // what code.
        MasterPostParam postParam = new MasterPostParam(dataType, searchText, pageSize,
                currentPage, orderByType, cardTypeC);
        HttpClient.HttpType(handler, what, cfg, UtilTool.getGsonInstance().toJson(postParam));
    }


    /**
     * The list layout taken from the form definition; it stays null when the database has no
     * matching form or the first band holds no list.
     */
    ListBand dynamicUI;
    FormView formView;

    /**
     * Builds the adapter and, when the stored form definition yields a list band, gives it that
     * band so the rows follow the configured layout; when nothing is found in the database the
     * adapter is left unset until the first page arrives.
     */
    private void findDynamicView() {
        jsonObjects = new ArrayList<JSONObject>();
        // navId is fixed at 14, so formId ends up as 21400, or 21001 when Company.isSbo equals 1.
        int navId = 14;
        String formId = "21400";//业务伙伴
        switch (navId) {
            case 14:
                formId = "21400";//业务伙伴
                if (Company.getInstance().isSbo==1){
                  formId = "21001";
              }
                break;
            case 15:
                formId = "21401";
                if (Company.getInstance().isSbo==1){
                    formId = "21005";
                }
                break;

        }

        // Two lookups are chained: the form row's EntityData JSON names a list view, and that name
        // selects the T_OMFL1 row whose EntityData is the form definition.
        T_OMFL data = DbUtils.queryT_OMFL_GetCode(String.valueOf(formId), 1);
        if (data != null) {
            try {
                // getString throws JSONException when the key is missing, and the catch below then
                // skips all adapter setup.
                T_OMFL1 entity = DbUtils.queryT_OMFL_GetNavigationListViewName(new JSONObject(data.EntityData).getString("NavigationListViewName"));
                if (entity != null) {

                    String dynamicStr = entity.EntityData;
                    if (!TextUtils.isEmpty(dynamicStr)) {
                        formView = ViewTool.parseFormViewByJson(dynamicStr);
                        if (formView != null) {
                            // During construction no page has arrived yet, so the adapter starts
                            // with whatever partnersAllList holds then; the first reply fills it
                            // through setList.
                            adapter = new MasterDataPartnersAdapter(context, partnersAllList, partnersSavedList);
                            colleagueListView.setAdapter(adapter);
                            List<Container> items = formView.getItems();
                            if (items != null && items.size() > 0) {
                                Container container = items.get(0);
                                // Only the first container is read: band type 0 is itself the
                                // list, type 3 is a tab control whose first page's first item is
                                // used, and type 4 is a tab page whose first item is used.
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
                        // Runs only after the adapter was created above, since dynamicUI is set
                        // only inside the formView branch.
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


    public List<JSONObject> jsonObjects;

    /**
     * Inflates the layout into this view, wires search, clear, refresh and load-more, and adds the
     * optional footer; it must run before any request because the reply handlers use the list view
     * and refresh layout found here.
     */
    private void initView(final Context context) {
        this.setOrientation(VERTICAL);
        this.inflate(context, R.layout.activity_general_contact_select_listview, this);
        searchEditText = (EditText) this.findViewById(R.id.searchEditText);
        ivClearText = (ImageView) this.findViewById(R.id.ivClearText);
        ivClearTextApi = (ImageView) this.findViewById(R.id.ivClearTextApi);
        btnSearch2Api = (Button) this.findViewById(R.id.btnSearch2Api);
        layoutContainer = (RelativeLayout) this.findViewById(R.id.layoutContainer);
        refreshLayout = (PullToRefreshLayout) this.findViewById(R.id.refresh_view);
        colleagueListView = (PullableListView) this.findViewById(R.id.content_view);
        btnSearch2Api.setVisibility(VISIBLE);
        layoutContainer.setVisibility(VISIBLE);
        ivClearText.setVisibility(GONE);
        // 根据导航获取数据
        findDynamicView();

        // The add footer is placed below the partner rows, so it stays at the end however many
        // pages are loaded.
        if (isNew) {
            View add_expenseView = View.inflate(context, R.layout.add_expense, null);
            SpdTextView add_textView = (SpdTextView) add_expenseView.findViewById(R.id.tv_add_expense);
            add_textView.setText("添加业务伙伴");
            RelativeLayout rl_add_expense_range = (RelativeLayout) add_expenseView.findViewById(R.id.rl_add_expense_range);
            rl_add_expense_range.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Option 0 creates a customer (card type C) and option 1 a supplier (card type
                    // S); each uses an alternate form id when Company.isSbo equals 1.
                    final String[] items = {context.getString(R.string.module_21) , context.getString(R.string.module_22)};
                    new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String formId = "21400";//业务伙伴
                            String cardType = "C";
                            switch (which) {
                                case 0:
                                    formId = "21400";//业务伙伴
                                    if (Company.getInstance().isSbo==1){
                                        formId = "21001";
                                    }
                                    break;
                                case 1:
                                    cardType = "S";
                                    formId = "21401";
                                    if (Company.getInstance().isSbo==1){
                                        formId = "21005";
                                    }
                                    break;
                            }
                            // Started for result with request code 1, so the hosting Activity, not
                            // this view, receives the outcome of the create screen.
                            Intent intent = new Intent(context.getApplicationContext(), OADesignCreateOrDetailActivity.class);
                            intent.putExtra("form_id", formId);
                            intent.putExtra("cardType", cardType);
                            ((Activity) context).startActivityForResult(intent,1);
                        }
                    }).create().show();

                }
            });
            colleagueListView.addFooterView(add_expenseView);
        }
        // Enables load-more; the refresh listener below decides whether another page is requested.
        colleagueListView.setIsCanLoad(true);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                isFresh = true;
                // A refresh starts again from page 1, whose reply replaces the pages loaded before.
                currentPage = 1;
                getShowData(mHandler, 1, dataType, "", 0, currentPage, 0, cardType, ReqParam.master_data_Partners);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // currentPage is only increased when a further page exists, so the last page is
                // requested and the counter stops at totalPage.
                isFresh = false;
                // With totalPage 3 and currentPage 1, two load-mores request pages 2 and 3, and
                // the next one only shows the toast.
                if (currentPage >= totalPage) {
                    Toast.makeText(context, context.getString(R.string.load_all_finish), Toast.LENGTH_SHORT).show();
                } else {
                    currentPage++;
                    getShowData(mHandler, 1, dataType, "", 0, currentPage, 0, cardType, ReqParam.master_data_Partners);
                }
            }
        });
        //点击清除图标：清空搜索内容并恢复完整列表
        ivClearTextApi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text here also triggers afterTextChanged, which hides the icon
                // again and starts a local filter run with an empty string.
                ivClearTextApi.setVisibility(GONE);
                searchEditText.setText("");
                if (adapter != null) {
                    adapter.setList(partnersAllList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        btnSearch2Api.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String condition = searchEditText.getText().toString();
                if (TextUtils.isEmpty(condition)) {
                    UtilTool.hideSoftInput(searchEditText, context);
                    UtilTool.toastShow(context, context.getString(R.string.please_insert_search_text));
                }
                // The server search always asks for page 1 under message code 2, and the result
                // replaces the shown rows without touching paging state.
                getShowData(mHandler, 2, dataType, condition, 0, 1, 0, cardType, ReqParam.master_data_Partners);
                UtilTool.hideSoftInput(searchEditText, context);
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String content = searchEditText.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    ivClearTextApi.setVisibility(VISIBLE);
                } else {
                    ivClearTextApi.setVisibility(GONE);
                }
                // Filtering only runs once some partners are loaded; it works on a background
                // thread and passes its result to serachHandler, because adapter changes belong on
                // the thread that owns the views.
                if (partnersAllList != null && !partnersAllList.isEmpty()) {
                    ThreadPoolUtil.getInstance().execute(new Runnable() {
                        @Override
                        @SuppressLint("DefaultLocale")
                        public void run() {
                            List<MasterDataPartnersItems> temp = new ArrayList<>();
                            // An item whose user name or card name is null throws inside the try
                            // and is left out of the result.
                            for (MasterDataPartnersItems s : partnersAllList) {
                                String name = s.getUserName();
                                String cardName = s.getCardName();
                                try {
                                    name = name.toLowerCase();
                                    cardName = cardName.toLowerCase();
                                    String s1;
                                    if (content == null) {
                                        s1 = content;
                                    } else {
                                        s1 = content.toLowerCase();
                                    }
                                    // Matching is a case-insensitive substring test on either
                                    // name: typing "AB" keeps a partner whose card name is
                                    // "Fabrik" because "fabrik" contains "ab".
                                    if (name.contains(s1) || cardName.contains(s1)) {
                                        temp.add(s);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (serachHandler != null) {
                                Message msg = serachHandler.obtainMessage();
                                msg.what = 0x3E7;
                                // When nothing matches, the full list is sent back, so the view
                                // shows every partner instead of an empty list; an empty query
                                // matches every item for the same outcome.
                                if (temp.size() == 0) {
                                    msg.obj = partnersAllList;
                                } else {
                                    msg.obj = temp;
                                }
                                serachHandler.sendMessage(msg);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Assumes the adapter exists, which holds once findDynamicView has found a form or the first
     * page has been shown.
     */
    @Override
    public void notifyByViews() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes the list produced by the background filter and shows it; an empty or null list leaves
     * the current rows as they are.
     */
    private final class SerachHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0x3E7:
                        // 搜索
                        List<MasterDataPartnersItems> dataTempPartners = (List<MasterDataPartnersItems>) msg.obj;
                        // The filter never sends an empty list, so this check mainly skips work
                        // when the adapter has not been created yet.
                        if (dataTempPartners != null && !dataTempPartners.isEmpty() && adapter != null) {
                            adapter.setList(dataTempPartners);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Runs after each page reply: it ends the matching pull animation, folds any returned
     * selections into the saved list, points the adapter at partnersAllList, tells the owner
     * through message 101 and sets the row tap behaviour.
     */
    private void showMasterDataPartners() {//显示查询出的数据
        //加载完毕
        if (isFresh) {
            ViewTool.refreshEnd(refreshLayout, 200);
        } else {
            ViewTool.loadMoreEnd(refreshLayout, 200);
        }
        // If any returned item is missing from the saved list, the whole returned list is added,
        // so items already present can appear twice.
        if (partnersSavedReturn != null && !partnersSavedReturn.isEmpty()) {
            if (partnersSavedList != null && !partnersSavedList.containsAll(partnersSavedReturn)) {
                partnersSavedList.addAll(partnersSavedReturn);
            }
        }
        // The adapter is created here only when findDynamicView did not create it; otherwise the
        // existing one is reused so its dynamic layout is kept.
        if (adapter == null) {
            adapter = new MasterDataPartnersAdapter(context, partnersAllList, partnersSavedList);
            colleagueListView.setAdapter(adapter);
        } else {
            adapter.setList(partnersAllList);
            adapter.notifyDataSetChanged();
        }
        // Message 101 is sent to the caller's handler after each page and after each multi-select
        // toggle; handler is null when the XML constructor was used.
        handler.sendEmptyMessage(101);
        // The listener is set again after each page, each time replacing the previous one with the
        // same behaviour.
        colleagueListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MasterDataPartnersItems t = (MasterDataPartnersItems) colleagueListView.getItemAtPosition(position);
                if (t != null) {
                    String code = t.getCardCode();
                    String name = t.getCardName();
                    ChooseValueList c = new ChooseValueList(code, name);
                    switch (option) {
                        case "multi_choice"://多选
                            // The row is found by a view tag equal to its position, so this relies
                            // on the adapter tagging each row view that way; a row without that
                            // tag is ignored.
                            View convertView = colleagueListView.findViewWithTag(position);
                            if (convertView != null) {
                                CheckBox cb_select = (CheckBox) convertView.findViewById(R.id.cb_select_05);
                                cb_select.toggle();
                                // The checked state is stored by position in the adapter's static
                                // map, so it outlives this view and is shared by every instance.
                                MasterDataPartnersAdapter.getIsSelected().put(position, cb_select.isChecked());

                                if (cb_select.isChecked()) {
                                    // contains and remove use the items' equals, so a partner from
                                    // the caller's list and one from a new page count as the same
                                    // only if equals says so.
                                    if (!partnersSavedList.contains(t)) {
                                        partnersSavedList.add(t);
                                    }
                                    if (!chooseValueLists.contains(c)) {
                                        chooseValueLists.add(c);
                                    }
                                } else {
                                    if (partnersSavedList.contains(t)) {
                                        partnersSavedList.remove(t);
                                    }
                                    if (chooseValueLists.contains(c)) {
                                        chooseValueLists.remove(c);
                                    }
                                }
                                handler.sendEmptyMessage(101);
                            }
                            break;

                        // A single tap picks the partner and closes the screen at once; no
                        // checkbox state is changed.
                        case "single_selection"://单选
                            Intent data = new Intent();
                            // When the title matches the business-partner selection string, the
                            // tapped pair is appended to chooseValueLists and returned under
                            // "chooseValueLists"; otherwise the saved list is reduced to the
                            // tapped partner and returned under "save_list_Partners_return".
                            if (titleValue != null && titleValue.equals(UtilTool.getStringValue(context, R.string.select_business_partners))) {
                                chooseValueLists.add(c);
                                data.putParcelableArrayListExtra("chooseValueLists", chooseValueLists);
                            } else {
                                // 单选--具体实现在此
                                if (partnersSavedList != null && !partnersSavedList.isEmpty()) {
                                    // Clearing first leaves exactly one entry, the tapped partner,
                                    // in the returned list.
                                    partnersSavedList.clear();
                                }
                                if (!partnersSavedList.contains(t)) {
                                    partnersSavedList.add(t);
                                }
                                data.putParcelableArrayListExtra("save_list_Partners_return", partnersSavedList);
                            }
                            ((Activity) context).setResult(resultCode, data);
                            ((Activity) context).finish();
                            break;
                    }
                }

            }
        });
    }

}
