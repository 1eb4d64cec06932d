/*
 * Shows a pageable, searchable list of project records for one card code and lets the user pick
 * one or several of them for the hosting activity. Pages are requested through the static
 * getShowData, and the reply arrives on mHandler, which merges new items into projectDataItems and
 * hands them to the shared ProjectDataAdapter together with the current selection in
 * save_list_ProjectData. Typing in the search box filters the loaded items on a worker thread and
 * posts the result to SerachHandler. The search button asks the server instead, and mHandler then
 * shows that reply in place of the loaded items. A row click either toggles the row in the
 * selection lists and sends message 103 to the outer handler, or returns the chosen value to the
 * activity and finishes it.
 */
package com.selrador.mobile.widget.spdwidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.adapter.ProjectDataAdapter;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.bean.others.MasterProjectPostParam;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.bean.StaticToDynamicTrance;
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
 * The host context must be an Activity, and for the full constructor a GeneralActivity, because
 * intent extras, results and the adapter hand-off all go through those casts.
 */
public class ProjectListView extends LinearLayout implements GeneralInterface{
    private Context context;
    /**
     * Read again from the activity's intent extras on every request; the values 7 and 12 make the
     * request force the card code.
     */
    private int choseType;
    /**
     * Handler owned by the caller; it receives message 103 whenever the shown list or the
     * selection changes.
     */
    private Handler handler;
    /**
     * Only "multi_choice" and "single_selection" are handled by the row click listener; any other
     * value makes a click do nothing.
     */
    private String option;
    /**
     * Passed to setResult when a single selection finishes the activity.
     */
    private int resultCode;
    /**
     * Selected items; the full constructor replaces this initial list with the caller's own list,
     * so additions and removals made here act on the caller's list object, which is also passed to
     * the adapter on every setList.
     */
    private ArrayList<ProjectDataItems> save_list_ProjectData = new ArrayList<>();
    private List<ProjectDataItems> deleteList = new ArrayList<>();
    /**
     * Added into the selection whenever showProjectData runs while this list holds items.
     */
    private ArrayList<ProjectDataItems> save_list_ProjectData_return = new ArrayList<>();
    /**
     * Every item loaded so far across pages, with duplicates skipped by contains; the clear button
     * and the local filter fall back to this list.
     */
    private List<ProjectDataItems> projectDataItems = new ArrayList<>();
    private List<ProjectDataItems> searchItems = new ArrayList<>();
    /**
     * Code and name pairs returned to the calling activity under the extra "chooseValueLists";
     * entries with code -1000 or name "test_add" are never added.
     */
    private ArrayList<ChooseValueList> chooseValueLists = new ArrayList<>();
    /**
     * Sent unchanged with every page request, including refreshes and searches, together with
     * cardCode.
     */
    private String dataType;
    private String cardCode;
    /**
     * When true, initView adds a footer row that opens the form for a new project record, so it
     * must be set before initView runs, as the full constructor does.
     */
    boolean isNew;
    String cardName;
    FormView formView;
    /**
     * First list band found in the stored form definition; when present, the adapter is given it
     * to lay out rows.
     */
    ListBand dynamicUI;
    /**
     * 基础数据-项目-默认是第一页
     */
    private int currentPage = 1;
    /**
     * 基础数据-项目-服务器返回的总页数
     */
    private int totalPage;
    /**
     * 列表
     */
    private PullableListView colleagueListView;

    /**下拉刷新和加载更多的布局*/
    private PullToRefreshLayout refreshLayout;
    /**
     * Chooses whether a reply ends the pull-down refresh or the load-more animation; it keeps its
     * last value, so the first load ends the load-more state and a search after a refresh ends the
     * refresh state.
     */
    private boolean isRefresh;

    private EditText searchEditText;
    private RelativeLayout layoutContainer;
    private ImageView ivClearText;
    private ImageView ivClearTextApi;
    private Button btnSearch2Api;

    /**
     * Set by the search button so the next reply replaces the shown rows instead of being merged
     * into projectDataItems; mHandler clears it after use.
     */
    boolean isSearch;

    private ProjectDataAdapter adapter;
    /**
     * Created on the thread that builds the view, normally the main thread, so filter results
     * posted from the worker thread are applied there.
     */
    private Handler serachHandler = new SerachHandler();

    /**
     * Stores every argument before initView so the footer and listeners see them, then makes sure
     * an adapter exists, registers it with the GeneralActivity and starts loading page 1 behind a
     * progress dialog that mHandler closes.
     */
    public ProjectListView(Context context, Handler handler,String option,int resultCode,
                           ArrayList<ProjectDataItems> save_list_ProjectData,String dataType, String cardCode, boolean isNew,String cardName) {
        super(context);
        this.context = context;
        this.handler = handler;
        this.option = option;
        this.resultCode = resultCode;
        this.save_list_ProjectData = save_list_ProjectData;
        this.dataType = dataType;
        this.cardCode = cardCode;
        this.isNew = isNew;
        this.cardName = cardName;
        initView(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // findDynamicView already creates and attaches an adapter when a stored form definition is
        // found; otherwise a plain one is made here and attached later by showProjectData.
        if (adapter == null) {
            adapter = new ProjectDataAdapter(context);
        }
        ((GeneralActivity) context).setProjectAdapter(adapter);
        if(context != null){
            ProgressDialog.show(context);
        }
        getProjectShowData(dataType,cardCode,1,null);
    }

    /**
     * Layout-inflation constructor: it only builds the views, so no data is loaded and dataType,
     * option and handler stay null.
     */
    public ProjectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates the list layout into this view and wires the refresh, footer, clear and search
     * controls; the server search button and its clear icon are shown while the plain clear icon
     * is hidden.
     */
    private void initView(Context context) {
        this.setOrientation(VERTICAL);
        View.inflate(context, R.layout.activity_general_contact_select_listview, this);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        ivClearText = (ImageView) findViewById(R.id.ivClearText);
        ivClearTextApi = (ImageView) findViewById(R.id.ivClearTextApi);
        layoutContainer = (RelativeLayout) findViewById(R.id.layoutContainer);
        btnSearch2Api = (Button) findViewById(R.id.btnSearch2Api);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh always reloads page 1 with no search text; items already loaded stay
                // because mHandler only appends new ones.
                isRefresh = true;
                getProjectShowData(dataType,cardCode,1,null);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = false;
                currentPage += 1;
                // currentPage is bumped before this check, so with totalPage 3 the loads go 1 to 3
                // and stop when the increment passes the last page reported by the server.
                if (currentPage > totalPage) {
                    Toast.makeText(context,
                            context.getString(R.string.load_all_finish),
                            Toast.LENGTH_SHORT).show();
                    // No request is made here, so message 2 ends the load-more animation after one
                    // second.
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                } else {
                    getProjectShowData(dataType, cardCode, currentPage, null);
                }
            }
        });
        colleagueListView = (PullableListView) findViewById(R.id.content_view);
        btnSearch2Api.setVisibility(View.VISIBLE);
        layoutContainer.setVisibility(View.VISIBLE);
        ivClearText.setVisibility(View.GONE);

        // Must run after colleagueListView is found, because it may set an adapter on it.
        findDynamicView();

        if(isNew){
            View add_expenseView = View.inflate(context, R.layout.add_expense, null);
            ((SpdTextView)add_expenseView.findViewById(R.id.tv_add_expense)).setText("添加项目数据");
            RelativeLayout rl_add_expense_range = (RelativeLayout)add_expenseView.findViewById(R.id.rl_add_expense_range);

            rl_add_expense_range.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens form 10092, the same form findDynamicView reads the row layout from,
                    // prefilled to create a T_OPRJ row for this card; the activity receives the
                    // result under request code 5000.
                    Intent intent = new Intent(context.getApplicationContext(),OADesignCreateOrDetailActivity.class);
                        intent.putExtra("form_id","10092");
                    StaticToDynamicTrance trance = new StaticToDynamicTrance();
                    trance.tableName = "T_OPRJ";
                    trance.transFieldAndName.put("CardCode",cardCode);
                    trance.transFieldAndName.put("CardName",cardName);
                    intent.putExtra("trance",trance);
                    ((Activity) context).startActivityForResult(intent,5000);
                }
            });

            colleagueListView.addFooterView(add_expenseView);
        }
        ivClearTextApi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing restores every loaded item with the current selection, undoing both
                // local filtering and server search results.
                ivClearTextApi.setVisibility(View.GONE);
                searchEditText.setText("");
                if (adapter != null) {
                    adapter.setList(projectDataItems,save_list_ProjectData);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // 搜索
        btnSearch2Api.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String condition = searchEditText.getText().toString();
                // An empty box never reaches the server; the keyboard is hidden and the user is
                // asked to type something.
                if (TextUtils.isEmpty(condition)) {
                    UtilTool.hideSoftInput(searchEditText, context);
                    UtilTool.toastShow(context, context.getString(R.string.please_insert_search_text));
                    return;
                }

                // The search asks for page 1 only, and the flag makes mHandler show that reply
                // without merging it.
                isSearch = true;
                getProjectShowData(dataType,cardCode,1,condition);
                UtilTool.hideSoftInput(searchEditText, context);
            }
        });
        // 搜索文本改变监听
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows whether the box has text; filtering waits until at least
                // one page has loaded.
                final String content = searchEditText.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    ivClearTextApi.setVisibility(View.VISIBLE);
                } else {
                    ivClearTextApi.setVisibility(View.GONE);
                }

                if (projectDataItems == null || projectDataItems.isEmpty()) {
                    return;
                }

                final List<ProjectDataItems> snapshot = new ArrayList<>(projectDataItems);
                ThreadPoolUtil.getInstance().execute(new Runnable() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void run() {
                        List<ProjectDataItems> temp = new ArrayList<>();
                        // The loop reads a copy of projectDataItems taken on the main thread, so
                        // mHandler may append to the original list meanwhile.
                        List<ProjectDataItems> dataItems = snapshot;
                        // Matching ignores case on name, number and manager name: typing "AB"
                        // keeps an item named "Lab Project". An item with a null field throws
                        // inside the try and is left out of the result.
                        for(ProjectDataItems s : dataItems){
                            String name = s.getPrjName();
                            String numAtCard = s.getNumAtCard();
                            String mangerName = s.getMangerName();

                            try {
                                name = name.toLowerCase();
                                numAtCard = numAtCard.toLowerCase();
                                mangerName = mangerName.toLowerCase();
                                String s1;
                                if (content == null){
                                    s1 = content;
                                }else{
                                    s1 = content.toLowerCase();
                                }
                                if(name.contains(s1) || numAtCard.contains(s1) || mangerName.contains(s1)){
                                    temp.add(s);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (serachHandler != null) {
                            Message msg = serachHandler.obtainMessage();
                            msg.what = 999;
                            // When nothing matches, the full loaded list is posted, so the rows
                            // never go empty while typing.
                            if(temp.size() == 0){
                                msg.obj = projectDataItems;
                            }else{
                                msg.obj = temp;
                            }
                            serachHandler.sendMessage(msg);
                        }
                    }
                });
            }
        });
    }


    /**
     * Looks up form 10092 in the local database, follows its NavigationListViewName to a second
     * stored record and parses that record's EntityData into a FormView whose first list band
     * defines the row layout. A missing record, an empty string or a JSON error leaves formView
     * and dynamicUI unset.
     */
    private void findDynamicView(){
        String formId = "10092";
        T_OMFL data = DbUtils.queryT_OMFL_GetCode(String.valueOf(formId), 1);
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data.EntityData);
                String name = jsonObject.getString("NavigationListViewName");
                T_OMFL1 entity = DbUtils.queryT_OMFL_GetNavigationListViewName(name);
                if (entity != null) {
                    String dynamicStr = entity.EntityData;
                    if (!TextUtils.isEmpty(dynamicStr)) {
                        formView = ViewTool.parseFormViewByJson(dynamicStr);
                        if (formView != null) {
                            // A fresh adapter is attached as soon as a form view exists, and the
                            // constructor then keeps this one.
                            adapter = new ProjectDataAdapter(context);
                            colleagueListView.setAdapter(adapter);
                            List<Container> items = formView.getItems();
                            if (items != null && items.size() > 0) {
                                Container container = items.get(0);
                                // Band type 0 is itself the list band, 4 is a tab page whose first
                                // item is taken, and 3 is a tab control whose first page's first
                                // item is taken; any other type leaves dynamicUI null.
                                switch (container.BandType) {
                                    case 0:
                                        dynamicUI = (ListBand) container;
                                        break;

                                    case 4:
                                        TablePageBand tabPageBand = (TablePageBand) container;
                                        if (tabPageBand.getItems() != null && tabPageBand.getItems().size() > 0) {
                                            dynamicUI = (ListBand) tabPageBand.getItems().get(0);
                                        }
                                        break;

                                    case 3:
                                        TableControlBand tabControl = (TableControlBand) container;
                                        if (tabControl.getPages() != null && tabControl.getPages().size() > 0) {
                                            TablePageBand tabPageBand1 = tabControl.getPages().get(0);
                                            if (tabPageBand1.getItems() != null && tabPageBand1.getItems().size() > 0) {
                                                dynamicUI = (ListBand) tabPageBand1.getItems().get(0);
                                            }

                                        }
                                        break;
                                }
                            }
                        }
                        if(dynamicUI != null){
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
     * 从列表中进行是否有无需要添加的数据
     */
    private void showProjectData() {
        // Pushes projectDataItems and the selection to the adapter, sends message 103 and attaches
        // the adapter the first time; it also sets the row click listener again on every reply,
        // replacing the earlier one.
        if (save_list_ProjectData_return != null && !save_list_ProjectData_return.isEmpty()) {
            save_list_ProjectData.addAll(save_list_ProjectData_return);
        }
        if (adapter != null) {
            adapter.setList(projectDataItems,save_list_ProjectData);
            handler.sendEmptyMessage(103);
            // The adapter is attached here only when findDynamicView did not attach one; later
            // calls just redraw it.
            if (colleagueListView.getAdapter() == null) {
                colleagueListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        colleagueListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a footer added, getItemAtPosition goes through the list's wrapping adapter,
                // which yields null for the footer position, hence the null check.
                ProjectDataItems t = (ProjectDataItems) colleagueListView.getItemAtPosition(position);
                if (t != null) {
                    int code = t.getPrjCode();
                    String name = t.getPrjName();
                    ChooseValueList c = new ChooseValueList(String.valueOf(code),name);
                    switch (option) {
                        case "multi_choice":
                            // 将所在view找出并改变状态
                            View convertView = colleagueListView.findViewWithTag(position);
                            // Only a row currently on screen has a view; if no view carries this
                            // position as its tag, the click changes nothing.
                            if (convertView != null) {
                                CheckBox cb_select = (CheckBox) convertView.findViewById(R.id.cb_select_05);
                                cb_select.toggle();
                                // The adapter's selection map is keyed by list position and
                                // records what the checkbox now shows.
                                adapter.getIsSelected().put(position, cb_select.isChecked());
                                if (cb_select.isChecked()) {
                                    if (!save_list_ProjectData.contains(t)) {
                                        save_list_ProjectData.add(t);
                                    }
                                    // A placeholder item with code -1000 or name "test_add" can be
                                    // checked and kept in the selection, but is never returned as
                                    // a chosen value.
                                    if (-1000 != code && !name.equals("test_add")) {
                                        if (!chooseValueLists.contains(c))
                                            chooseValueLists.add(c);
                                    }
                                } else {
                                    if (save_list_ProjectData.contains(t)) {
                                        save_list_ProjectData.remove(t);
                                    }
                                    if (chooseValueLists.contains(c)) {
                                        chooseValueLists.remove(c);
                                    }
                                }
                                handler.sendEmptyMessage(103);
                            }

                            break;
                        case "single_selection":
                            // Single choice returns the clicked value and closes the activity; for
                            // an item with code -1000 or name "test_add" the returned list is
                            // empty but the activity still closes.
                            Intent data = new Intent();
                            if(-1000 != code  && !name.equals("test_add")){
                                chooseValueLists.add(c);
                            }
                            data.putParcelableArrayListExtra("chooseValueLists",chooseValueLists);
                            ((Activity) context).setResult(resultCode, data);
                            ((Activity) context).finish();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Sets forceCardCode from the activity's choseType extra and requests one page, whose reply
     * comes back as message 1 on mHandler. Any exception, including an intent without extras, is
     * printed and no request goes out.
     */
    private void getProjectShowData(String dataType,String cardCode,int pageIndex,String searchText){
        try {
            JSONObject object = new JSONObject();
            object.put("DataType",dataType);
            object.put("CardCode",cardCode);
            object.put("SearchText", searchText);
            choseType =  ((Activity) context).getIntent().getExtras().getInt("choseType");
            int forceCardCode = 0;
            // Example: choseType 7 or 12 sends forceCardCode 1; every other value sends 0.
            if(choseType == 7  || choseType == 12){
                forceCardCode = 1;
            }
            // pageSize and orderByType are sent as 0; the page index picks which page the server
            // returns.
            getShowData(mHandler, 1, dataType,searchText,0,pageIndex,0,cardCode, ReqParam.master_data_project_data,forceCardCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    private final class SerachHandler extends Handler {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 999:
                        List<ProjectDataItems> dataTempProjectData = (List<ProjectDataItems>) msg.obj;
                        if (dataTempProjectData != null && !dataTempProjectData.isEmpty()) {
                            if (adapter != null) {
                                adapter.setList(dataTempProjectData,save_list_ProjectData);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Receives message 1 with the parsed ProjectData in obj and a status in arg1 for the refresh
     * layout, and message 2 from the last-page case of load-more.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The dialog is closed and the gesture ended before the reply is read, so a
                    // null reply still stops the spinner.
                    ProgressDialog.close();
                    if(isRefresh){//处理刷新
                        ViewTool.refreshEnd(refreshLayout, msg.arg1);
                    }else{
                        ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
                    }

                    HttpParse.ProjectData projectData = (HttpParse.ProjectData) msg.obj;
                    if(projectData != null){
                        // Each reply's total page count bounds the next load-more requests.
                        totalPage = projectData.getTotalPage();
                        List<ProjectDataItems> listTempProjectData = projectData.getItems();
                        if(!isSearch){
                            // Example: page 1 gives A and B and page 2 gives B and C;
                            // projectDataItems becomes A, B, C because contains skips the second
                            // B.
                            for (int i = 0;i< listTempProjectData.size();i++){
                                if(!(projectDataItems.contains(listTempProjectData.get(i)))){
                                    projectDataItems.add(listTempProjectData.get(i));
                                }
                            }
                            showProjectData();
                        }else{
                            // Search results are shown as returned and never stored in
                            // projectDataItems, so clearing the box or pulling to refresh brings
                            // back the loaded items.
                            if (adapter != null) {
                                adapter.setList(listTempProjectData,save_list_ProjectData);
                                adapter.notifyDataSetChanged();
                                isSearch = false;
                            }
                        }
                    }
                    break;
                case 2:
                    ViewTool.loadMoreEnd(refreshLayout, 200);
                    break;
            }
        }
    };


    /**
     * Reloads page 1 without search text through the same reply path as the constructor.
     */
    public void getShowData() {
        getProjectShowData(dataType,cardCode,1,null);
    }

    /**
     * Redraws the rows from the adapter's current lists; the adapter must already exist.
     */
    @Override
    public void notifyByViews() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the request body from the arguments, serializes it with the shared Gson instance and
     * hands it to HttpClient with the handler and message code that should receive the reply.
     */
    public static void getShowData(Handler mHandler, int what, String dataType, String searchText, int pageSize, int currentPage, int orderByType,String cardCode,ReqParam cfg,int forceCardCode) {
        MasterProjectPostParam postParam = new MasterProjectPostParam(dataType,cardCode,forceCardCode,searchText,pageSize,currentPage,orderByType);
        HttpClient.HttpType(mHandler, what, cfg, UtilTool.getGsonInstance().toJson(postParam));
    }
}
